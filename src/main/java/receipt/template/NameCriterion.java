/*
 * A Section criterion given by a plain name, optionally negated. isTag reports the negated flag,
 * which matchesCriterion treats as a match when the criterion is absent. Equality and hash use
 * both name and flag, and a negated criterion prints with a leading !.
 */
package receipt.template;

import kotlin.jvm.internal.Intrinsics;

public final class NameCriterion implements Section.Tagged {
  public final String name;
  public final boolean negated;

  @Override
  public boolean isTag() {
    return this.negated;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof NameCriterion)) {
      return false;
    } else {
      NameCriterion criterion = (NameCriterion)other;
      if (!Intrinsics.areEqual(this.name, criterion.name)) {
        return false;
      } else {
        return this.negated == criterion.negated;
      }
    }
  }

  @Override
  public int hashCode() {
    // The hash is the name's hash times 31, plus 1 when negated.
    return this.name.hashCode() * 31 + (this.negated ? 1 : 0);
  }

  @Override
  public String toString() {
    return (this.negated ? '!' + this.name : this.name);
  }

  public NameCriterion(String name, boolean negated) {
    this.name = name;
    this.negated = negated;
  }
}
