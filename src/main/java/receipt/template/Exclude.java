/*
 * Option named exclude, with order 11, that holds a Matcher2 filter. Each constructor builds that
 * filter through Matcher2.FACTORY, from an expression, from a field and a pattern, or from a field
 * with several patterns joined by an operator.
 */
package receipt.template;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Exclude extends Option {
  public final Matcher2 filter;

  public final Matcher2 getFilter() {
    return this.filter;
  }

  @Override
  public String toString() {
    return super.toString() + "=" + this.filter;
  }

  public Exclude(String expression) {
    this(Matcher2.FACTORY.parse(expression));
  }

  public Exclude(Matcher2 filter) {
    super("exclude", 11, false, 4, null);
    this.filter = filter;
  }

  public Exclude(String field, String pattern, boolean negated) {
    this(Matcher2.FACTORY.createMatcher(field, pattern, negated));
  }

  /**
   * Mask bit 4 means negated was omitted, and it then defaults to false.
   */
  public Exclude(String field, String pattern, boolean negated, int mask, DefaultConstructorMarker marker) {
    this(field, pattern, (mask & 4) != 0 ? false : negated);
  }

  public Exclude(String field, Combinator.Operator operator, String... patterns) {
    // Combined patterns are always built with negated set to false.
    this(Matcher2.FACTORY.createCombined(field, operator, false, Arrays.copyOf(patterns, patterns.length)));
  }
}
