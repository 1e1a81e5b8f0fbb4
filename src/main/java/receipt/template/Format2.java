/*
 * Option named format, with order 160, that carries a format text shown after an equals sign in
 * toString.
 */
package receipt.template;

public final class Format2 extends Option {
  public final String text;

  public final String getText() {
    return this.text;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.text;
  }

  public Format2(String text) {
    super("format", 160, false, 4, null);
    this.text = text;
  }
}
