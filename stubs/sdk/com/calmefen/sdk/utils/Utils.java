// Stand-in for the Calmefen (Sagereal/Mobiwire "CS") terminal SDK classes that the repository lacks (no registry
// serves the SDK): only the members the app calls.
package com.calmefen.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Utils {
    private Utils() {
    }

    /** Whether the device has Google Mobile Services (then the terminal's own services are absent). */
    public static boolean isGMS(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
