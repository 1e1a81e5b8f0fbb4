/*
 * Pairs a low and a high CodeKey and renders them as text. The low key is shown as a formatted
 * status when it is local, and as the key's own string otherwise. The high key is appended after a
 * slash, formatted by formatRange. equals and hashCode both use exactly the two keys.
 */
package app.request;

import app.client.EmptyHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RangePair {
    public final CodeKey high;
    public final CodeKey low;

    public RangePair(CodeKey low, CodeKey high) {
        this.low = low;
        this.high = high;
    }

    /**
     * A local end goes to IntegerFormatter, with start's code included only if start is also
     * local. A non-local code of seven or more digits gets a hyphen after its first three digits.
     * The sign is skipped, so 1234567 becomes "123-4567" and -1234567 becomes "-123-4567", while
     * 123456 stays "123456". A null end yields null.
     */
    public final String formatRange(CodeKey start, CodeKey end) {
        if (end != null && end.isLocal()) {
            return IntegerFormatter.INSTANCE.format(start.isLocal() ? Integer.valueOf(start.getCode()) : null, end.getCode(), true);
        }
        if (end != null) {
            int idx = end.getCode() < 0 ? 1 : 0;
            String strValueOf = String.valueOf(end.getCode());
            // idx counts the leading minus sign, so the length test and the split point both
            // measure digits only.
            if (strValueOf.length() >= idx + 7) {
                StringBuilder sb = new StringBuilder();
                int i = idx + 3;
                String strSubstring = strValueOf.substring(0, i);
                sb.append(strSubstring);
                sb.append('-');
                String strSubstring2 = strValueOf.substring(i);
                sb.append(strSubstring2);
                return sb.toString();
            }
            return strValueOf;
        }
        return null;
    }

    public final CodeKey getHigh() {
        return this.high;
    }

    public final CodeKey getLow() {
        return this.low;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RangePair)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return Intrinsics.areEqual(this.low, ((RangePair) other).low) && Intrinsics.areEqual(this.high, ((RangePair) other).high);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.low, this.high);
    }

    @Override
    public String toString() {
        String str;
        Object objFormatStatus = this.low;
        if (this.low.isLocal()) {
            objFormatStatus = AppSwitchErrorsKt.formatStatus(EmptyHolder.INSTANCE, this.low.getCode(), true);
        }
        String strFormatRange = formatRange(this.low, this.high);
        // When formatRange returns null, which happens for a null high key, only the low part is
        // printed, with no slash.
        if (strFormatRange != null) {
            str = objFormatStatus + "/" + strFormatRange;
        } else {
            str = null;
        }
        return str == null ? String.valueOf(objFormatStatus) : str;
    }
}
