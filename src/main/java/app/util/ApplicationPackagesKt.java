/*
 * Shortcuts that read the package manager and the package name from the Application an
 * ApplicationProvider supplies.
 */
package app.util;

import android.content.pm.PackageManager;

public final class ApplicationPackagesKt {
    public static final PackageManager getPackageManager(ApplicationProvider applicationProvider) {
        return applicationProvider.getApplication().getPackageManager();
    }

    public static final String getPackageName(ApplicationProvider applicationProvider) {
        return applicationProvider.getApplication().getPackageName();
    }
}
