/*
 * Reads one relocation record of two four-byte ints from a table starting at offset. Records are 8
 * bytes apart, so record 5 of a table at 0x400 starts at 0x428 and its second int is at 0x42C.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfRelocation32 extends ElfEntries {

    public ElfRelocation32(ElfReader reader, ElfHeader header, long offset, int relocNumber) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long position = offset + relocNumber * 8;
        relocationOffset = reader.readInt(buffer, position);
        relocationInfo = reader.readInt(buffer, position+4);
    }
}
