/*
 * Immutable Configured value holding an account, an instrument line, card limits, a scheme status,
 * a coded reference and a memo. The terminal config and the processor are not stored but read from
 * the instrument on every call: getTerminalConfig returns its money level, and getProcessor runs
 * Parsers.named on it, which isDerived then tests for null. equals and hashCode cover all six
 * fields.
 */
package app.payment3;

import app.client.LookupLevel;
import app.event.Card;
import app.event.CodedLabel;
import app.event.Configured;
import app.event.Line;
import app.util.Named;
import app.event.Parsers;
import app.event.Property;
import app.event.Scheme;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRecord implements Configured {
    public final Property account;
    public final Line instrument;
    public final Card limits;
    public final Scheme status;
    public final CodedLabel reference;
    public final String memo;

    public PaymentRecord(Property property, Line line, Card card, Scheme scheme, CodedLabel codedLabel, String str) {
        this.account = property;
        this.instrument = line;
        this.limits = card;
        this.status = scheme;
        this.reference = codedLabel;
        this.memo = str;
    }

    public final Scheme getStatus() {
        return this.status;
    }

    @Override // app.event.Configured
    public boolean isDerived() {
        // Like a tagged item: derived when the instrument's terminal has no processor tag.
        return getProcessor() == null;
    }

    @Override // app.event.Configured
    public LookupLevel getTerminalConfig() {
        // Returns the instrument's money level directly, so it follows whatever the instrument
        // reports at call time.
        return this.instrument.getMoney();
    }

    @Override // app.event.Configured
    public Named getProcessor() {
        // Recomputed on every call with no caching; isDerived and toString each repeat this
        // lookup.
        return Parsers.named(this.instrument);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof PaymentRecord)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Scheme scheme = this.status;
        PaymentRecord paymentRecord = (PaymentRecord) other;
        return Intrinsics.areEqual(scheme, paymentRecord.status) && Intrinsics.areEqual(this.limits, paymentRecord.limits) && Intrinsics.areEqual(this.account, paymentRecord.account) && Intrinsics.areEqual(this.instrument, paymentRecord.instrument) && Intrinsics.areEqual(this.reference, paymentRecord.reference) && Intrinsics.areEqual(this.memo, paymentRecord.memo);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(this.status, this.account, this.instrument, this.limits, this.reference, this.memo);
    }

    @Override // java.lang.Object
    public String toString() {
        Property property = this.account;
        // Shows the account and the processor name rather than the whole instrument; a null
        // processor prints as null.
        Named instrument = Parsers.named(this.instrument);
        return property + ": " + instrument;
    }
}
