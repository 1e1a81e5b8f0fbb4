package app.payment3;

import app.client.Callable;
import app.client.LookupLevel;
import app.event.CardEntry;
import app.event.Line;
import app.request.EventUtilsKt;

import kotlin.jvm.internal.Intrinsics;

// One application id an acquirer terminal is configured for: the aid, its place in the terminal's list and how
// fully the payment-server app supports it, and the terminal it belongs to (set by the terminal). Ordered by that place.
public final class AcquirerAid implements Line {
    public final Aid aid;
    public final int index;
    public final LookupLevel compatibility;
    public CardEntry session;

    public AcquirerAid(Aid aid, int index, LookupLevel compatibility) {
        this.aid = aid;
        this.index = index;
        this.compatibility = compatibility;
    }

    public final Aid getAid() {
        return this.aid;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public final LookupLevel getCompatibility() {
        return this.compatibility;
    }

    @Override
    public LookupLevel getMoney() {
        return this.compatibility;
    }

    @Override
    public CardEntry getSubject() {
        return this.session;
    }

    public final void setSession(CardEntry session) {
        this.session = session;
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str) {
        return (T) EventUtilsKt.executeDefault(callable, this, z, num, num2, str, null, 32, null);
    }

    public final Comparable<?> getSortKey() {
        return Integer.valueOf(this.index);
    }

    // The same aid with the same support; the place in the list counts only when withIndex is set.
    public final boolean isEquivalent(AcquirerAid other, boolean withIndex) {
        return Intrinsics.areEqual(this.aid, other.aid) && this.compatibility == other.compatibility && (!withIndex || this.index == other.index);
    }

    @Override
    public int compareTo(Line other) {
        return Integer.compare(this.index, other.getIndex());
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
