/*
 * Tag sequence built either from an int array directly or from chars converted by charsToInts with
 * the length flag.
 */
package app.event;

import app.client.PackageUtilsKt;

public final class CharTagSequence extends TagSequence {

   public CharTagSequence(char[] chars, boolean forceFourByteLength) {
      this(PackageUtilsKt.charsToInts(chars, forceFourByteLength));
   }

   public CharTagSequence(int[] tags) {
      super(tags, null);
   }
}
