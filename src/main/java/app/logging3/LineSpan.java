/*
 * Describes an inclusive range [start, end] of a source string, with an optional BufferedReader
 * and read position that follow the range into sub-ranges. detachedCopy and subRange give the
 * reader to the new span and clear it here, so only the latest span can close it with closeReader.
 * Equality and hashing use the source and bounds only.
 */
package app.logging3;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LineSpan {
    public final int length;
    public int readPosition;
    public BufferedReader reader;
    public final String source;
    public final int start;
    public final int end;

    public LineSpan(String source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
        // Bounds are inclusive, so start 3 and end 7 give length 5.
        this.length = end - start + 1;
    }

    // Moves the open reader over to the new span.
    public final LineSpan detachedCopy(int pos, int length) {
        // The end is derived inclusively: pos 4 and length 3 give [4, 6].
        LineSpan span = new LineSpan(this.source, pos, ((pos + length) - 1));
        span.reader = this.reader;
        span.readPosition = this.readPosition;
        // After the handover this span's closeReader returns false and leaves the shared reader
        // open.
        this.reader = null;

        return span;
    }

    public static LineSpan subRangeWithDefaults(LineSpan lineSpan, int pos, int length, int mask, Object marker) {
        // Bit 0 of the mask replaces pos with this span's start.
        if ((mask & 1) != 0) {
            pos = lineSpan.start;
        }

        return lineSpan.detachedCopy(pos, length);
    }

    public final String getSource() {
        return this.source;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getLength() {
        return this.length;
    }

    // Default-argument constructor: bit 1 of the mask starts the span at 1.
    public LineSpan(String source, int start, int end, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(source, (mask & 2) != 0 ? 1 : start, end);
    }

    public final LineSpan subRange(int offset, int length) {
        // The offset is relative to start and also advances the read position: span [10, 20] at
        // position 0 with subRange(3, 4) gives [13, 16] at position 3.
        LineSpan span = detachedCopy(this.start + offset, length);
        span.readPosition += offset;

        return span;
    }

    public final int getReadPosition() {
        return this.readPosition;
    }

    public final void setReadPosition(int i) {
        this.readPosition = i;
    }

    public final void setReader(BufferedReader bufferedReader) {
        this.reader = bufferedReader;
    }

    public final boolean closeReader() {
        boolean result = false;
        try {
            BufferedReader bufferedReader = this.reader;

            if (bufferedReader != null) {
                // The field is cleared before close, so a failing close still leaves no reader and
                // returns false.
                this.reader = null;
                bufferedReader.close();
                result = true;
            }
        } catch (IOException e) {
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.source, Integer.valueOf(this.start), Integer.valueOf(this.end)});
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this instanceof test and yields false.
        if (!(obj instanceof LineSpan)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        return kotlin.jvm.internal.Intrinsics.areEqual(this.source, ((LineSpan) obj).source) &&
               this.start == ((LineSpan) obj).start &&
               this.end == ((LineSpan) obj).end;
    }

    public final List<String> createLineList() {
        return new ArrayList<>(this.length);
    }

    @Override
    public String toString() {
        return "[" + this.start + ", " + this.end + "]";
    }
}
