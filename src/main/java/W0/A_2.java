/*
 * Decodes UPC-E rows on top of UPCEANReader: decodeMiddle reads six digits from L or G patterns
 * and records which ones were G as a six-bit parity value. t turns that value into the number
 * system digit and the check digit, and decodeEnd matches the end guard. checkChecksum expands the
 * result to twelve digits with s so the inherited check can verify it.
 */
package W0;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

public final class A_2 extends UPCEANReader {
    /**
     * Six unit widths passed to UPCEANReader.findGuardPattern in decodeEnd.
     */
    private static final int[] j = {1, 1, 1, 1, 1, 1};
    /**
     * Parity values indexed by check digit, row 0 for number system 0 and row 1 for 1; each row-1
     * entry is 63 minus row 0's, the same six bits inverted, as in 56 (111000) and 7 (000111).
     */
    static final int[][] k = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    private final int[] i;

    public A_2() {
        super();
        this.i = new int[4];
    }

    // Expands the six compressed digits into the full twelve-digit form.
    public static String s(String upce) {
        char[] digits = new char[6];
        // Needs at least seven characters. Example: "01234565" has digits 123456 and last digit 6,
        // so the default branch gives 0, 12345, 0000, 6 and then check digit 5, making
        // "012345000065".
        upce.getChars(1, 7, digits, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char last = digits[5];
        switch (last) {
            case '0':
            case '1':
            case '2':
                result.append(digits, 0, 2);
                result.append(last);
                result.append("0000");
                result.append(digits, 2, 3);
                break;
            case '3':
                result.append(digits, 0, 3);
                result.append("00000");
                result.append(digits, 3, 2);
                break;
            case '4':
                result.append(digits, 0, 4);
                result.append("00000");
                result.append(digits[4]);
                break;
            default:
                result.append(digits, 0, 5);
                result.append("0000");
                result.append(last);
                break;
        }

        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }

    // Derives the leading number system digit and the trailing check digit from the parity bits.
    private static void t(StringBuilder result, int parity) throws NotFoundException {
        for (int system = 0; system <= 1; system++) {
            for (int digit = 0; digit < 10; digit++) {
                // Row 0 is searched first; parity 56 yields system '0' and check digit '0', and a
                // value found in neither row throws.
                if (parity == k[system][digit]) {
                    result.insert(0, (char) (system + 48));
                    result.append((char) (digit + 48));
                    return;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    protected boolean checkChecksum(String upce) throws FormatException {
        return super.checkChecksum(s(upce));
    }

    @Override
    protected int[] decodeEnd(BitArray row, int rowOffset) throws NotFoundException {
        return UPCEANReader.findGuardPattern(row, rowOffset, true, j);
    }

    @Override
    protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
        int[] counters = this.i;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int rowSize = row.getSize();
        int patternStart = startRange[1];
        int parityBits = 0;
        for (int digitIndex = 0; digitIndex < 6 && patternStart < rowSize; digitIndex++) {
            // Indices 0 to 9 are L patterns and 10 to 19 are G patterns, so % 10 is the digit, and
            // an index of 10 or more sets that digit's parity bit, with the first digit highest.
            int bestMatch = UPCEANReader.decodeDigit(row, counters, patternStart, UPCEANReader.L_AND_G_PATTERNS);
            result.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                patternStart += counter;
            }
            if (bestMatch >= 10) {
                parityBits |= 1 << (5 - digitIndex);
            }
        }
        t(result, parityBits);
        // The end of the sixth digit, where decodeEnd looks for the guard.
        return patternStart;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }
}
