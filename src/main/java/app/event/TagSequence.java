/*
 * Abstract base that keeps a packed int tag array in the tags field; subclasses decide how chars
 * or bytes become those ints.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TagSequence {

   public final int[] tags;

   public final int[] getTags() {
      return this.tags;
   }

   public final String toString() {
      return "";
   }

   public TagSequence(int[] iArr) {
      this.tags = iArr;
   }

   public TagSequence(int[] iArr, DefaultConstructorMarker defaultConstructorMarker) {
      this(iArr);
   }
}
