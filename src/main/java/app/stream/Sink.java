package app.stream;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

/**
 * Okio-based IO sink
 */
public interface Sink extends Closeable, Flushable {

    /** Returns the timeout for this sink. */
    Timeout timeout();

    void write(Buffer source, long byteCount);

    @Override
    void flush();

    /**
     * This is redeclared without IOException, unlike Source.close.
     */
    @Override
    void close();
}
