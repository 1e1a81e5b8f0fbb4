/*
 * Declares buffered write operations over an Okio Buffer. Each write method returns a BufferedSink
 * so that calls can be chained, and the type is also usable as a Sink and as a
 * WritableByteChannel.
 */
package app.stream;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

/**
 * Okio-based IO sink
 */
public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    @Override
    void flush();

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);
}
