/*
 * Wraps the printer from Neptune's DAL. Construction copies the font file named by fontFileName
 * from the app assets into the files directory, points the printer at it and feeds paper by 100
 * steps. Each public method forwards one printer call and turns a PrinterDevException into a
 * logged failure value instead of throwing: false from boolean methods, -32 from getStatus and -1
 * from start.
 */
package pos;

import android.content.Context;
import android.graphics.Bitmap;
import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;
import net.jalvovia.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontPrinter {
    private final String fontFileName;
    private final IPrinter printer;

    public FontPrinter(Context context, Neptune neptune) {
        fontFileName = "ttf_maax_regular.ttf";
        printer = neptune.getDal().getPrinter();
        setupPrinter(context);
    }

    private void setupPrinter(Context context) {
        installFont(context, fontFileName);
        step(100);
    }

    private void installFont(Context context, String fileName) {
        try {
            File dest = new File(context.getFilesDir(), fileName);
            // The copy runs only when the file is missing, so a font already in the files
            // directory is reused as it is.
            if (!dest.exists()) {
                // Creates the directory path first so FileOutputStream can open the destination.
                dest.getParentFile().mkdirs();
                try (InputStream input = context.getAssets().open(fileName);
                     OutputStream output = new FileOutputStream(dest)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at the end of the stream, which ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                }
            }

            // Any exception from setFontPath is only logged, so construction still completes; only
            // an IOException from the copy leaves the constructor.
            try {
                printer.setFontPath(dest.getAbsolutePath());
            } catch (Exception e) {
                Logger.log(() -> fontErrorText());
            }
        } catch (IOException e) {
            // sneakyThrow rethrows the IOException unchecked, so the constructor can fail with it
            // without declaring it; the throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    public int getStatus() {
        try {
            return printer.getStatus();
        } catch (PrinterDevException e) {
            Logger.log(() -> statusErrorText(e));
            return -32;
        }
    }

    public boolean init(){
        try {
            printer.init();
            return true;
        } catch (PrinterDevException e) {
            Logger.log(() -> initErrorText(e));
            return false;
        }
    }

    private static String statusErrorText(PrinterDevException e) {
        return e.toString();
    }

    private static String fontErrorText() {
        return "Couldn't load custom font!";
    }

    public boolean printBitmap(Bitmap bitmap){
        try {
            printer.printBitmap(bitmap);
            return true;
        } catch (PrinterDevException e) {
            Logger.log(() -> printErrorText(e));
            return false;
        }
    }
    
    public boolean setGray(int level){
        try {
            printer.setGray(level);
            return true;
        } catch (PrinterDevException e) {
            Logger.log(() -> grayErrorText(e));
            return false;
        }
    }

    public int start(){
        try{
            return printer.start();
        } catch (PrinterDevException e) {
            Logger.log(() -> startErrorText(e));
            return -1;
        }
    }

    public boolean step(int l){
        try{
            printer.step(l);
            return true;
        } catch (PrinterDevException e){
            Logger.log(() -> stepErrorText(e));
            return false;
        }
    }

    private static String initErrorText(PrinterDevException e) {
        return e.toString();
    }

    private static String printErrorText(PrinterDevException e) {
        return e.toString();
    }

    private static String grayErrorText(PrinterDevException e) {
        return e.toString();
    }

    private static String startErrorText(PrinterDevException e) {
        return e.toString();
    }

    private static String stepErrorText(PrinterDevException e) {
        return e.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
