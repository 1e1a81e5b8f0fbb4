/*
 * A Matcher2 that tests either a named field of a ValueBundle or the given name itself. With a
 * pattern, it reports whether the pattern is found anywhere in that text; without one, it compares
 * the text to name ignoring case.
 */
package receipt.template;

import app.format.ValueBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class PatternFilter implements Matcher2 {
  public final Pattern pattern;
  public final String field;
  public final boolean negated;

  @Override
  public boolean matches(ValueBundle bundle, String name) {
    String attr;
    if (this.field != null) {
      attr = bundle.getText(this.field);
      // A missing field is read as empty text before the pattern or the comparison is applied.
      if (attr == null) {
        attr = "";
      }
    } else {
      attr = name;
    }

    if (this.pattern != null) {
      Matcher matcher = this.pattern.matcher((CharSequence)attr);
      if (matcher != null) {
        return matcher.find();
      }
    }

    return StringsKt.equals(attr, name, true);
  }

  @Override
  public boolean isLiteral() {
    return this.negated;
  }

  @Override
  public String toString() {
    // Example: field total, negated, with a null pattern prints total!=this; without a field, only
    // the pattern is printed.
    String result = this.field == null
        ? String.valueOf(this.pattern)
        : this.field + (this.negated ? "!=" : "=")
        + String.valueOf(this.pattern == null ? "this" : this.pattern);

    return result;
  }

  public PatternFilter(Pattern pattern, String field, boolean negated) {
    this.pattern = pattern;
    this.field = field;
    this.negated = negated;
  }
}
