// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
// The name also stands for the base class of the PAX printers of the posservice library
// (sk.lorvolor.posservice.printing.Printer), which only calls its (IDAL, Context) constructor.
package base;

import android.content.Context;

import com.pax.dal.IDAL;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import device.PrintSink;
import exceptions.ConnectionException;

public class BasePrinter {
    private final PrintSink sink;
    private boolean compatibilityMode;

    public BasePrinter(PrintSink sink) {
        this.sink = sink;
    }

    protected BasePrinter(IDAL dal, Context context) {
        this.sink = null;
    }

    public BasePrinter open() throws ConnectionException {
        sink.connect();
        return this;
    }

    /** Compatibility mode prints images as ESC * bands for printers that lack GS v 0. */
    public BasePrinter useCompatibilityMode(boolean enabled) {
        compatibilityMode = enabled;
        return this;
    }

    public BasePrinter reset() {
        return send(new byte[]{0x1B, 0x40});
    }

    public BasePrinter feed(int dots) {
        return send(new byte[]{0x1B, 0x4A, (byte) Math.min(dots, 255)});
    }

    public BasePrinter printBytes(byte[] image) {
        if (!sink.isReady()) {
            return this;
        }
        for (byte[] part : compatibilityMode ? splitChunks(image) : new byte[][]{image}) {
            sink.write(part);
            sink.flush();
        }
        return this;
    }

    private BasePrinter send(byte[] command) {
        if (sink.isReady()) {
            sink.write(command);
            sink.flush();
        }
        return this;
    }

    /**
     * A raster image command (GS v 0) as ESC * commands: first the 24-dot line spacing, then one 24-dot
     * double-density band per 24 rows, each ended by a line feed.
     */
    public static byte[][] splitChunks(byte[] image) {
        int rowBytes = (image[4] & 0xFF) | (image[5] & 0xFF) << 8;
        int height = (image[6] & 0xFF) | (image[7] & 0xFF) << 8;
        int width = rowBytes * 8;
        List<byte[]> parts = new ArrayList<>();
        parts.add(new byte[]{0x1B, 0x33, 24});
        for (int top = 0; top < height; top += 24) {
            ByteArrayOutputStream band = new ByteArrayOutputStream(width * 3 + 6);
            band.write(0x1B);
            band.write(0x2A);
            band.write(33);
            band.write(width & 0xFF);
            band.write((width >> 8) & 0xFF);
            for (int x = 0; x < width; x++) {
                for (int slice = 0; slice < 3; slice++) {
                    int column = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = top + slice * 8 + bit;
                        if (y < height && (image[8 + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0) {
                            column |= 0x80 >> bit;
                        }
                    }
                    band.write(column);
                }
            }
            band.write(0x0A);
            parts.add(band.toByteArray());
        }
        return parts.toArray(new byte[0][]);
    }
}
