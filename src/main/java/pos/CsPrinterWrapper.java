/*
 * Reads the CsPrinter status anew on each query and forwards bitmap and end-line printing. Status
 * 1 counts as both ready and busy, 0 and 17 count as errors, and 0 also reads as not ready.
 */
package pos;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import com.calmefen.sdk.printer.CsPrinter;

public final class CsPrinterWrapper {
    public final boolean isReady() {
        return status() > 0;
    }

    public final boolean isErrorStatus() {
        return CollectionsKt.listOf(new Integer[]{0, 17}).contains(status());
    }

    public final boolean isBusy() {
        return status() == 1;
    }

    public final boolean printBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        return CsPrinter.printBitmap(bitmap);
    }

    public final boolean printEndLine() {
        return CsPrinter.printEndLine();
    }

    private final int status() {
        return CsPrinter.getPrinterStatus();
    }
}
