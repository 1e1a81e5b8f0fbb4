package receipt.template;

public final class PadEndOption extends Option {
  public CharPosition getPadding() {
    return this.padding;
  }

  public PadEndOption(CharPosition padding) {
    // Priority 191, one above maskstart at 190. The other constructors build the CharPosition
    // through CharPosition.Companion.of.
    super("padend", 191, false, 4, null);
    this.padding = padding;
  }

  public PadEndOption(char paddingChar, int position) {
    this(CharPosition.Companion.of(paddingChar, position));
  }

  public PadEndOption(int column) {
    this(CharPosition.Companion.of(column));
  }

  public PadEndOption(String text) {
    this(CharPosition.Companion.of(text));
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.padding;
  }

  public final CharPosition padding;
 }
