/*
 * Reads one int from the 32-bit program-header entry at index, at programOffset + index *
 * programEntrySize + 28. With programOffset 52, entry size 32 and index 2, it reads at 52 + 64 +
 * 28 = 144.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32ProgramHeader extends ElfProgramEntries {

    public Elf32ProgramHeader(ElfReader reader, ElfHeader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        fileOffset = reader.readInt(buffer, header.programOffset + index * header.programEntrySize + 28);
    }
}
