/*
 * Reads the fixed fields of a 32-bit ELF file header through an ElfReader and stores them in the
 * inherited ElfHeader fields. It then acts as the factory for 32-bit relocation, symbol and
 * program-header readers. Each factory method passes this header along, so the entry classes can
 * find their data from its offsets, sizes and byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfHeader {

    private final ElfReader reader;

    public Elf32Header(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;

        this.reader = reader;
        // One four-byte buffer, ordered to match the file's endianness, is reused for every read
        // below.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        entryPoint = reader.readShort(buffer, 0x10);
        sectionOffset = reader.readInt(buffer, 0x1C);
        programOffset = reader.readInt(buffer, 0x20);
        sectionEntrySize = reader.readShort(buffer, 0x2A);
        programCount = reader.readShort(buffer, 0x2C);
        programEntrySize = reader.readShort(buffer, 0x2E);
        sectionCount = reader.readShort(buffer, 0x30);
        sectionNameIndex = reader.readShort(buffer, 0x32);
    }

    @Override
    public ElfEntries relocationEntries(long offset, int index) throws IOException {
        return new ElfRelocation32(reader, this, offset, index);
    }

    @Override
    public ElfSymbolEntries symbolEntries(long index) throws IOException {
        return new Elf32Symbol(reader, this, index);
    }

    @Override
    public ElfProgramEntries programEntries(int index) throws IOException {
        return new Elf32ProgramHeader(reader, this, index);
    }

}
