/*
 * Reads one 64-bit symbol entry at sectionOffset + index * sectionEntrySize: an int name offset,
 * then longs at +8, +16 and +40. With sectionOffset 2000, entry size 48 and index 2, the position
 * is 2096.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Symbol extends ElfSymbolEntries {

    public Elf64Symbol(ElfReader reader, ElfHeader header, long symbolAddress) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long position = header.sectionOffset + symbolAddress * header.sectionEntrySize;
        nameOffset = reader.readInt(buffer, position);
        value = reader.readLong(buffer, position+8);
        size = reader.readLong(buffer, position+16);
        extra = reader.readLong(buffer, position+40);
    }
}
