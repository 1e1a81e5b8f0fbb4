/*
 * Template node that holds an ordered list of child Attributes along with its own options.
 * Iterating the node walks the children, and equality and hash both use the children and the
 * entries.
 */
package receipt.template;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public class ListElement extends Attributes implements Iterable<Attributes>, KMappedMarker {

  public final List<Attributes> getChildren() {
    return this.children;
  }

  /**
   * Options are copied with Arrays.copyOf and children are copied into a new LinkedList, so later
   * changes to the passed collection are not seen. getChildren and the public field expose that
   * list itself.
   */
  public ListElement(Collection<? extends Attributes> children, Option... options) {
    super(Arrays.copyOf(options, options.length), null);
    List<Attributes> arrayList = new LinkedList<Attributes>();
    arrayList.addAll(children);
    this.children = arrayList;
  }

  public ListElement(Collection children, Option[] options, int mask, DefaultConstructorMarker marker) {
    // Bit 1 of mask replaces children with SetsKt.emptySet(); marker is not read.
    this((mask & 1) != 0 ? SetsKt.emptySet() : children, options);
  }

  @Override
  public final Iterator<Attributes> iterator() {
    return this.children.iterator();
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ListElement) {
      if (other != this) {
        return Intrinsics.areEqual(this.children, ((ListElement)other).children) && Intrinsics.areEqual(this.getEntries(), ((ListElement)other).getEntries());
      }

      return true;
   } else {
      return false;
   }
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.children, this.getEntries());
  }

  @Override
  public String toString() {
    // Example: children [a, b] with no entries print as [a, b]; with entry key k they print as [a,
    // b]+[k].
    return this.getEntries().isEmpty() ? this.children.toString() : this.children + "+" + this.getEntries().keySet();
  }

  public final List<Attributes> children;
 }
