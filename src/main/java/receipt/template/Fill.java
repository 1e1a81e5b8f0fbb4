/*
 * Shared singleton style option named fill, with order 600.
 */
package receipt.template;

public final class Fill extends StyleBase {
  public static final Fill INSTANCE;

  static {
    Fill instance = new Fill();
    INSTANCE = instance;
  }

  public Fill() {
    super("fill", 600);
  }
}
