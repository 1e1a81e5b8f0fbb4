/*
 * Declares buffered read operations over an Okio Buffer; the type is also usable as a Source, a
 * ReadableByteChannel or an InputStream.
 */
package app.stream;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

/**
 * Okio-based IO source
 */
public interface BufferedSource extends Source, ReadableByteChannel {

    boolean exhausted();


    Buffer buffer();

    /**
     * request answers with a boolean, whereas require declares EOFException, so a caller can
     * either check for the bytes or fail.
     */
    boolean request(long byteCount);


    boolean rangeEquals(long offset, ByteString bytes);

    void require(long byteCount) throws EOFException;


    byte readByte() throws EOFException;

    short readShort() throws EOFException;


    int readInt() throws EOFException;



    /**
     * Fixed-length reads declare EOFException, while readUtf8, readString and readAllByteArray
     * declare no checked exception.
     */
    ByteString readByteString(long byteCount) throws EOFException;

    String readUtf8(long byteCount);

    String readUtf8();

    String readString(Charset charset);

    byte[] readByteArray(long byteCount) throws EOFException;

    byte[] readAllByteArray();

    void readFully(byte[] sink) throws EOFException;

    long readLongLe() throws EOFException;

    int readIntLe() throws EOFException;

    short readShortLe() throws EOFException;

    void skip(long byteCount);

    long indexOf(byte b);

    InputStream inputStream();

}
