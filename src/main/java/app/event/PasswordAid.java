/*
 * Tag sequence built from packed bytes together with the name of a password credential. The byte
 * constructor converts the bytes with bytesToInts and gets the name from Companion.passwordNameOf.
 * That method throws IllegalArgumentException unless the item's type is PASSWORD, so a
 * non-password item never yields an instance this way.
 */
package app.event;

import app.client.CredentialType;
import app.client.PackageUtilsKt;
import app.client.TypedItem;

public final class PasswordAid extends TagSequence {

   public static final Companion companion = new Companion();
   public final String password;

   public PasswordAid(byte[] packed, TypedItem password, boolean forceFourByteLength) {
      this(PackageUtilsKt.bytesToInts(packed, forceFourByteLength), companion.passwordNameOf(password));
   }

   public final String getPassword() {
      return this.password;
   }

   public PasswordAid(int[] tags, String password) {
      super(tags, null);
      this.password = password;
   }

   public static final class Companion {

      public Companion() {
      }

      public final String passwordNameOf(TypedItem password) {
         if (password.getType() != CredentialType.PASSWORD) {
            throw new IllegalArgumentException("!" + password);
         }
         return password.getName();
      }
   }
}
