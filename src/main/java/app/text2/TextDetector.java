package app.text2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import java.io.EOFException;

import okio.Buffer;

public final class TextDetector {
    // Reads at most 16 values from a copied prefix of the buffer; a control character that is not whitespace means "not text".
    public static final boolean isText(final Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        try {
            // Copying into a fresh Buffer leaves the caller's buffer unread, so its bytes stay
            // available after the check.
            final Buffer clone = new Buffer();
            buffer.copyTo(clone, 0L, RangesKt.coerceAtMost(buffer.size(), 64L));
            for (int i = 0; i < 16 && !clone.exhausted(); ++i) {
                final int char1 = clone.readUtf8CodePoint();
                if (Character.isISOControl(char1) && !Character.isWhitespace(char1)) {
                    return false;
                }
            }
            return true;
        }
        catch (final EOFException ex) {
            return false;
        }
    }
}
