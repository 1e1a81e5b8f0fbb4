// Stand-in for the Calmefen (Sagereal/Mobiwire "CS") terminal SDK classes that the repository lacks (no registry
// serves the SDK): only the members the app calls.
// The terminal's printer: each bitmap it prints is written to the app's files folder (standin.PaperRoll).
// Status: -1 while the printer service is not bound (PrinterServiceUtil), 1 when ready, 17 when out of paper.
package com.calmefen.sdk.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmefen.sdk.utils.PrinterServiceUtil;

import java.util.List;

import standin.PaperRoll;

public final class CsPrinter {
    private CsPrinter() {
    }

    public static int getPrinterStatus() {
        if (PrinterServiceUtil.getBoundContext() == null) {
            return -1;
        }
        return PaperRoll.outOfPaper ? 17 : 1;
    }

    public static boolean printBitmap(Bitmap bitmap) {
        Context context = PrinterServiceUtil.getBoundContext();
        if (context == null || PaperRoll.outOfPaper) {
            return false;
        }
        PaperRoll.print(context, "calmefen", List.of(bitmap));
        return true;
    }

    public static boolean printEndLine() {
        return getPrinterStatus() == 1;
    }
}
