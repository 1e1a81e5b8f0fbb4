/*
 * Decodes Codabar from one BitArray row: k stores alternating run widths in b, and j finds the
 * first black run that starts an A to D character. decodeRow reads characters eight runs apart,
 * seven elements plus a gap, putting indices into d in a until a second A to D appears or the runs
 * end. m checks every width against the decoded characters' averages before the indices become
 * text.
 */
package W0;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

public final class CodaBarReader extends OneDReader {
    private int c;
    private int[] b;
    private final StringBuilder a;
    private static final char[] f = {'A', 'B', 'C', 'D'};
    static final char[] d = "0123456789-$:/.+ABCD".toCharArray();
    /**
     * Seven-bit element patterns aligned with d: bit 6 is the first element, bit 0 the last, and a
     * set bit marks a wide element.
     */
    static final int[] e = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};

    public CodaBarReader() {
        a = new StringBuilder(20);
        b = new int[80];
        c = 0;
    }

    static boolean h(char[] charArray, char charValue) {
        if (charArray != null) {
            for (char candidate : charArray) {
                if (candidate == charValue) {
                    return true;
                }
            }
        }
        return false;
    }

    // Appends a run length, growing the buffer when it is full.
    private void i(int run) {
        int[] counters = this.b;
        int length = this.c;
        counters[length] = run;
        int newLength = length + 1;
        this.c = newLength;
        if (newLength >= counters.length) {
            int[] grown = new int[newLength * 2];
            System.arraycopy(counters, 0, grown, 0, newLength);
            this.b = grown;
        }
    }

    private int j() throws NotFoundException {
        for (int start = 1; start < this.c; start += 2) {
            int charOffset = l(start);
            if (charOffset != -1 && h(f, d[charOffset])) {
                int patternSize = 0;
                for (int index = start; index < start + 7; index++) {
                    patternSize += this.b[index];
                }
                // Later candidates need a preceding white run of at least half their seven-run
                // width, halved in integers: runs summing to 41 need 20.
                if (start == 1 || this.b[start - 1] >= patternSize / 2) {
                    return start;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    // Records the lengths of alternating runs starting at the first unset bit.
    private void k(BitArray row) throws NotFoundException {
        // Index 0 gets the white run at the start position; the runs then alternate.
        this.c = 0;
        // Leading black pixels are skipped, and a row with no unset bit throws.
        int position = row.getNextUnset(0);
        int end = row.getSize();
        if (position >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = true;
        int count = 0;
        for (; position < end; position++) {
            // A pixel extends the current run while row.get differs from isWhite, so isWhite true
            // counts unset pixels; an equal pixel closes the run and starts the next one with
            // count 1.
            if (row.get(position) != isWhite) {
                count++;
            } else {
                i(count);
                isWhite = !isWhite;
                count = 1;
            }
        }
        i(count);
    }

    // Decodes the seven runs at the given position into a character index, or -1.
    private int l(int position) {
        int end = position + 7;
        // One more run must follow the seven elements: the gap or trailing white that decodeRow
        // reads.
        if (end >= this.c) {
            return -1;
        }
        int[] counters = this.b;
        int maxBar = 0;
        int minBar = Integer.MAX_VALUE;
        for (int index = position; index < end; index += 2) {
            int width = counters[index];
            if (width < minBar) {
                minBar = width;
            }
            if (width > maxBar) {
                maxBar = width;
            }
        }
        // Bars at even offsets and spaces at odd ones get separate thresholds midway between their
        // shortest and longest widths, and only a width above it is wide: bars 2, 2, 6, 2 give
        // threshold 4, so the third is wide; equal widths make none wide.
        int thresholdBar = (minBar + maxBar) / 2;
        int maxSpace = 0;
        int minSpace = Integer.MAX_VALUE;
        for (int index = position + 1; index < end; index += 2) {
            int width = counters[index];
            if (width < minSpace) {
                minSpace = width;
            }
            if (width > maxSpace) {
                maxSpace = width;
            }
        }
        int thresholdSpace = (minSpace + maxSpace) / 2;
        int bitMask = 128;
        int pattern = 0;
        for (int index = 0; index < 7; index++) {
            bitMask >>= 1;
            if (counters[position + index] > ((index & 1) == 0 ? thresholdBar : thresholdSpace)) {
                pattern |= bitMask;
            }
        }
        int candidate = 0;
        while (true) {
            int[] encodings = e;
            if (candidate >= encodings.length) {
                return -1;
            }
            if (encodings[candidate] == pattern) {
                return candidate;
            }
            candidate++;
        }
    }

    // Checks that every run width lies within the bounds derived from the average narrow and wide widths.
    private void m(int start) throws NotFoundException {
        // Categories are 0 narrow bar, 1 narrow space, 2 wide bar and 3 wide space, taken from the
        // element's parity and its pattern bit.
        int[] sizes = new int[4];
        int[] counts = new int[4];
        int end = a.length() - 1;
        int position = start;
        int index = 0;
        while (true) {
            // a still holds indices into e here; elements run last to first so the pattern's low
            // bit belongs to the current element.
            int pattern = e[a.charAt(index)];
            for (int element = 6; element >= 0; element--) {
                int category = (element & 1) + ((pattern & 1) << 1);
                sizes[category] = sizes[category] + b[position + element];
                counts[category] = counts[category] + 1;
                pattern >>= 1;
            }
            if (index >= end) {
                break;
            }
            position += 8;
            index++;
        }
        float[] maxes = new float[4];
        float[] mins = new float[4];
        for (int narrow = 0; narrow < 2; narrow++) {
            mins[narrow] = 0.0f;
            int wide = narrow + 2;
            float narrowAverage = (float) sizes[narrow] / counts[narrow];
            float wideAverage = (float) sizes[wide] / counts[wide];
            // Narrow widths may range from zero to the midpoint of the narrow and wide averages,
            // where wide widths begin; wide ones are capped at twice their total plus 1.5, over
            // their count. Example: narrow bars averaging 2 and three wide bars totalling 18 give
            // boundary 4 and cap (36 + 1.5) / 3 = 12.5.
            maxes[narrow] = mins[wide] = (narrowAverage + wideAverage) / 2.0f;
            maxes[wide] = (sizes[wide] * 2.0f + 1.5f) / counts[wide];
        }
        int checkIndex = 0;
        while (true) {
            int pattern = e[a.charAt(checkIndex)];
            for (int element = 6; element >= 0; element--) {
                int category = (element & 1) + ((pattern & 1) << 1);
                float size = b[start + element];
                if (size < mins[category] || size > maxes[category]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                pattern >>= 1;
            }
            if (checkIndex >= end) {
                return;
            }
            start += 8;
            checkIndex++;
        }
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException {

        int[] counters = this.b;
        Arrays.fill(counters, 0);
        k(row);
        int startOffset = j();
        this.a.setLength(0);
        int current = startOffset;
        int next;
        while (true) {
            int charOffset = l(current);
            if (charOffset == -1) {
                throw NotFoundException.getNotFoundInstance();
            }
            this.a.append((char) charOffset);
            next = current + 8;
            // The length test keeps the start character from ending the loop, so the next A to D
            // is taken as the stop character.
            if ((this.a.length() > 1 && h(f, d[charOffset])) || next >= this.c) {
                break;
            }
            current = next;
        }
        current += 7;
        int trailingWhitespace = this.b[current];
        int lastPatternSize = 0;
        // Sums the last character's seven runs, which begin at next - 8; when runs follow the
        // symbol, the white run after it must be at least half that width.
        for (int offset = -8; offset < -1; offset++) {
            lastPatternSize += this.b[next + offset];
        }
        if (next < this.c && trailingWhitespace < lastPatternSize / 2) {
            throw NotFoundException.getNotFoundInstance();
        }
        m(startOffset);
        for (int index = 0; index < this.a.length(); index++) {
            StringBuilder text = this.a;
            text.setCharAt(index, d[text.charAt(index)]);
        }
        char startChar = this.a.charAt(0);
        if (!h(f, startChar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (!h(f, this.a.charAt(this.a.length() - 1))) {
            throw NotFoundException.getNotFoundInstance();
        }
        // At least four characters are needed: start, stop and two more.
        if (this.a.length() <= 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Only the presence of RETURN_CODABAR_START_END matters, not its value; without it the
        // start and stop characters are dropped.
        if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
            this.a.deleteCharAt(this.a.length() - 1);
            this.a.deleteCharAt(0);
        }
        int runningCount = 0;
        // left sums all runs before the start character, so offsets count from the first unset
        // pixel where k began; the loop below adds runs up to current, ending just after the last
        // character's final bar.
        for (int index = 0; index < startOffset; index++) {
            runningCount += this.b[index];
        }
        float left = runningCount;
        while (startOffset < current) {
            runningCount += this.b[startOffset];
            startOffset++;
        }

        String text = this.a.toString();
        float y = rowNumber;
        return new Result(text, null, new ResultPoint[]{new ResultPoint(left, y), new ResultPoint(runningCount, y)}, BarcodeFormat.CODABAR);
    }
}
