/*
 * Option named split, with order 300, holding a CharPosition built from a character and an index,
 * from parsed text, or given directly; a negative index throws in CharPosition.
 */
package receipt.template;

public final class Split extends Option {
  public final CharPosition position;

  public Split(char character, int index) {
    this(CharPosition.factory.of(character, index));
  }

  public final CharPosition getPosition() {
    return this.position;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.position;
  }

  public Split(String expression) {
    this(CharPosition.factory.parse(expression));
  }

  public Split(CharPosition position) {
    super("split", 300, false, 4, null);
    this.position = position;
  }
}
