/*
 * Option named padend, with order 201, holding a CharPosition given directly or parsed from text
 * such as x5 by the shared factory.
 */
package receipt.template;

public final class PadEnd extends Option {
  public final CharPosition position;

  public PadEnd(String expression) {
    this(CharPosition.factory.parse(expression));
  }

  public final CharPosition getPosition() {
    return this.position;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.position;
  }

  public PadEnd(CharPosition position) {
    super("padend", 201, false, 4, null);
    this.position = position;
  }
}
