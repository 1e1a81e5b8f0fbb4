package app.base58;

import java.util.Arrays;

/**
 * Encodes bytes as Base58 text; each leading zero byte becomes one leading '1'.
 */
public class Base58 {
    public static final char[] BASE58_ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final int[] INDEX_TABLE = new int[128];
    private static final char LEADING_CHAR = BASE58_ALPHABET[0];

    static {
        Arrays.fill(INDEX_TABLE, -1);
        for (int i = 0; i < BASE58_ALPHABET.length; i++) {
            // Maps an ASCII character to its digit value; -1 marks characters outside the
            // alphabet.
            INDEX_TABLE[BASE58_ALPHABET[i]] = i;
        }
    }

    // Divides the big-endian number in place (from firstDigit on) and returns the remainder.
    private static byte divmod(byte[] number, int firstDigit, int base, int divisor) {
        int remainder = 0;
        for (int i = firstDigit; i < number.length; i++) {
            int digit = (int) number[i] & 255;
            int temp = (remainder * base) + digit;
            number[i] = (byte) (temp / divisor);
            remainder = temp % divisor;
        }
        return (byte) remainder;
    }

    public static String encode(byte[] input) {
        // Empty input gives an empty string, not a single '1'.
        if (input.length == 0) {
            return "";
        }
        int zeroCount = 0;
        while (zeroCount < input.length && input[zeroCount] == 0) {
            zeroCount++;
        }
        byte[] temp = Arrays.copyOf(input, input.length);
        // Two characters per byte is enough, since one byte needs about 1.37 Base58 digits.
        char[] encoded = new char[temp.length * 2];
        int outputStart = encoded.length;
        int inputStart = zeroCount;
        while (inputStart < temp.length) {
            outputStart--;
            encoded[outputStart] = BASE58_ALPHABET[divmod(temp, inputStart, 256, 58)];
            // Skips bytes already divided down to zero, so later passes do less work.
            if (temp[inputStart] == 0) {
                inputStart++;
            }
        }
        while (outputStart < encoded.length && encoded[outputStart] == LEADING_CHAR) {
            outputStart++;
        }
        // Adds one '1' per leading zero byte: {0,0,1} encodes as "112".
        while (true) {
            zeroCount--;
            if (zeroCount >= 0) {
                outputStart--;
                encoded[outputStart] = LEADING_CHAR;
            } else {
                return new String(encoded, outputStart, encoded.length - outputStart);
            }
        }
    }
}
