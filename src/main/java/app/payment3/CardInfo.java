/*
 * Immutable card descriptor that pairs a Named card with a LookupLevel network and a PIN flag, and
 * exposes them through ReaderItem as tag, reader and validity; equals and hashCode both use all
 * three fields.
 */
package app.payment3;

import app.client.LookupLevel;

import app.event.ReaderItem;
import app.util.Named;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CardInfo
implements ReaderItem {
    public final Named card;
    public final LookupLevel network;
    public final boolean pinRequired;

    public CardInfo(Named named, LookupLevel lookupLevel, boolean bl) {
        this.card = named;
        this.network = lookupLevel;
        this.pinRequired = bl;
    }

    /**
     * A null Boolean leaves network null, true maps to FULL and false maps to NONE, so CardInfo(c,
     * Boolean.TRUE, false) holds network FULL.
     */
    public CardInfo(Named named, Boolean bl, boolean bl2) {
        this(named, (bl == null) ? null : (bl != false ? LookupLevel.FULL : LookupLevel.NONE), bl2);
    }

    /**
     * Default-argument entry: bit 0x1 of n sets named to null and bit 0x2 sets lookupLevel to
     * null, so n = 3 keeps only bl.
     */
    public CardInfo(Named named, LookupLevel lookupLevel, boolean bl, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 0x1) != 0 ? null : named, (n & 0x2) != 0 ? null : lookupLevel, bl);
    }

    public final LookupLevel getNetwork() {
        return this.network;
    }

    @Override
    public LookupLevel getReader() {
        return this.network;
    }

    @Override
    public Named getTag() {
        return this.card;
    }

    @Override
    public boolean isValid() {
        return this.pinRequired;
    }

    @Override
    public String toString() {
        // Prints "unknown" whenever network is null, ignoring the PIN flag; otherwise the network
        // text gets a trailing "*" when a PIN is required.
        LookupLevel lookupLevel = this.network;
        String string;
        if (lookupLevel == null) {
            string = "unknown";
        } else {
            String string2 = this.pinRequired ? "*" : "";
            string = lookupLevel + string2;
        }
        return string;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CardInfo)) {
            return false;
        }
        if (this != object) return Intrinsics.areEqual(this.card, ((CardInfo)object).card) && this.pinRequired == ((CardInfo)object).pinRequired && this.network == ((CardInfo)object).network;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.card, this.network, this.pinRequired);
    }
}
