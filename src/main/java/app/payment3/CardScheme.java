package app.payment3;

import app.event.CodedLabel;
import app.event.ReceiptToken;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Objects;

/**
 * A card name paired with its scheme. toString gives the name, a "-", then the scheme.
 */
public final class CardScheme
implements ReceiptToken {
    public final String name;
    public final CodedLabel scheme;

    public CardScheme(String string, CodedLabel codedLabel) {
        this.name = string;
        this.scheme = codedLabel;
    }

    public CodedLabel getScheme() {
        return this.scheme;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CardScheme)) {
            return false;
        }
        // Names are compared through StringsKt.equals with the flag true. hashCode upper-cases
        // the name in Locale.US, so the result does not depend on the device locale. A null name
        // throws there.
        if (this != object) return Intrinsics.areEqual(this.scheme, ((CardScheme)object).scheme) && StringsKt.equals(this.name, ((CardScheme)object).name, true);
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name.toUpperCase(Locale.US), this.scheme);
    }

    @Override
    public String toString() {
        return this.name + '-' + this.scheme;
    }
}
