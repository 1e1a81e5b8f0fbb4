// Stand-in for the Calmefen (Sagereal/Mobiwire "CS") terminal SDK classes that the repository lacks (no registry
// serves the SDK): only the members the app calls.
// Binding connects the SDK to the terminal's printer (CsPrinter); before it, the printer is not available.
package com.calmefen.sdk.utils;

import android.content.Context;

public final class PrinterServiceUtil {
    private static volatile Context bound;

    private PrinterServiceUtil() {
    }

    public static void bindService(Context context) {
        bound = context.getApplicationContext();
    }

    /** The context the printer service was bound with, or null. */
    public static Context getBoundContext() {
        return bound;
    }
}
