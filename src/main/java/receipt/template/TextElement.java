/*
 * Template node holding mutable text with options; equality and hash use the text and the entries.
 */
package receipt.template;

import java.util.Arrays;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextElement extends Attributes {

  public final void setText(String text) {
    this.text = text;
  }

  public final String getText() {
    return this.text;
  }

  /**
   * Null text is stored as the empty string, so text is non-null after construction, though
   * setText accepts null.
   */
  public TextElement(CharSequence text, Option... options) {
    super(Arrays.copyOf(options, options.length), null);
    String value;
    if (text != null) {
      value = text.toString();
      if (value != null) {
        this.text = value;
        return;
      }
    }

    value = "";
    this.text = value;
  }

  public TextElement(CharSequence text, Option[] options, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : text, options);
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof TextElement) {
      if (other != this) {
        return Intrinsics.areEqual(this.text, ((TextElement)other).text) && Intrinsics.areEqual(this.getEntries(), ((TextElement)other).getEntries());
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.text, this.entries);
  }

  @Override
  public String toString() {
    // Example: text ab prints 'ab' with no entries, and 'ab'+[k] with entry key k.
    return this.getEntries().isEmpty() ? '\'' + this.text + '\'' : '\'' + this.text + "'+" + this.getEntries().keySet();
  }

  public String text;
 }
