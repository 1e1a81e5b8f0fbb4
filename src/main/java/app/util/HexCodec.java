/*
 * Turns a char array of hex digit pairs into an int array of byte values from 0 to 255. Bad input
 * is reported with a short quoted excerpt of the surrounding characters, and the input can
 * optionally be overwritten with random characters afterwards.
 */
package app.util;

public final class HexCodec {
    public static final HexCodec INSTANCE = new HexCodec();
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static final byte[] zeroBytes = {0};
    public static final int[] zeroInts = {0};

    /**
     * Mask bit 2 sets offset to 0 and bit 4 sets wipeInput to false.
     */
    public static int[] decode$default(HexCodec codec, char[] cArr, int i, boolean z, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 0;
        }
        if ((i2 & 4) != 0) {
            z = false;
        }
        return codec.decode(cArr, i, z);
    }

    // Decodes hex digit pairs from offset on; optionally wipes the input afterwards
    public final int[] decode(char[] chars, int offset, boolean wipeInput) {
        // An odd digit count fails before anything is decoded, and an offset equal to the length
        // gives an empty array; "1F" decodes to 1*16+15 = 31.
        int length = chars.length - offset;
        if (length % 2 != 0) {
            throw new IllegalArgumentException("!" + excerpt(chars, offset, offset) + " (" + length + ")");
        }
        int[] values = new int[length / 2];
        for (int index = offset; index < chars.length; index += 2) {
            int high = hexValue(chars, offset, index);
            int low = hexValue(chars, offset, index + 1);
            values[(index - offset) / 2] = high * 16 + low;
        }
        if (wipeInput) {
            // Wiping happens only after every pair has decoded, so a failed decode leaves the
            // input as it was.
            SecureRandomKt.fillRandomChars(chars);
        }
        return values;
    }

    public final int hexValue(char[] chars, int offset, int index) {
        int d = chars[index];
        boolean z = false;
        if (48 <= d && d < 58) {
            z = true;
        }
        if (z) {
            return d - 48;
        }
        // 'A' to 'F' are 65 to 70, so subtracting 55 gives 10 to 15; lower case subtracts 87 for
        // the same result.
        if (65 <= d && d < 71) {
            return d - 55;
        }
        if (97 <= d && d < 103) {
            return d - 87;
        }
        throw new IllegalArgumentException("'" + ((char) d) + "' != " + excerpt(chars, offset, index) + " (" + index + ")");
    }

    // Quotes the characters around index for error messages
    public final String excerpt(char[] chars, int offset, int index) {
        int i = chars.length - 1;
        // The window is index±2, clamped to offset and the last char. For "0123456789" at index 5
        // this gives positions 3 to 7, quoted as '..34567..'; the leading marker depends on start
        // > 0.
        int start = kotlin.ranges.RangesKt.coerceAtLeast(index - 2, offset);
        int end = kotlin.ranges.RangesKt.coerceAtMost(index + 2, i);
        return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.slice(chars, new kotlin.ranges.IntRange(start, end)), "", start > 0 ? "'.." : "'", end < i ? "..'" : "'", -1, "...", null);
    }
}
