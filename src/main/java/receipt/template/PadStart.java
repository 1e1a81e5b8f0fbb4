/*
 * Option named padstart, with order 200, holding a CharPosition built from a character and an
 * index, from an index alone, from parsed text, or given directly; a negative index throws in
 * CharPosition.
 */
package receipt.template;

public final class PadStart extends Option {
  public final CharPosition position;

  public PadStart(char character, int index) {
    this(CharPosition.factory.of(character, index));
  }

  public final CharPosition getPosition() {
    return this.position;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.position;
  }

  public PadStart(int index) {
    this(CharPosition.factory.ofIndex(index));
  }

  public PadStart(String expression) {
    this(CharPosition.factory.parse(expression));
  }

  public PadStart(CharPosition position) {
    super("padstart", 200, false, 4, null);
    this.position = position;
  }
}
