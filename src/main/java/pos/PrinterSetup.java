/*
 * Prepares printing resources at construction: two Printer instances that share the UBU_16 font
 * and differ only in gray level, 150 for largeFontPrinter and 0 for smallFontPrinter, plus a logo
 * bitmap decoded from an asset at its intrinsic size. The repository is kept as given.
 */
package pos;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;
import java.io.IOException;
import java.io.InputStream;
import printers.PosPrinter;
import app.repository.MerchantRepository;
import sk.lorvolor.posservice.printing.Printer;

public final class PrinterSetup {

    private final MerchantRepository merchantRepository;
    private final PosPrinter largeFontPrinter;
    private final PosPrinter smallFontPrinter;
    private final Bitmap logoBitmap;

    public PrinterSetup(Context context, MerchantRepository merchantRepository) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(merchantRepository, "merchantRepository");
            this.merchantRepository = merchantRepository;
            largeFontPrinter = (new Printer.Builder(context)).setFont(Printer.Font.UBU_16).setGrayLevel(150).build();
            smallFontPrinter = (new Printer.Builder(context)).setFont(Printer.Font.UBU_16).setGrayLevel(0).build();
            Drawable drawable;
            // The stream is closed when the try ends, after the drawable has been decoded from it.
            try (InputStream logoStream = context.getAssets().open("ellypos_print_logo.bmp")) {
                drawable = Drawable.createFromStream(logoStream, (String) null);
            }
            // Throws if the asset could not be decoded into a drawable, before toBitmap would use
            // it.
            Intrinsics.checkNotNull(drawable);
            logoBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), (Bitmap.Config) null);
        } catch (IOException e) {
            // I/O errors from opening the asset leave the constructor unchecked through
            // sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
