/*
 * A ListElement whose children are reduced to a set, with a bare flag and an optional suffix. bare
 * decides whether toString wraps the output in parentheses, and firstSelector picks out the first
 * child that is a Section.
 */
package receipt.template;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Compound extends ListElement {
  public final boolean bare;
  public final CharSequence suffix;

  public Compound() {
    // Mask 7 sets all three defaults: bare true, children from SetsKt.emptySet(), and suffix null.
    this(false, null, null, 7, null);
  }

  /**
   * Returns the first Section in the children's iteration order, or null when no child is a
   * Section.
   */
  public final Section firstSelector() {
    for (Attributes child : this.children) {
      if (child instanceof Section) {
        return (Section)child;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    // Example: children [a, b] with option key x print [a, b]+[x] when bare, and ([a, b]+[x])
    // otherwise.
    return this.bare
        ? (this.getEntries().isEmpty() ? this.getChildren().toString() : this.getChildren() + "+" + this.getEntries().keySet())
        : (this.getEntries().isEmpty() ? "(" + this.getChildren() + ")" : "(" + this.getChildren() + "+" + this.getEntries().keySet() + ")");

  }

  /**
   * Mask bits 1, 2 and 4 replace bare, children and suffix with true, an empty set and null.
   */
  public Compound(boolean bare, Collection children, CharSequence suffix, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? true : bare,
        (mask & 2) != 0 ? SetsKt.emptySet() : children,
        (mask & 4) != 0 ? null : suffix);
  }

  public Compound(boolean bare, Collection<? extends Attributes> children, CharSequence suffix) {
    // toSet drops duplicate children and keeps the order in which they were first seen.
    super(CollectionsKt.toSet(children));
    this.bare = bare;
    this.suffix = suffix;
  }
}
