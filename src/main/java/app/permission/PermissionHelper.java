/*
 * Static helpers that check whether notifications are enabled, check whether a permission is
 * granted, and create a PermissionBuilder for a fragment.
 */
package app.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
   public static boolean areNotificationsEnabled(Context context) {
      return NotificationManagerCompat.from(context).areNotificationsEnabled();
   }

   public static PermissionBuilder createBuilder(Fragment fragment) {
      return new PermissionBuilder(fragment);
   }

   public static boolean isPermissionGranted(Context context, String permission) {
      boolean granted;
      // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held; any other
      // result counts as not granted.
      if (ContextCompat.checkSelfPermission(context, permission) == 0) {
         granted = true;
      } else {
         granted = false;
      }

      return granted;
   }
}
