/*
 * Reads one 32-bit symbol entry as four ints, found at sectionOffset plus index times
 * sectionEntrySize. With sectionOffset 1000, entry size 40 and index 3, the position is 1120 and
 * the reads land at 1120, 1124, 1128 and 1140.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Symbol extends ElfSymbolEntries {

    public Elf32Symbol(ElfReader reader, ElfHeader header, long symbolAddress) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long position = header.sectionOffset + symbolAddress * header.sectionEntrySize;
        nameOffset = reader.readInt(buffer, position);
        value = reader.readInt(buffer, position+4);
        size = reader.readInt(buffer, position+8);
        extra = reader.readInt(buffer, position+20);
    }
}
