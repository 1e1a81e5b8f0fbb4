/*
 * Left style, a StyleBase built with name left and 500, shared as LEFT.
 */
package receipt.template;

public final class LeftOption extends StyleBase {
  public LeftOption() {
    super("left", 500);
  }

  static {
    LeftOption leftOption = new LeftOption();
    LEFT = leftOption;
  }

  public static final LeftOption LEFT;
 }
