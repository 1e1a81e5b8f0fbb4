/*
 * Declares the read side of the stream layer: reading into an Okio Buffer, a Timeout and close.
 */
package app.stream;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * Okio-based IO source
 */
public interface Source extends Closeable {

    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
