/*
 * Abstract holder for an optional unlock token char array. toString shows the identity hash and
 * only whether a token is present, never its characters.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Credentials {

   public final char[] unlockToken;

   public final char[] getUnlockToken() {
      return this.unlockToken;
   }

   public final String toString() {
      Integer valueOf = Integer.valueOf(System.identityHashCode(this));
      return "RenbezaCredentials[" + valueOf + "; unlock-token: " + (this.unlockToken != null) + "]";
   }

   public Credentials(char[] unlockToken) {
      this.unlockToken = unlockToken;
   }

   public Credentials(char[] cArr, DefaultConstructorMarker defaultConstructorMarker) {
      this(cArr);
   }
}
