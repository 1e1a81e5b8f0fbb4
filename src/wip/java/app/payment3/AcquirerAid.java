package app.payment3;

import app.client.LookupLevel;

import kotlin.jvm.internal.Intrinsics;

// One application id an acquirer terminal is configured for: the aid, its place in the terminal's list and how
// fully the payment-server app supports it. Ordered by that place.
public final class AcquirerAid implements Comparable<AcquirerAid> {
    public final Aid aid;
    public final int index;
    public final LookupLevel compatibility;

    public AcquirerAid(Aid aid, int index, LookupLevel compatibility) {
        this.aid = aid;
        this.index = index;
        this.compatibility = compatibility;
    }

    public final Aid getAid() {
        return this.aid;
    }

    public final int getIndex() {
        return this.index;
    }

    public final LookupLevel getCompatibility() {
        return this.compatibility;
    }

    public final Comparable<?> getSortKey() {
        return Integer.valueOf(this.index);
    }

    // The same aid with the same support; the place in the list counts only when withIndex is set.
    public final boolean isEquivalent(AcquirerAid other, boolean withIndex) {
        return Intrinsics.areEqual(this.aid, other.aid) && this.compatibility == other.compatibility && (!withIndex || this.index == other.index);
    }

    @Override
    public int compareTo(AcquirerAid other) {
        return Integer.compare(this.index, other.index);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcquirerAid)) {
            return false;
        }
        return isEquivalent((AcquirerAid) other, true);
    }

    public int hashCode() {
        return (((this.aid.hashCode() * 31) + this.index) * 31) + this.compatibility.hashCode();
    }

    public String toString() {
        return "AcquirerAid(aid=" + this.aid + ", index=" + this.index + ", compatibility=" + this.compatibility + ")";
    }
}
