/*
 * Combines a set of Matcher2 filters with AND or OR, evaluating them in set iteration order and
 * stopping as soon as the outcome is settled.
 */
package receipt.template;

import app.format.ValueBundle;
import kotlin.collections.CollectionsKt;
import java.util.Set;

public final class Combinator implements Matcher2 {
  public final Operator operator;
  public final Set<Matcher2> filters;

  @Override
  public boolean matches(ValueBundle bundle, String name) {
    // With no filters the loop never runs, and the result is false for either operator.
    boolean matched = false;
    for (Matcher2 filter : this.filters) {
      matched = filter.matches(bundle, name);
      // OR stops at the first match, AND at the first miss
      if (this.operator == Combinator.Operator.OR ? matched : !matched) {
        break;
      }
    }
    // The last evaluated result is the answer: for OR, true if any filter matched; for AND, true
    // only if no filter missed.
    return matched;
  }

  @Override
  public boolean isLiteral() {
    // Taken from the first filter alone; an empty set makes CollectionsKt.first throw
    // NoSuchElementException.
    return ((Matcher2)CollectionsKt.first(this.filters)).isLiteral();
  }

  @Override
  public String toString() {
    return this.operator + ":" + this.filters;
  }

  public static enum Operator {
    AND,
    OR;

    public static Operator[] all() {
      return new Operator[]{AND, OR};
    }
  }

  public Combinator(Operator operator, Set<? extends Matcher2> filters) {
    this.operator = operator;
    this.filters = (Set<Matcher2>)filters;
  }
}
