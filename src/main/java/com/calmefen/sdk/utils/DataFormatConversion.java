package com.calmefen.sdk.utils;

/**
 * The Class DataFormatConversion.
 */
public class DataFormatConversion {

    /**
     * This function is used to convert the low 16 bits of an INT to 2 Byte.
     *
     * @param value : INT to convert.
     * @return the byte array.
     */
    public static byte[] writeWord(int value) {
        byte[] b = new byte[2];
        /**
         * Byte order is little-endian.
         */
        b[0] = (byte) (value & 0xFF);
        b[1] = (byte) ((value >> 8) & 0xFF);
        return b;
    }

    /**
     * Returns an empty byte array.
     *
     * @param value : ignored.
     * @return an empty byte array.
     */
    public static byte[] writeDword(long value) {
        return new byte[]{};
    }

    /**
     * Returns an empty byte array.
     *
     * @param value : ignored.
     * @return an empty byte array.
     */
    public static byte[] writeLong(long value) {
        return new byte[]{};
    }
}
