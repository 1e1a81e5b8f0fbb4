/*
 * Holds a major/minor version pair whose equality and hash depend on both numbers only. Its label
 * is produced by Metrics.formatMetric on the first getLabel or toString call and then cached;
 * copy$default builds a modified copy whose omitted numbers are taken from a bit mask.
 */
package app.bridge;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.prefs.keys.Metrics;

public final class Version {
    public static final Version copy$default(
            Version copy, int major, int minor, int mask, Object unused
    )
    {
        // Bit 1 keeps the old major and bit 2 the old minor: on version 2.3, mask 1 with minor 7
        // gives 2.7.
        if ((mask & 1) != 0) {
            major = copy.major;
        }

        if ((mask & 2) != 0) {
            minor = copy.minor;
        }

        return new Version(major, minor);
    }

    public final int getMajor() {
        return this.major;
    }

    public final int getMinor() {
        return this.minor;
    }


    public final String getLabel() {
        // The first call runs NameSupplier; later calls return the cached string.
        return (String)this.nameLazy.getValue();
    }


    public String toString() {
        return this.getLabel();
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Version)) {
            return false;
        } else {
            // Only major and minor are compared; the cached label plays no part.
            Version it = (Version)other;
            if (this.major != it.major) {
                return false;
            } else {
                return this.minor == it.minor;
            }
        }
    }
    public final int major;
    public final int minor;
    public final Lazy nameLazy;

    public Version(int major,int minor) {
        super();
        this.major = major;
        this.minor = minor;
        // Local lambda class so the formatter receives this Version as its argument.
        final class NameSupplier extends Lambda<String> implements Function0<String> {
            NameSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                return Metrics.INSTANCE.formatMetric(Version.this);
            }
        }
        // NONE mode uses no locking, so the first access from several threads at once is not
        // guarded.
        this.nameLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NameSupplier());
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so 2.3 hashes to 2 * 31 + 3 = 65.
        int result = ( Integer.hashCode(major) * 31 + Integer.hashCode(minor));
        return  result;
    }

}
