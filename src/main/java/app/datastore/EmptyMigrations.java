package app.datastore;

import N2.l_2;

import O2.m_2;
import O2.n_2;

import android.content.Context;

import java.util.List;

/**
 * Shared stateless instance; f() casts its argument, so a non-Context input throws
 * ClassCastException.
 */
final class EmptyMigrations extends n_2 implements l_2 {
    public static final EmptyMigrations INSTANCE = new EmptyMigrations();

    EmptyMigrations() {
        super(1);
    }

    public final List emptyMigrations(final Context context) {
        m_2.g(context, "it");
        return C2.m_2.f();
    }

    @Override
    public Object f(final Object context) {
        return this.emptyMigrations((Context) context);
    }
}
