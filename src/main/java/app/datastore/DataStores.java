package app.datastore;

import F.d_2;
import F.f_2;
import F.k_2;

import N2.l_2;

import O2.m_2;

import Z2.I0_2;
import Z2.J_2;
import Z2.K_2;
import Z2.Y_2;

import android.content.Context;

import java.util.List;

public final class DataStores {
    public static final <T> R2.c_2<Context, f_2<T>> createDataStore(String fileName,
                                                                    k_2<T> serializer,
                                                                    G.b_2<T> corruptionHandler,
                                                                    l_2<? super Context, ? extends List<? extends d_2<T>>> produceMigrations,
                                                                    J_2 scope) {
        m_2.g(fileName, "fileName");
        m_2.g(serializer, "serializer");
        m_2.g(produceMigrations, "produceMigrations");
        m_2.g(scope, "scope");
        return new DataStoreDelegate<T>(
                fileName,
                serializer,
                corruptionHandler,
                produceMigrations,
                scope
        );
    }

    /**
     * Variant that fills in defaults for the arguments whose bit is set in {@code mask}.
     */
    public static R2.c_2 createDataStore(String fileName,
                                         k_2 serializer,
                                         G.b_2 corruptionHandler,
                                         l_2 produceMigrations,
                                         J_2 scope, int mask, Object marker) {
        // Bits follow parameter position: 4 is corruptionHandler, 8 produceMigrations, 16 scope;
        // fileName and serializer are always taken as given.
        if ((mask & 4) != 0) {
            corruptionHandler = null;
        }

        if ((mask & 8) != 0) {
            // The default produces an empty migration list for any context.
            produceMigrations = EmptyMigrations.INSTANCE;
        }

        if ((mask & 16) != 0) {
            scope = K_2.a(Y_2.b().M(I0_2.b(null, 1, null)));
        }

        // marker is never read.
        return createDataStore(fileName, serializer, corruptionHandler, produceMigrations, scope);
    }
}
