/*
 * Named template section whose rule set is split into TransactionStatus rules and other Tagged
 * elements. Equality, hash and text form cover the name, both sets and the entries, and the name
 * stays mutable through setName.
 */
package receipt.template;

import app.format.TransactionStatus;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Section extends Attributes {
  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final Set<TransactionStatus> getRules() {
    return this.rules;
  }

  /**
   * A null name becomes DEFAULT. ruleSet is read twice: TransactionStatus elements go to rules and
   * every other element goes to others. Each goes into a LinkedHashSet that keeps first-seen order
   * and drops duplicates.
   */
  public Section(String name, Set<? extends Tagged> ruleSet, Option... options) {
    super(Arrays.copyOf(options, options.length), null);
    if (name == null) {
      name = "DEFAULT";
    }

    this.name = name;
    LinkedHashSet<TransactionStatus> statuses = new LinkedHashSet<>();
    Iterator<? extends Tagged> statusIterator = ruleSet.iterator();

    while (statusIterator.hasNext()) {
      Tagged tagged = statusIterator.next();
      if (tagged instanceof TransactionStatus) {
        statuses.add((TransactionStatus) tagged);
      }
    }

    this.rules = statuses;
    LinkedHashSet<Tagged> remaining = new LinkedHashSet<>();
    Iterator<? extends Tagged> otherIterator = ruleSet.iterator();

    while (otherIterator.hasNext()) {
      Tagged tagged = otherIterator.next();
      if (!(tagged instanceof TransactionStatus)) {
        remaining.add(tagged);
      }
    }

    this.others = remaining;
  }

  public Section(String name, Option... options) {
    // Delegates with SetsKt.emptySet() as the rule set.
    this(name, SetsKt.emptySet(), Arrays.copyOf(options, options.length));
  }

  public Section(String name, Option[] options, int mask, DefaultConstructorMarker marker) {
    // Bit 1 of mask drops name, so the section is named DEFAULT; marker is not read.
    this((mask & 1) != 0 ? null : name, options);
  }

  public final Set<Tagged> getOthers() {
    return this.others;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof Section) {
      if (other != this) {
        // True only when name, rules, others and entries all match.
        return !Intrinsics.areEqual(this.name, ((Section)other).name) || (!Intrinsics.areEqual(this.rules, ((Section)other).rules)) || (!Intrinsics.areEqual(this.others, ((Section)other).others)) || !Intrinsics.areEqual(this.getEntries(), ((Section)other).getEntries()) ? false : true;
      } else {
        return true;
      }
    } else {
      return false;
    }
   }

  @Override
  public int hashCode() {
    return Objects.hash(this.name, this.rules, this.others, this.entries);
  }

  @Override
  public String toString() {
    // Example: name S with rules [A], empty others and entry key k prints S+[A]+[k]; a bare name
    // prints S.
    String text;
    if (!this.rules.isEmpty()) {
      if (this.others.isEmpty() != true) {
        text = this.name + '+' + this.rules + '+' + this.others;
      } else {
        text = this.name + '+' + this.rules;
      }
    } else {
      if (!this.others.isEmpty()) {
        text = this.name + '+' + this.others;
      } else {
        text = this.name;
      }
    }

    if (!this.getEntries().isEmpty()) {
      text = text + '+' + this.getEntries().keySet();
    }

    return text;
  }

  public static final class Sentinel {}

  public interface Tagged {
    boolean isTag();
  }

  public String name;
  public final Set<TransactionStatus> rules;
  public final Set<Tagged> others;
  public static final Sentinel MARKER;

  static {
    Sentinel sentinel = new Sentinel();
    MARKER = sentinel;
  }

 }
