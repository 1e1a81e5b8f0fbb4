/*
 * Measuring and padding helpers for fixed-width text layout. alignWidths makes a group of wrappers
 * equally tall by line count. The pad functions widen a string to a target length by cycling
 * through a pad string on the left, the right or both sides, chosen by an alignment style. The max
 * functions find the longest string in a list, either raw or with trailing whitespace dropped, and
 * the ...Of variants simply delegate to them.
 */
package text.format;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import receipt.template.Centre;
import receipt.template.Right;
import receipt.template.StyleBase;

public final class TextLayoutKt {
    /**
     * Finds the largest lineCount(), counting null entries as 0, pads each non-null wrapper to it
     * and returns it; an empty collection returns 0 and pads nothing. E.g. counts 1, 3, 2 give 3,
     * and the first and third wrappers are padded to 3.
     */
    public static final <C extends Collection<? extends TextWrapper>> int alignWidths(C collection) {
        Iterator i = collection.iterator();
        Comparable maxValue;
        if(!i.hasNext()) {
            maxValue = null;
        } else {
            TextWrapper first = (TextWrapper)i.next();
            maxValue = first != null?first.lineCount():0;
            while(i.hasNext()) {
                TextWrapper t = (TextWrapper)i.next();
                Comparable v = t != null?t.lineCount():0;
                if(maxValue.compareTo(v) < 0) {
                    maxValue = v;
                }
            }
        }
        Integer maxCount = (Integer)maxValue;
        if(maxCount != null) {
            int max = maxCount.intValue();
            Iterator padIterator = collection.iterator();

            while(padIterator.hasNext()) {
                TextWrapper t = (TextWrapper)padIterator.next();
                if(t != null) {
                    t.padToLineCount(max);
                }
            }

            return max;
        } else {
            return 0;
        }
    }

    /**
     * Longest length once trailing chars accepted by CharsKt.isWhitespace are dropped. A string made only of
     * such chars contributes 0, and an empty list gives 0.
     */
    public static final int maxTrimmedLength(LinkedList<String> list) {
        int max = 0;
        for (String str : list) {
            // Scans back to the last non-whitespace char; its index plus one is the trimmed
            // length, e.g. "ab  " gives 2.
            for (int i = str.length() - 1; -1 < i; --i) {
                if (!CharsKt.isWhitespace(str.charAt(i))) {
                    int len = i + 1;
                    if (len > max) max = len;
                    break;
                }
            }
        }
        return max;
    }

    public static final String padEnd(
            CharSequence s,
            int maxLength,
            String pad
    ) {
        // Pad chars cycle from the start of pad, e.g. padEnd("ab", 5, "-=") gives "ab-=-"; a
        // string already at or past maxLength comes back unchanged, and an empty pad throws
        // ArithmeticException from the modulo once padding is needed.
        StringBuilder buffer = new StringBuilder(s);
        int index = 0;
        int padLength = pad.length();
        while (buffer.length() < maxLength) {
            buffer.append(pad.charAt(index++ % padLength));
        }
        return buffer.toString();
    }

    public static final String pad(
            CharSequence s,
            int maxLength,
            StyleBase align,
            String pad
    ) {
        // Right pads on the left; Centre puts half the gap, rounded down, on the left and the rest
        // on the right; any other style, null included, pads on the right. E.g. "ab" centred to 7
        // with "-" gives "--ab---".
        if (Intrinsics.areEqual(align, Right.INSTANCE))
            return padStart(s, maxLength, pad);
        if (Intrinsics.areEqual(align, Centre.INSTANCE)) {
            int d = ((maxLength - s.length()) / 2);
            s = padStart(s, d + s.length(), pad);
        }
        return padEnd(s, maxLength, pad);
    }

    public static final int maxTrimmedLengthOf(
            LinkedList<String> list
    ) {
        return TextLayoutKt.maxTrimmedLength(list);
    }

    public static final String padStart(
            CharSequence s,
            int length,
            String pad
    ) {
        StringBuilder buffer = new StringBuilder();
        int index = 0;
        int padLength = pad.length();
        // Only the gap is built from pad, so the cycle starts at pad's first char: padStart("ab",
        // 5, "-=") gives "-=-ab", and a zero or negative gap returns s unchanged.
        int l = length - s.length();
        while (buffer.length() < l) {
            buffer.append(pad.charAt(index++ % padLength));
        }
        buffer.append(s);
        return buffer.toString();
    }

    public static final int maxLengthOf(LinkedList<String> list) {
        return maxLength(list);
    }

    /**
     * Longest raw length with trailing whitespace counted; an empty list gives 0 and a null
     * element throws NullPointerException.
     */
    public static final int maxLength(LinkedList<String> list) {
        Iterator i = list.iterator();
        Comparable maxValue;
        if (!i.hasNext()) {
            maxValue = null;
        } else {
            String t = (String) i.next();
            maxValue = t.length();
            while (i.hasNext()) {
                t = (String) i.next();
                Comparable v = t.length();
                if (maxValue.compareTo(v) < 0) {
                    maxValue = v;
                }
            }
        }
        Integer max = (Integer) maxValue;
        return max != null ? max.intValue() : 0;
    }
}
