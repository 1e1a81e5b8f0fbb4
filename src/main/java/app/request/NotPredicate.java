package app.request;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts what the inner filter refuses.
 */
public final class NotPredicate implements RequestFilter {
    public final RequestFilter inner;

    public NotPredicate(RequestFilter inner) {
        this.inner = inner;
    }

    @Override
    public boolean accepts(Capabilities capabilities) {
        return !inner.accepts(capabilities);
    }

    @Override
    public int getSize() {
        return inner.getSize();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NotPredicate && Intrinsics.areEqual(inner, ((NotPredicate) other).inner);
    }

    @Override
    public int hashCode() {
        return ~inner.hashCode();
    }

    @Override
    public String toString() {
        return "!" + inner;
    }
}
