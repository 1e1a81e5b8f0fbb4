/*
 * Pairs a name with a Provider2 for Providing. equals needs equal providers and names that match
 * exactly, while hashCode lowercases the name, so equal objects always hash alike and names
 * differing only in case share a hash but stay unequal.
 */
package app.payment3;

import app.event.Identifiable;
import app.event.Providing;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NamedProvider implements Providing {
    public final String name;
    public final Provider2 provider;

    public NamedProvider(String name, Provider2 provider2) {
        this.name = name;
        this.provider = provider2;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * A true s compares the names ignoring case; equals always passes false.
     */
    public boolean equalsName(Object other, boolean s) {
        if (!(other instanceof NamedProvider)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Provider2 provider2 = this.provider;
        NamedProvider namedProvider = (NamedProvider) other;
        return Intrinsics.areEqual(provider2, namedProvider.provider) && StringsKt.equals(this.name, namedProvider.name, s);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return equalsName(other, false);
    }

    @Override
    public Identifiable getProvider() {
        return this.provider;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Locale.US keeps the lowercasing independent of the device locale; the provider is not
        // part of the hash.
        return this.name.toLowerCase(Locale.US).hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.name + ':' + this.provider;
    }
}
