// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
package commands;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PrinterCommands {
    private static final int[][] DITHER = {{0, 8, 2, 10}, {12, 4, 14, 6}, {3, 11, 1, 9}, {15, 7, 13, 5}};

    private PrinterCommands() {
    }

    /**
     * The bitmap as one raster image command (GS v 0): a dot is printed where the pixel is dark, or, with gradient,
     * where it is darker than an ordered-dither threshold.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean gradient) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] command = new byte[8 + rowBytes * height];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = 0;
        command[4] = (byte) (rowBytes & 0xFF);
        command[5] = (byte) ((rowBytes >> 8) & 0xFF);
        command[6] = (byte) (height & 0xFF);
        command[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int light = Color.alpha(pixel) < 128
                        ? 255 : (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                int threshold = gradient ? DITHER[y % 4][x % 4] * 16 + 8 : 128;
                if (light < threshold) {
                    command[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }
}
