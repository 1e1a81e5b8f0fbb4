/*
 * Wraps a Callable together with a Locale and an index. call is passed straight to the wrapped
 * key, and equality and hashing depend only on the key, so the locale and index never tell two
 * LocaleKeys apart.
 */
package app.client;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleKey<T> implements Callable<T> {
    public final Callable<T> key;
    public final int index;
    public final Locale locale;

    public LocaleKey(Callable<T> callable, Locale locale, int i) {
        this.key = callable;
        this.locale = locale;
        this.index = i;
    }

    public final Callable<T> getKey() {
        return this.key;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the key with whatever RenderUtils.unwrap returns for the other Callable. Locale
        // and index play no part, and a non-Callable argument is compared as null, which the
        // non-null key never equals.
        return Intrinsics.areEqual(this.key, obj instanceof Callable ? RenderUtils.unwrap((Callable) obj) : null);
    }

    @Override
    public int hashCode() {
        // Uses only key, in line with equals.
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return this.key + ":" + this.locale;
    }

    @Override
    public T call(Invocable invocable, boolean z, Integer num, Integer num2, String str) {
        return this.key.call(invocable, z, num, num2, str);
    }
}
