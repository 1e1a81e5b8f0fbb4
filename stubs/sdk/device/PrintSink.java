// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
// A connection to a printer: write() collects bytes, flush() sends them.
package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import exceptions.ConnectionException;

public abstract class PrintSink {
    protected OutputStream stream;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public abstract PrintSink connect() throws ConnectionException;

    public abstract PrintSink disconnect();

    public boolean isReady() {
        return stream != null;
    }

    public void write(byte[] bytes) {
        pending.write(bytes, 0, bytes.length);
    }

    public void flush() {
        if (!isReady()) {
            return;
        }
        try {
            pending.writeTo(stream);
            stream.flush();
            pending.reset();
        } catch (IOException e) {
            disconnect();
            throw new UncheckedIOException("Broken connection to the printer", e);
        }
    }
}
