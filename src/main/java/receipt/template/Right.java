/*
 * Shared singleton style option named right, with order 500.
 */
package receipt.template;

public final class Right extends StyleBase {
  public static final Right INSTANCE;

  static {
    Right instance = new Right();
    INSTANCE = instance;
  }

  public Right() {
    super("right", 500);
  }
}
