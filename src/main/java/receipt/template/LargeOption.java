/*
 * Large style, a StyleBase built with name large and 420, shared as LARGE.
 */
package receipt.template;

public final class LargeOption extends StyleBase {
  public LargeOption() {
    super("large", 420);
  }

  static {
    LargeOption largeOption = new LargeOption();
    LARGE = largeOption;
  }

  public static final LargeOption LARGE;
 }
