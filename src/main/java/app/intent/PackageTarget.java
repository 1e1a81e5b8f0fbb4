package app.intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.Named;

/**
 * Package name target, optionally extended by a suffix.
 */
public final class PackageTarget implements Named {
    public final String packageName;
    public final String name;
    public final String suffix;

    /**
     * @param packageName the targeted application package name.
     * @param suffix optional suffix that is appended to the package name after a dot.
     *
     * @throws IllegalArgumentException if {@code packageName} is blank
     */
    public PackageTarget(final String packageName, final String suffix) {
        // Blankness is checked before trimming, so whitespace-only names are rejected.
        if (StringsKt.isBlank(packageName)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.packageName = StringsKt.trim(packageName).toString();
        this.suffix = suffix == null ? "" :StringsKt.trim(suffix).toString();
        // A dot joins the suffix only when it is non-blank. For example ("com.pay", "ecr") gives
        // "com.pay.ecr", and (" com.pay ", null) gives "com.pay".
        this.name = this.packageName  + (StringsKt.isBlank(this.suffix) ? this.suffix : "." + this.suffix);
    }

    public PackageTarget(final String packageName, final String suffix, final int mask, final DefaultConstructorMarker marker) {
        // Mask bit 2 replaces the suffix with null, which becomes no suffix.
        this(packageName, (mask & 2) != 0 ? null : suffix);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (other instanceof PackageTarget) {
            // Equality compares full names, so the same package with different suffixes counts as
            // different targets.
            return Intrinsics.areEqual(name, ((PackageTarget) other).name);
        }
        return false;
    }
}
