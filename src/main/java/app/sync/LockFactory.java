package app.sync;

import kotlinx.coroutines.internal.Symbol;

public final class LockFactory {
   private static final Symbol noOwner;
   private static final Symbol alreadyLockedByOwner;

   static {
      // Both markers are created once in the static initializer and shared by all callers.
      noOwner = new Symbol("NO_OWNER");
      alreadyLockedByOwner = new Symbol("ALREADY_LOCKED_BY_OWNER");
   }

   /**
    * Every lock from here is a SimpleLock, with the reentrant flag passed through unchanged.
    */
   public static final Lock2 create(boolean reentrant) {
      return new SimpleLock(reentrant);
   }

   // Default-argument overload: when bit 0 of the mask is set, false is used instead of the given value.
   public static Lock2 createDefault(boolean reentrant, int mask, Object marker) {
      boolean effective;
      if ((mask & 1) == 0) {
         effective = reentrant;
      } else {
         effective = false;
      }

      return create(effective);
   }

   public static final Symbol getNoOwner() {
      return noOwner;
   }
}
