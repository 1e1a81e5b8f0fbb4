/*
 * Holds the single required navigation argument, a non-null transaction id string, and rebuilds it
 * from an Android Bundle through the static BundleReader. Equality, hashing and the string form
 * all depend on that id alone, so two instances with the same id are interchangeable.
 */
package statusui;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class StatusFragmentArgs implements NavArgs {
   /**
    * This shared reader is used by fromBundle; the marker constructor only delegates to the
    * private one.
    */
   public static final BundleReader factory = new BundleReader((DefaultConstructorMarker)null);
   private final String transId;

   public StatusFragmentArgs(String transId) {
      Intrinsics.checkNotNullParameter(transId, "transId");
      this.transId = transId;
   }

   public static final StatusFragmentArgs fromBundle(Bundle bundle) {
      return factory.read(bundle);
   }

   public final String getTransId() {
      return this.transId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StatusFragmentArgs)) {
         return false;
      } else {
         StatusFragmentArgs otherArgs = (StatusFragmentArgs)other;
         return Intrinsics.areEqual(this.transId, otherArgs.transId);
      }
   }

   @Override
   public int hashCode() {
      return this.transId.hashCode();
   }

   @Override
   public String toString() {
      return "StatusFragmentArgs(transId=" + this.transId + ")";
   }

   public static final class BundleReader {
      private BundleReader() {
      }

      /**
       * Fails with IllegalArgumentException when the key is absent or maps to null, so a returned
       * instance always has a non-null id.
       */
      public final StatusFragmentArgs read(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // The class loader is set before reading, so any values the bundle must unparcel are
         // loaded with this app's class loader.
         bundle.setClassLoader(StatusFragmentArgs.class.getClassLoader());
         if (bundle.containsKey("transId")) {
            String transId = bundle.getString("transId");
            if (transId != null) {
               return new StatusFragmentArgs(transId);
            } else {
               throw new IllegalArgumentException("Argument \"transId\" is marked as non-null but was passed a null value.");
            }
         } else {
            throw new IllegalArgumentException("Required argument \"transId\" is missing and does not have an android:defaultValue");
         }
      }

      public BundleReader(DefaultConstructorMarker marker) {
         this();
      }
   }
}
