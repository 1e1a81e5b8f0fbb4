/*
 * Option named remove, with order 10, that compiles its pattern text at construction, so an
 * invalid regular expression throws PatternSyntaxException there.
 */
package receipt.template;

import java.util.regex.Pattern;

public final class Remove extends Option {
  public final Pattern pattern;

  public final Pattern getPattern() {
    return this.pattern;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.pattern;
  }

  public Remove(String pattern) {
    super("remove", 10, false, 4, null);
    this.pattern = Pattern.compile(pattern);
  }
}
