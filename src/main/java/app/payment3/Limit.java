/*
 * Immutable TerminalSettings value made of an optional Named token, an optional LookupLevel kind
 * and an active flag. The Boolean constructor maps true to FULL, false to NONE and null to no
 * kind, and the constructors taking a mask and a DefaultConstructorMarker are default-argument
 * bridges. getKind and getTerminalConfig return the same field.
 */
package app.payment3;

import app.client.LookupLevel;
import app.util.Named;
import app.event.TerminalSettings;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Limit implements TerminalSettings {
    public final LookupLevel kind;
    public final boolean active;
    public final Named token;

    public Limit(Named named, LookupLevel lookupLevel, boolean z) {
        this.token = named;
        this.kind = lookupLevel;
        this.active = z;
    }

    public Limit(Named named, LookupLevel lookupLevel, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls the token and bit 2 nulls the kind; the flag is always passed through.
        this((i & 1) != 0 ? null : named, (i & 2) != 0 ? null : lookupLevel, z);
    }

    public Limit(Boolean active, Named named, boolean z) {
        this(named, active != null ? active.booleanValue() ? LookupLevel.FULL : LookupLevel.NONE : null, z);
    }

    public Limit(Boolean bool, Named named, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Here bit 2 nulls the token; the Boolean is kept and mapped by the constructor above.
        this(bool, (i & 2) != 0 ? null : named, z);
    }

    public final LookupLevel getKind() {
        return this.kind;
    }

    @Override
    public LookupLevel getTerminalConfig() {
        return this.kind;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public Named getToken() {
        return this.token;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof Limit)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Named named = this.token;
        Limit limit = (Limit) other;
        return Intrinsics.areEqual(named, limit.token) && this.active == limit.active && this.kind == limit.kind;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(this.token, this.kind, Boolean.valueOf(this.active));
    }

    @Override // java.lang.Object
    public String toString() {
        LookupLevel lookupLevel = this.kind;
        // A missing kind prints unknown even when the limit is active; otherwise the kind is
        // followed by an asterisk when active, e.g. FULL*.
        if (lookupLevel == null) {
            return "unknown";
        }
        String str = this.active ? "*" : "";
        StringBuilder sb = new StringBuilder();
        sb.append(lookupLevel);
        sb.append(str);
        return sb.toString();
    }
}
