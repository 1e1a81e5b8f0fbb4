/*
 * Shared singleton style option named centre, with order 500.
 */
package receipt.template;

public final class Centre extends StyleBase {
  public static final Centre INSTANCE;

  static {
    Centre instance = new Centre();
    INSTANCE = instance;
  }

  public Centre() {
    super("centre", 500);
  }
}
