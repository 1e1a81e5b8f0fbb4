/*
 * Immutable value linking a name, a coded payment label, a reference, an account and an instrument
 * line, exposed through Designation getters. Equality and hashCode use name, payment, reference
 * and account but leave out instrument, so two charges that differ only in instrument are equal
 * and hash alike.
 */
package app.payment3;

import app.event.CodedLabel;
import app.event.Designation;
import app.event.Line;
import app.event.Property;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Charge implements Designation {
    public final String name;
    public final CodedLabel payment;
    public final String reference;
    public final Property account;
    public final Line instrument;

    public Charge(String str, CodedLabel codedLabel, String str2, Property property, Line line) {
        this.name = str;
        this.payment = codedLabel;
        this.reference = str2;
        this.account = property;
        this.instrument = line;
    }

    public Property getAccount() {
        return this.account;
    }

    public String getReference() {
        return this.reference;
    }

    public CodedLabel getPayment() {
        return this.payment;
    }

    public String getName() {
        return this.name;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof Charge)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        CodedLabel codedLabel = this.payment;
        Charge charge = (Charge) other;
        return Intrinsics.areEqual(codedLabel, charge.payment) && Intrinsics.areEqual(this.reference, charge.reference) && Intrinsics.areEqual(this.account, charge.account) && Intrinsics.areEqual(this.name, charge.name);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal charges always share a hash;
        // null fields are accepted.
        return Objects.hash(this.name, this.payment, this.reference, this.account);
    }

    @Override // java.lang.Object
    public String toString() {
        // Name and payment joined by a hyphen, using the payment's own toString.
        return this.name + '-' + this.payment;
    }
}
