package receipt.template;

public final class UnderlineOption extends StyleBase {
  public String getValue() {
    return this.value;
  }

  public UnderlineOption(String value) {
    super("underline", 600);
    this.value = value;
    // A value for which X2.m_2.u returns true is rejected, with the option name as message.
    if (X2.m_2.u(this.getValue()) == true) {
      throw new IllegalArgumentException(this.getName());
    }
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.value;
  }

  public final String value;
 }
