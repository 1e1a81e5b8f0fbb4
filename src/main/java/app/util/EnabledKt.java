/*
 * Reads the enabled state of an object that may be Toggleable, using the fallback only when the
 * object is null.
 */
package app.util;

public final class EnabledKt {
   public static final boolean isEnabledOr(Object target, boolean fallback) {
      // A non-null object that is not Toggleable yields false, never the fallback.
      if (target != null) {
         Toggleable toggleable;
         if (target instanceof Toggleable) {
            toggleable = (Toggleable)target;
         } else {
            toggleable = null;
         }

         if (toggleable != null && toggleable.isEnabled()) {
            fallback = true;
         } else {
            fallback = false;
         }
      }

      return fallback;
   }
}
