/*
 * Shared singleton style option named small, with order 420.
 */
package receipt.template;

public final class Small extends StyleBase {
  public static final Small INSTANCE;

  static {
    Small instance = new Small();
    INSTANCE = instance;
  }

  public Small() {
    super("small", 420);
  }
}
