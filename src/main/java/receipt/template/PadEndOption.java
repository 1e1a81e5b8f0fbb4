package receipt.template;

public final class PadEndOption extends Option {
  public CharPosition getPadding() {
    return this.padding;
  }

  public PadEndOption(CharPosition padding) {
    // Priority 191, one above maskstart at 190: the "maskend" trait, which keeps the last
    // characters and masks the rest. The other constructors build the CharPosition through
    // CharPosition.factory.
    super("maskend", 191, false, 4, null);
    this.padding = padding;
  }

  public PadEndOption(char paddingChar, int position) {
    this(CharPosition.factory.of(paddingChar, position));
  }

  public PadEndOption(int column) {
    this(CharPosition.factory.ofIndex(column));
  }

  public PadEndOption(String text) {
    this(CharPosition.factory.parse(text));
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.padding;
  }

  public final CharPosition padding;
 }
