package receipt.template;

import java.util.Collection;

public final class Compound extends ListElement {
  public final boolean bare;
  public final CharSequence suffix;

  public Compound() {
    // Mask 7 sets all three defaults: bare true, children from C2.K_2.b(), and suffix null.
    this(false, null, null, 7, null);
  }

  /**
   * Returns the first Section among the children in order, or null if there is none.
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
    // Bare compounds print without parentheses. Option names follow '+', e.g. "([a, b]+[bold])".
    return this.bare
        ? (this.getEntries().isEmpty() ? this.getChildren().toString() : this.getChildren() + "+" + this.getEntries().keySet())
        : (this.getEntries().isEmpty() ? "(" + this.getChildren() + ")" : "(" + this.getChildren() + "+" + this.getEntries().keySet() + ")");

  }

  public Compound(boolean bare, Collection children, CharSequence suffix, int mask, O2.g_2 marker) {
    this((mask & 1) != 0 ? true : bare,
        (mask & 2) != 0 ? C2.K_2.b() : children,
        (mask & 4) != 0 ? null : suffix);
  }

  public Compound(boolean bare, Collection<? extends Attributes> children, CharSequence suffix) {
    super(C2.m_2.p0(children));
    this.bare = bare;
    this.suffix = suffix;
  }
}
