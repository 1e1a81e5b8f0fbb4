package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Protocol version of a message route: major in the high half of a message's arg1, minor in the
 * low half (see MessageUtils). The minor comes first in the constructor, as MessageUtils and the
 * codecs pass it; the major defaults to 1, the only major the codecs support.
 */
public final class Version2 implements Comparable<Version2> {
    public final int minor;
    public final int major;

    public Version2(int minor, int major) {
        this.minor = minor;
        this.major = major;
    }

    /** Default-argument constructor: mask bit 2 gives major 1. */
    public Version2(int minor, int major, int mask, DefaultConstructorMarker marker) {
        this(minor, (mask & 2) != 0 ? 1 : major);
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    @Override
    public int compareTo(Version2 other) {
        return major != other.major ? Integer.compare(major, other.major) : Integer.compare(minor, other.minor);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Version2)) return false;
        return major == ((Version2) other).major && minor == ((Version2) other).minor;
    }

    @Override
    public int hashCode() {
        return major * 31 + minor;
    }

    @Override
    public String toString() {
        return major + "." + minor;
    }
}
