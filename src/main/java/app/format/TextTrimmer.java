/*
 * Trims a string either of plain spaces only or of all whitespace.
 */
package app.format;

import kotlin.text.StringsKt;

public final class TextTrimmer {
    // With trimSpaces only ' ' is stripped from both ends, otherwise all whitespace
    public static final String trim(String text, boolean trimSpaces) {
        CharSequence value;
        if (trimSpaces) {
            int i2 = 0;
            int length = text.length() - 1;
            int i3 = 0;
            // The first phase (i3 == 0) moves i2 past leading spaces and the second moves length
            // back over trailing ones, e.g. "  a b " gives "a b" and "\t x " keeps the tab; an
            // empty or all-space string ends with i2 past length and gives "".
            while (true) {
                if (i2 > length) {
                    break;
                }
                boolean z = true;
                if (text.charAt(i3 == 0 ? i2 : length) != ' ') {
                    z = false;
                }
                if (i3 != 0) {
                    if (!z) {
                        break;
                    }
                    length--;
                } else if (!z) {
                    i3 = 1;
                } else {
                    i2++;
                }
            }
            value = text.subSequence(i2, length + 1);
        } else {
            value = StringsKt.trim(text);
        }
        return value.toString();
    }
}
