/*
 * Breaks receipt text into lines of a given width and pads them by a justification style. getLines
 * builds the list lazily through buildLines, which splits on newlines, drops blank lines unless
 * told to keep them, and rewraps over-long lines with wrapLines and readWord. The result is cached
 * in lines, so the width passed on later calls has no effect; nothing shown here clears the cache,
 * not even append or setJustification. justify pads the cached lines in place, and padToLineCount
 * and fillLine (through applyEndStyle) append to the same list.
 */
package text.format;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import receipt.template.Centre;
import receipt.template.Fill;
import receipt.template.LeftOption;
import receipt.template.Right;
import receipt.template.StyleBase;
import receipt.template.UnderlineOption;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public final class TextWrapper implements Iterable<String>, KMappedMarker {
    /**
     * Characters after which a word ends when wrapping. The char-varargs constructor always
     * includes space, tab and hyphen, plus any extra characters passed in.
     */
    public final Set<Character> breakChars;
    /**
     * Read only by justify (Fill) and applyEndStyle (UnderlineOption). Padding direction comes
     * from justification through resolveJustification.
     */
    public StyleBase explicitJustification;
    public LinkedList<String> lines;
    public StyleBase justification;
    public final boolean keepBlankLines;
    public String text;

    public TextWrapper(String str, StyleBase styleBase, boolean z, Set<Character> breakChars) {
        this.keepBlankLines = z;
        this.breakChars = breakChars;
        this.text = str;
        this.justification = styleBase;
    }

    public TextWrapper(String str, StyleBase styleBase, boolean z, char... moreChars) {
        this(str, styleBase, z, SetsKt.plus(SetsKt.setOf(new Character[]{Character.valueOf(' '), Character.valueOf('\t'), Character.valueOf('-')}), ArraysKt.toSet(moreChars)));
    }

    public /* synthetic */ TextWrapper(String str, StyleBase styleBase, boolean z, char[] cArr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge. Mask bit 1 makes text null, bit 2 makes the style null,
        // and bit 4 makes keepBlankLines true. For example, mask 5 gives null text with blank
        // lines kept.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : styleBase, (i & 4) != 0 ? true : z, cArr);
    }

    public final void setJustification(StyleBase styleBase) {
        this.justification = styleBase;
    }

    public final StyleBase getExplicitJustification() {
        return this.explicitJustification;
    }

    public final void setExplicitJustification(StyleBase styleBase) {
        this.explicitJustification = styleBase;
    }

    public final String getText() {
        String str = this.text;
        // Null text is read as an empty string, so splitting and padding never see null.
        return str == null ? "" : str;
    }

    public static /* synthetic */ LinkedList getLines$default(TextWrapper textWrapper, Integer num, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        return textWrapper.getLines(num);
    }

    public static /* synthetic */ TextWrapper append$default(TextWrapper textWrapper, String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return textWrapper.append(str, z);
    }

    public final int lineCount() {
        return getLines$default(this, null, 1, null).size();
    }

    public final int maxLineLength() {
        return TextLayoutKt.maxLengthOf(getLines$default(this, null, 1, null));
    }

    /**
     * Pads every line to width num in the resolved style, defaulting to LEFT. With a null num it
     * only builds or reads the cached lines. It returns the longest line length after padding.
     * Because getLines caches, num sets the wrap width only if lines were not built yet.
     */
    public final int justify(Integer num) {
        String text;
        LinkedList<String> lines = getLines(num);
        if (num != null) {
            int i = num.intValue();
            int size = lines.size() - 1;
            if (size >= 0) {
                int i2 = 0;
                while (true) {
                    // Only the last line of a fill style is padded with the text itself
                    if (i2 != size || !(getExplicitJustification() instanceof Fill) || (text = getText()).length() == 0) {
                        // Every line pads with a single space, except a Fill style's last line
                        // when the text is non-empty.
                        text = " ";
                    }
                    String text2 = text;
                    String str = lines.get(i2);
                    StyleBase resolveJustification = resolveJustification();
                    if (resolveJustification == null) {
                        resolveJustification = LeftOption.LEFT;
                    }
                    lines.set(i2, TextLayoutKt.pad(str, i, resolveJustification, text2));
                    if (i2 == size) {
                        break;
                    }
                    i2++;
                }
            }
        }
        return maxLineLength();
    }

    /**
     * With z true, str is appended to the existing text; otherwise it replaces the text.
     * append$default defaults z to false, so it replaces. Lines already built are not rebuilt.
     */
    public final TextWrapper append(String str, boolean z) {
        String str2;
        if (z && (str2 = this.text) != null) {
            str = str2 + str;
        }
        this.text = str;
        return this;
    }

    public final LinkedList<String> getLines(Integer num) {
        if (this.lines == null) {
            this.lines = buildLines(num);
        }
        LinkedList<String> linkedList = this.lines;
        if (linkedList != null) {
            return linkedList;
        }
        throw new IllegalStateException();
    }

    @Override
    public String toString() {
        return "'" + getText() + "'";
    }

    /**
     * Without an explicit width, the longest line sets the width, so no line wraps. Lines are
     * visited from last to first, so inserting wrapped pieces does not shift the lines still to be
     * visited. Example at width 3 with lines ["ab cd","x"]: "x" fits; "ab cd" wraps to
     * ["ab","cd"], which are inserted at 0, giving ["ab","cd","ab cd","x"]. remove(0+2) then drops
     * the original line.
     */
    public final LinkedList<String> buildLines(Integer lineWidth) {
        LinkedList<String> linkedList = new LinkedList<>();
        // Lines matched by StringsKt.isBlank are dropped unless keepBlankLines is set.
        for (String str : StringsKt.split(getText(), new String[]{"\n"}, false, 0)) {
            if (this.keepBlankLines || !StringsKt.isBlank(str)) {
                linkedList.add(str);
            }
        }
        int maxLengthOf = lineWidth != null ? lineWidth.intValue() : TextLayoutKt.maxLengthOf(linkedList);
        int size = linkedList.size() - 1;
        if (size >= 0) {
            while (true) {
                int i = size - 1;
                String str2 = (String) linkedList.get(size);
                if (str2.length() > maxLengthOf) {
                    LinkedList<String> wrapLines = wrapLines(maxLengthOf, str2);
                    linkedList.addAll(size, wrapLines);
                    linkedList.remove(size + wrapLines.size());
                }
                if (i < 0) {
                    break;
                }
                size = i;
            }
        }
        return linkedList;
    }

    // Splits a line into lines of at most the given width; a word longer than the width is cut into pieces
    public final LinkedList<String> wrapLines(int width, String str) {
        // Any non-blank line is longer than a width of zero or less, so an explicit width at or
        // below zero makes buildLines throw for such a line.
        if (width <= 0) {
            throw new IllegalArgumentException(width + " != '" + str + "'");
        }
        LinkedList<String> linkedList = new LinkedList<>();
        StringBuilder word = new StringBuilder();
        StringBuilder line = new StringBuilder();
        int pos = 0;
        while (pos < str.length()) {
            pos = readWord(pos, str, word);
            int lineLength = line.length();
            int wordLength = word.length();
            boolean endsWithBreak = lineLength > 0 && this.breakChars.contains(StringsKt.last(line));
            // A line ending in a break character joins the next word with no space. For
            // "well-known" at width 10, the words "well-" and "known" join as "well-known". At
            // width 6 they go on separate lines.
            int separator = (lineLength != 0 && !endsWithBreak) ? 1 : 0;
            boolean needsSpace = lineLength > 0 && !endsWithBreak;
            if (lineLength + wordLength <= width - separator) {
                if (needsSpace) {
                    line.append(' ');
                }
                line.append(word);
            } else if (wordLength > width) {
                // start falls below zero when the current line plus its separator already exceeds
                // width. The line is then flushed as it is, and the whole word is cut from index
                // 0.
                int start = width - lineLength - separator;
                if (start < 0) {
                    start = 0;
                } else if (needsSpace) {
                    line.append(' ');
                }
                line.append(word.substring(0, start));
                linkedList.add(line.toString());
                StringsKt.clear(line);
                int remaining = wordLength - start;
                // Full pieces of exactly width characters are emitted. A shorter remainder stays
                // in line so the next word can join it. For example, "abcdefghij" at width 4 gives
                // "abcd", "efgh", and then "ij" stays pending.
                while (remaining >= width) {
                    int end = start + width;
                    linkedList.add(word.substring(start, end));
                    remaining -= width;
                    start = end;
                }
                line.append(word.substring(start));
            } else {
                linkedList.add(line.toString());
                StringsKt.clear(line);
                line.append(word);
            }
            StringsKt.clear(word);
        }
        if (line.length() > 0) {
            linkedList.add(line.toString());
        }
        return linkedList;
    }

    /**
     * Reads up to and including the next break character and returns the index after it;
     * characters matched by CharsKt.isWhitespace are consumed but not copied.
     */
    public final int readWord(int i, String str, StringBuilder sb) {
        while (i < str.length()) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            if (!CharsKt.isWhitespace(charAt)) {
                sb.append(charAt);
            }
            i = i2;
            if (this.breakChars.contains(Character.valueOf(charAt))) {
                break;
            }
        }
        return i;
    }

    public final String getLine(int i) {
        return (String) getLines$default(this, null, 1, null).get(i);
    }

    @Override // java.lang.Iterable
    public Iterator<String> iterator() {
        return getLines$default(this, null, 1, null).iterator();
    }

    /**
     * Returns justification only when it equals Right, Centre or LEFT, and null for any other
     * style. justify then treats null as LEFT.
     */
    public final StyleBase resolveJustification() {
        StyleBase styleBase = this.justification;
        StyleBase styleBase2 = Right.INSTANCE;
        if (!Intrinsics.areEqual(styleBase, styleBase2)) {
            styleBase2 = Centre.INSTANCE;
            if (!Intrinsics.areEqual(styleBase, styleBase2)) {
                styleBase2 = LeftOption.LEFT;
                if (!Intrinsics.areEqual(styleBase, styleBase2)) {
                    styleBase2 = null;
                }
            }
        }
        return styleBase2;
    }

    /**
     * Appends blank lines, each as long as the current longest line, until the count reaches i.
     * Nothing changes if the count is already at least i.
     */
    public final TextWrapper padToLineCount(int i) {
        if (lineCount() < i) {
            String blankLine = StringsKt.padEnd("", maxLineLength(), ' ');
            while (lineCount() < i) {
                getLines$default(this, null, 1, null).add(blankLine);
            }
        }
        return this;
    }

    /**
     * Doubles padText until it is at least as long as the longest trimmed line, then cuts it to
     * exactly that length and appends it as a new line. For example, "-=" with a longest length of
     * 5 becomes "-=-=-=-=" and is cut to "-=-=-". lines is set by the getLines call just above.
     */
    public final TextWrapper fillLine(String padText) {
        int maxTrimmedLengthOf = TextLayoutKt.maxTrimmedLengthOf(getLines$default(this, null, 1, null));
        if (maxTrimmedLengthOf > 0) {
            while (padText.length() < maxTrimmedLengthOf) {
                padText = padText + padText;
            }
            LinkedList<String> linkedList = this.lines;
            if (linkedList != null) {
                linkedList.add(padText.length() > maxTrimmedLengthOf ? padText.substring(0, maxTrimmedLengthOf) : padText);
            }
        }
        return this;
    }

    /**
     * Only an UnderlineOption explicit style adds a line, filled from its value. Every other style
     * leaves the lines unchanged.
     */
    public final TextWrapper applyEndStyle() {
        StyleBase explicitJustification = getExplicitJustification();
        if (explicitJustification instanceof UnderlineOption) {
            UnderlineOption underlineOption = (UnderlineOption) explicitJustification;
            fillLine(underlineOption.value);
        }
        return this;
    }
}
