/*
 * Pairs an integer code with a display label, and identity is the code alone. Two labels with the
 * same code are equal and hash alike whatever their text. Companion.create maps code 0 to the
 * shared UNSPECIFIED instance.
 */
package app.event;

import app.client.PackageUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CodedLabel {

   public static final Companion companion = new Companion();
   public static final CodedLabel UNSPECIFIED = new CodedLabel(0, "N/A");
   public final int code;
   public final String label;

   public CodedLabel(int i, String str, DefaultConstructorMarker defaultConstructorMarker) {
      this(i, str);
   }

   public final int getCode() {
      return this.code;
   }

   public final String getLabel() {
      return this.label;
   }

   public boolean equals(Object other) {
      if (!(other instanceof CodedLabel)) {
         return false;
      }
      if (other == this) {
         return true;
      }
      if (this.code != ((CodedLabel) other).code) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      return this.code;
   }

   public String toString() {
      String str;
      // A null or blank label prints just the code; otherwise it prints code:label, so 7 and Paid
      // give 7:Paid.
      if (PackageUtilsKt.isBlankOrNull(this.label)) {
         str = String.valueOf(this.code);
      } else {
         int i = this.code;
         str = i + ":" + this.label;
      }
      return str;
   }

   public CodedLabel(int code, String label) {
      this.code = code;
      this.label = label;
   }

   public static final class Companion {
      public Companion() {
      }

      public final CodedLabel create(int code, String label) {
         // For code 0 the label argument is dropped and the UNSPECIFIED constant is returned.
         return code == 0 ? CodedLabel.UNSPECIFIED : new CodedLabel(code, label, null);
      }
   }
}
