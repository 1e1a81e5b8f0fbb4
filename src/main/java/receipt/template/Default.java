/*
 * Option named default, with order 100, that holds a fallback text value printed after an equals
 * sign.
 */
package receipt.template;

public final class Default extends Option {
  public final String value;

  public final String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.value;
  }

  public Default(String value) {
    super("default", 100, false, 4, null);
    this.value = value;
  }
}
