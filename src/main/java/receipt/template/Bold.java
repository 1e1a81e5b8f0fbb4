/*
 * Shared singleton style option named bold, with order 400.
 */
package receipt.template;

public final class Bold extends StyleBase {
  public static final Bold INSTANCE;

  static {
    Bold instance = new Bold();
    INSTANCE = instance;
  }

  public Bold() {
    super("bold", 400);
  }
}
