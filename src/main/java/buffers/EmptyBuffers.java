/*
 * Supplies a newly allocated zero-capacity heap ByteBuffer on every call.
 */
package buffers;

import java.nio.ByteBuffer;

public class EmptyBuffers {

    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
