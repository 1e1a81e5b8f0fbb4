/*
 * Wraps a fragment and splits a list of permission names into two ordered sets before passing
 * both, with the activity and fragment, to the PermissionX request builder. Names found in
 * PermissionX's special-permission set go to the second set and all others to the first.
 * Background location and notification permissions are then moved back to the first set at the
 * platform levels checked below. Linked sets keep the caller's order and drop duplicates.
 */
package app.permission;

import com.permissionx.guolindev.dialog.PermissionMapKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class PermissionBuilder {
   private FragmentActivity activity;
   private Fragment fragment;

   public PermissionBuilder(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragment = fragment;
   }

   public final com.permissionx.guolindev.request.PermissionBuilder createRequest(List<String> permissions) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      LinkedHashSet<String> nonRuntime = new LinkedHashSet<>();
      LinkedHashSet<String> runtime = new LinkedHashSet<>();
      int sdkVersion = Build.VERSION.SDK_INT;
      // Uses the activity field when it is set, otherwise the fragment's context; requireContext
      // throws if the fragment is not attached.
      Context context = this.activity;
      if (context != null) {
         Intrinsics.checkNotNull(context);
      } else {
         Fragment fragment = this.fragment;
         Intrinsics.checkNotNull(fragment);
         context = fragment.requireContext();
      }

      // The app's target level, compared with the device's level in the checks below.
      int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

      for (String p : permissions) {
         if (PermissionMapKt.getAllSpecialPermissions().contains(p)) {
            runtime.add(p);
         } else {
            nonRuntime.add(p);
         }
      }

      // On Android 10, and on 11 for apps targeting below 30, background location is requested like the others
      if (runtime.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
         && (sdkVersion == 29 || sdkVersion == 30 && targetSdkVersion < 30)) {
         runtime.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
         nonRuntime.add("android.permission.ACCESS_BACKGROUND_LOCATION");
      }

      // Both levels must be 33 or higher; for example, device 34 with target 31 leaves the
      // permission in the special set.
      if (runtime.contains("android.permission.POST_NOTIFICATIONS")
         && sdkVersion >= 33
         && targetSdkVersion >= 33) {
         runtime.remove("android.permission.POST_NOTIFICATIONS");
         nonRuntime.add("android.permission.POST_NOTIFICATIONS");
      }

      return new com.permissionx.guolindev.request.PermissionBuilder(this.activity, this.fragment, nonRuntime, runtime);
   }

   public final com.permissionx.guolindev.request.PermissionBuilder createRequestFor(String... permissions) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      // Copies the varargs into a list and delegates to createRequest.
      return this.createRequest(kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(permissions, permissions.length)));
   }
}
