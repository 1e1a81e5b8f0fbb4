/*
 * Pairs an amount with an optional label and exposes them as a Priced amount and currency code.
 * Equality uses both values, while hashing and toString use the amount only.
 */
package app.payment3;

import app.event.Money2;
import app.event.Priced;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LabelledIdentity implements Priced {
    public final Money2 identity;
    public final String label;

    /**
     * The label is kept only after StringsKt.trim and the StringsKt.isBlank check. Otherwise it is stored as
     * null, so it compares equal to no label at all.
     */
    public LabelledIdentity(Money2 identity, String label) {
        String str;
        this.identity = identity;
        if (label != null) {
            str = StringsKt.trim(label).toString();
            if (str == null || StringsKt.isBlank(str)) {
                str = null;
            }
        } else {
            str = null;
        }
        this.label = str;
    }

    @Override // app.event.Priced
    public Money2 getAmount() {
        return this.identity;
    }

    /**
     * Returns the trimmed label, or null when it was absent or blank.
     */
    @Override // app.event.Priced
    public String getCurrencyCode() {
        return this.label;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof LabelledIdentity)) {
            return z;
        }
        if (obj == this) {
            return true;
        }
        LabelledIdentity that = (LabelledIdentity) obj;
        if (Intrinsics.areEqual(this.identity, that.identity) && Intrinsics.areEqual(this.label, that.label)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Based on the amount alone, which equal objects always share. Entries with the same
        // amount but different labels collide but stay unequal.
        return this.identity.hashCode();
    }

    @Override
    public String toString() {
        // The label is left out, so two unequal objects can print identically.
        return this.identity.toString();
    }
}
