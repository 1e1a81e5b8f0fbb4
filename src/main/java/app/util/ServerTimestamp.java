/*
 * Holds one server time reading: the remote time in epoch milliseconds and its source text, plus
 * the local clock value at which it was taken. toServerTime maps a later local time onto the
 * server clock by adding the local elapsed time to the remote time. skewIn reports remote minus
 * local, and describe formats both through one shared UTC ISO formatter. Equality and hashing use
 * only the source text.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ServerTimestamp {
    public static final Formatter2 formatter = new Formatter2();
    public final String source;
    public final long remoteTime;
    public final long localTime;
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        // UTC matches the literal Z in the pattern; all formatting goes through this one shared
        // instance.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public ServerTimestamp(String source, long remoteTime) {
        // The local time is taken at construction, so the reading is paired with the moment this
        // object is built.
        this(source, remoteTime, System.currentTimeMillis());
    }

    public ServerTimestamp(String source, long remoteTime, long localTime) {
        this.source = source;
        this.remoteTime = remoteTime;
        this.localTime = localTime;
    }

    public static final SimpleDateFormat getIsoFormat() {
        return isoFormat;
    }

    public final String getSource() {
        return this.source;
    }

    public final long getRemoteTime() {
        return this.remoteTime;
    }

    public final long getLocalTime() {
        return this.localTime;
    }

    public final TimeZone getTimeZone() {
        // Returns the device's default zone, not the UTC zone used for formatting.
        return TimeZone.getDefault();
    }

    // Without a remote time the local time is returned unchanged
    public final long toServerTime(long localTime) {
        long j = elapsedSince(localTime);
        // With local 10000 and remote 50000, toServerTime(12500) gives 2500 elapsed plus 50000 =
        // 52500.
        return this.remoteTime != 0 ? j + this.remoteTime : localTime;
    }

    public static long toServerTime$default(ServerTimestamp serverTimestamp, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = System.currentTimeMillis();
        }
        return serverTimestamp.toServerTime(j);
    }

    public final long elapsedSince(long time) {
        // Times before the reading clamp to 0, so they map to the remote time itself.
        return kotlin.ranges.RangesKt.coerceAtLeast(time - this.localTime, 0L);
    }

    public final long skewIn(TimeUnit unit) {
        // With the same values the skew is 40000 ms, or 40 in SECONDS because convert truncates; a
        // remote time of 0 gives zero skew.
        return this.remoteTime != 0 ? unit.convert(this.remoteTime - this.localTime, TimeUnit.MILLISECONDS) : 0L;
    }

    public static long skewIn$default(ServerTimestamp serverTimestamp, TimeUnit timeUnit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeUnit = TimeUnit.MILLISECONDS;
        }
        return serverTimestamp.skewIn(timeUnit);
    }

    public String toString() {
        return describe(TimeUnit.SECONDS);
    }

    public final String describe(TimeUnit skewUnit) {
        String _remoteTime = formatter.formatMillis(this.remoteTime);
        // The source is appended only when it differs from the formatted remote time.
        if (!Intrinsics.areEqual(_remoteTime, this.source)) {
            _remoteTime = _remoteTime + " / " + this.source;
        }
        long skew = skewIn(skewUnit);
        // A skew that truncates to 0 in the unit is left out. toString uses seconds, so the
        // example prints 1970-01-01T00:00:50.000Z / source - skew: 40 seconds:
        // 1970-01-01T00:00:10.000Z.
        if (skew != 0) {
            String lowerCase = skewUnit.name().toLowerCase(Locale.US);
            _remoteTime = _remoteTime + " - skew: " + skew + " " + lowerCase + ": " + formatter.formatMillis(this.localTime);
        }
        return _remoteTime;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ServerTimestamp)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Readings with the same source are equal whatever their times.
        return Intrinsics.areEqual(this.source, ((ServerTimestamp) obj).source);
    }

    public int hashCode() {
        return this.source.hashCode();
    }

    public static final class Formatter2 {
        // SimpleDateFormat is not thread-safe
        public final String formatMillis(long millis) {
            String str;
            synchronized (ServerTimestamp.getIsoFormat()) {
                str = ServerTimestamp.isoFormat.format(new Date(millis));
            }
            return str;
        }

        public final String format(Date date) {
            // A null date gives null instead of a string.
            if (date != null) {
                return formatMillis(date.getTime());
            }
            return null;
        }
    }
}
