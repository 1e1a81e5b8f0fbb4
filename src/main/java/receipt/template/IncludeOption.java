/*
 * Option named include at priority 12 that carries a Matcher2, built from a parsed spec, one
 * field, or several combined fields.
 */
package receipt.template;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IncludeOption extends Option {

  public Matcher2 getMatcher() {
    return this.matcher;
  }

  public IncludeOption(Matcher2 matcher) {
    super("include", 12, false, 4, null);
    this.matcher = matcher;
  }

  /**
   * The text goes through Matcher2.FACTORY.parse, so ':field=regex' syntax works; an empty string
   * fails in charAt.
   */
  public IncludeOption(String regex) {
    this(Matcher2.FACTORY.parse(regex));
  }

  public IncludeOption(String regex, String field, boolean negated) {
    this(Matcher2.FACTORY.createMatcher(regex, field, negated));
  }

  /**
   * Bit 4 of mask forces negated to false; marker is not read.
   */
  public IncludeOption(String regex, String field, boolean negated, int mask, DefaultConstructorMarker marker) {
    this(regex, field, (mask & 4) != 0 ? false : negated);
  }

  public IncludeOption(String regex, Combinator.Operator operator, String... fields) {
    this(Matcher2.FACTORY.createCombined(regex, operator, false, Arrays.copyOf(fields, fields.length)));
  }

  @Override
  public String toString() {
    return super.toString() + '=' + this.matcher;
  }

  public final Matcher2 matcher;
 }
