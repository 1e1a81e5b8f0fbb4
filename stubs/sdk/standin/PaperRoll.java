// Stand-in support, not vendor code: the paper of the printer stand-ins in stubs/sdk (PAX IPrinter, Calmefen
// CsPrinter). Each printed page is written as a PNG to <app files folder>/printed/, numbered in print order, so
// that a print can be looked at. outOfPaper makes every stand-in printer report that it is out of paper.
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public final class PaperRoll {
    /** Set by tests (or the start) to run the printers' out-of-paper paths. */
    public static volatile boolean outOfPaper;

    private PaperRoll() {
    }

    public static File folder(Context context) {
        return new File(context.getFilesDir(), "printed");
    }

    /** Writes the page (the bitmaps one under the other on white) and returns its file. */
    public static synchronized File print(Context context, String printer, List<Bitmap> page) {
        int width = 1;
        int height = 0;
        for (Bitmap bitmap : page) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        Bitmap sheet = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : page) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        File folder = folder(context);
        folder.mkdirs();
        String[] printed = folder.list();
        File file = new File(folder, String.format("%04d-%s.png", printed == null ? 1 : printed.length + 1, printer));
        try (FileOutputStream out = new FileOutputStream(file)) {
            sheet.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
