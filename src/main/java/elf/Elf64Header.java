/*
 * Reads the fixed fields of a 64-bit ELF header into the inherited ElfHeader fields and builds the
 * 64-bit relocation, symbol and program-header readers, each given this header for offsets, sizes
 * and byte order. Unlike the 32-bit header, it reads the two table offsets as longs at 0x20 and
 * 0x28, which moves every later field further into the header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfHeader {

    private final ElfReader reader;

    public Elf64Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;

        this.reader = reader;
        // The buffer is eight bytes so the long reads fit, and the short reads reuse the same
        // buffer.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        entryPoint = reader.readShort(buffer, 0x10);
        sectionOffset = reader.readLong(buffer, 0x20);
        programOffset = reader.readLong(buffer, 0x28);
        sectionEntrySize = reader.readShort(buffer, 0x36);
        programCount = reader.readShort(buffer, 0x38);
        programEntrySize = reader.readShort(buffer, 0x3A);
        sectionCount = reader.readShort(buffer, 0x3C);
        sectionNameIndex = reader.readShort(buffer, 0x3E);
    }

    @Override
    public ElfEntries relocationEntries(long offset, int index) throws IOException {
        return new ElfRelocation64(reader, this, offset, index);
    }

    @Override
    public ElfSymbolEntries symbolEntries(long index) throws IOException {
        return new Elf64Symbol(reader, this, index);
    }

    @Override
    public ElfProgramEntries programEntries(int index) throws IOException {
        return new Elf64ProgramHeader(reader, this, index);
    }

}
