/*
 * Option maskstart at priority 190 that holds a CharPosition, given directly or parsed from text
 * by CharPosition.factory.
 */
package receipt.template;

public final class MaskStartOption extends Option {
  public CharPosition getMask() {
    return this.mask;
  }

  public MaskStartOption(CharPosition mask) {
    super("maskstart", 190, false, 4, null);
    this.mask = mask;
  }

  public MaskStartOption(String text) {
    this(CharPosition.factory.parse(text));
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.mask;
  }

  public final CharPosition mask;
 }
