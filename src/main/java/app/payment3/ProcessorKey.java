/*
 * Identifies a key by its numeric id and processor, with a display label and a default flag.
 * Equality and hashing use all four fields, and toString combines the processor, the label and the
 * flag.
 */
package app.payment3;

import app.client.PackageUtilsKt;

import app.event.LineItem;
import app.util.Named;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProcessorKey implements LineItem {
    public final long id;
    public final boolean active;
    public final String label;
    public final Named processor;

    public ProcessorKey(long id, Named processor, String label, boolean active) {
        this.id = id;
        this.processor = processor;
        this.active = active;
        // Falls back to the numeric id when no label is given
        final class Skip extends Lambda<String> implements Function0<String> {
            public Skip() {
                super(0);
            }

            @Override
            public final String invoke() {
                return String.valueOf(ProcessorKey.this.id);
            }
        }
        this.label = PackageUtilsKt.validateOrDefault(label, new Skip());
    }

    public final boolean isDefault() {
        // Returns the same flag that toString marks with "*" and that equality compares.
        return this.active;
    }

    public long toLong() {
        return this.id;
    }

    @Override // app.event.LineItem
    public Named getTag() {
        return this.processor;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = false;
        if (!(other instanceof ProcessorKey)) {
            return z;
        }
        if (this == other) {
            return true;
        }
        ProcessorKey that = (ProcessorKey) other;
        if (this.id == that.id && this.active == that.active && Intrinsics.areEqual(this.processor, that.processor) && Intrinsics.areEqual(this.label, that.label)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.processor, this.label, this.active);
    }

    @Override // app.event.LineItem
    public String getValue() {
        // The label after the constructor's fallback, so it can be the id's decimal text.
        return this.label;
    }

    @Override
    public String toString() {
        // Shows "processor:label", or just the label when there is no processor. A trailing "*"
        // marks the default key.
        String str;
        if (this.processor == null) {
            str = this.label;
        } else {
            // For example, a processor whose string form is "P" with label "42" and the default
            // flag set gives "P:42*".
            str = this.processor + ":" + this.label;
        }
        if (this.active) {
            str = str + "*";
        }
        return str;
    }
}
