package receipt.template;

import kotlin.text.StringsKt;

public final class UnderlineOption extends StyleBase {
  public String getValue() {
    return this.value;
  }

  public UnderlineOption(String value) {
    super("underline", 600);
    this.value = value;
    // A value for which StringsKt.isBlank returns true is rejected, with the option name as message.
    if (StringsKt.isBlank(this.getValue()) == true) {
      throw new IllegalArgumentException(this.getName());
    }
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.value;
  }

  public final String value;
 }
