/*
 * Value object holding an optional count, source Callable and File. Equality and hashing use all
 * three fields through the getters. The text form shows whichever of count and file are present,
 * and leaves out the source.
 */
package app.client;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public class ScopedValue {
    public final Integer count;
    public final Callable<?> source;
    public final File file;

    public File getFile() {
        return this.file;
    }

    public Integer getCount() {
        return this.count;
    }

    public Callable<?> getSource() {
        return this.source;
    }

    public ScopedValue() {
        // Mask 3 nulls both arguments through the synthetic constructor, and the file is left null
        // too.
        this(null, null, 3, null);
    }

    public ScopedValue(Integer num, Callable<?> callable) {
        // Leaves the file null.
        this(num, callable, null);
    }

    /**
     * Bit 0 of the mask nulls the count and bit 1 nulls the callable. For example, mask 2 keeps
     * the count and drops the callable.
     */
    public ScopedValue(Integer num, Callable callable, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : callable);
    }

    public ScopedValue(Integer num, Callable<?> callable, File file) {
        this.count = num;
        this.source = callable;
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ScopedValue)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Reads through the getters, so a subclass that overrides them changes equality; equals
        // itself is final.
        return Intrinsics.areEqual(getCount(), ((ScopedValue) obj).getCount()) && Intrinsics.areEqual(getSource(), ((ScopedValue) obj).getSource()) && Intrinsics.areEqual(getFile(), ((ScopedValue) obj).getFile());
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[3];
        objArr[0] = getFile();
        objArr[1] = getCount();
        objArr[2] = getSource();
        // The order file, count, source differs from equals, but the same three fields are hashed,
        // which keeps the two consistent.
        return Objects.hash(objArr);
    }

    @Override
    public String toString() {
        Object str;
        // Both count and file null gives "". Count 5 alone gives "5", a file alone gives its path,
        // and both give "5 - /tmp/x".
        if (getCount() != null || getFile() != null) {
            if (getCount() == null) {
                str = getFile();
            } else if (getFile() == null) {
                str = getCount();
            } else {
                Integer count = getCount();
                File file = getFile();
                return count + " - " + file;
            }
            return String.valueOf(str);
        }
        return "";
    }
}
