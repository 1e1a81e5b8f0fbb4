/*
 * Reads one int from the 64-bit program-header entry at index, at programOffset + index *
 * programEntrySize + 0x2C. For offset 64, entry size 56 and index 1, that is 64 + 56 + 44 = 164.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64ProgramHeader extends ElfProgramEntries {

    public Elf64ProgramHeader(ElfReader reader, ElfHeader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        fileOffset = reader.readInt(buffer, header.programOffset + index * header.programEntrySize + 0x2C);
    }
}
