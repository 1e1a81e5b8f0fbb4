/*
 * Immutable value key built from an integer code, a ConnectionMode status and a boolean flag,
 * compared and hashed over all three fields so it can index hash maps. negated gives non-local
 * keys a negative code, and toString prints only the code.
 */
package app.request;

import app.client.ConnectionMode;
import java.util.Objects;

public final class CodeKey {
   public final int code;
   public final ConnectionMode status;
   public final boolean retryable;

   public CodeKey(int code, ConnectionMode status, boolean retryable) {
      this.code = code;
      this.status = status;
      this.retryable = retryable;
   }

   public final int getCode() {
      return this.code;
   }

   public final ConnectionMode getStatus() {
      return this.status;
   }

   public final boolean getTerminal() {
      return this.retryable;
   }

   public final boolean isLocal() {
      return this.status.isLocal();
   }

   // non-local codes are kept negative
   public final CodeKey negated() {
      // Example: a non-local key with code 5 yields a new key with code -5; local keys and codes
      // already negative come back unchanged, while code 0 gives a new key equal to this one.
      return !this.status.isLocal() && this.code >= 0 ? new CodeKey(-this.code, this.status, this.retryable) : this;
   }

   @Override
   public boolean equals(Object other) {
      boolean isKey = other instanceof CodeKey;
      boolean result = false;
      if (!isKey) {
         return false;
      } else if (other == this) {
         return true;
      } else {
         boolean sameCode;
         if (this.code == ((CodeKey)other).code) {
            sameCode = true;
         } else {
            sameCode = false;
         }

         // Status is compared by identity, not by equals.
         if (sameCode
            && this.retryable == ((CodeKey)other).retryable
            && this.status == ((CodeKey)other).status) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.code, this.status, this.retryable);
   }

   @Override
   public String toString() {
      return String.valueOf(this.code);
   }
}
