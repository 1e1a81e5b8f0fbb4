package app.permission;

import android.content.Context;

import androidx.core.app.l_2;
import androidx.core.content.a_2;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
   public static boolean areNotificationsEnabled(Context context) {
      return l_2.b(context).a();
   }

   public static PermissionBuilder createBuilder(Fragment fragment) {
      return new PermissionBuilder(fragment);
   }

   public static boolean isPermissionGranted(Context context, String permission) {
      boolean granted;
      // Only a result of exactly 0 counts as granted. Every other value is treated as denied.
      if (a_2.a(context, permission) == 0) {
         granted = true;
      } else {
         granted = false;
      }

      return granted;
   }
}
