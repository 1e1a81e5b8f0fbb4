/*
 * Sends bytes to a PrintSink in slices of at most chunkSize bytes, flushing after each slice, and
 * first splits the input with BasePrinter.splitChunks only when useCompatibilityMode switched that
 * mode on.
 */
package pos;

import base.BasePrinter;
import device.PrintSink;
import net.jalvovia.Logger;

public class ChunkedPrinter extends BasePrinter {
    private boolean chunked;
    private final PrintSink printer;

    public ChunkedPrinter(PrintSink printer) {
        super(printer);
        this.printer = printer;
    }

    @Override
    public BasePrinter useCompatibilityMode(boolean chunked) {
        super.useCompatibilityMode(chunked);
        this.chunked = chunked;
        return this;
    }

    private static String chunkSizeMessage(int chunkSize) {
        return String.format("Printing image with chunk size %s", chunkSize);
    }

    public BasePrinter printChunked(byte[] data, int chunkSize) {
        Logger.log(() -> chunkSizeMessage(chunkSize));
        // A zero chunk size hands the whole array to the inherited printBytes; a sink that is not
        // ready makes the call return without writing.
        if (chunkSize == 0) {
            return super.printBytes(data);
        }
        if (!printer.isReady()) {
            return this;
        }

        // Data is split into parts only after useCompatibilityMode(true); otherwise the whole array is one part.
        byte[][] parts = chunked ? BasePrinter.splitChunks(data) : new byte[][]{data};
        int partLength = parts.length;
        for (int i = 0; i < partLength; i++) {
            byte[] chunk = parts[i];
            int chunkLength = chunk.length;
            for (int j = 0; j < chunkLength; j += chunkSize) {
                // The last slice takes whatever remains: a 10-byte part with chunk size 4 is
                // written as 4, 4 and 2 bytes.
                int size = Math.min(chunkSize, chunkLength - j); 
                byte[] segment = new byte[size];
                System.arraycopy(chunk, j, segment, 0, size);
                printer.write(segment);
                printer.flush();
            }
        }
        return this;
    }
}
