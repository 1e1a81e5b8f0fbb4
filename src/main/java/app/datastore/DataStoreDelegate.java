package app.datastore;

import F.d_2;
import F.f_2;
import F.g_2;
import F.k_2;

import N2.l_2;

import O2.m_2;

import V2.i_2;

import Z2.J_2;

import android.content.Context;

import java.util.List;

public final class DataStoreDelegate<T> implements R2.c_2<Context, f_2<T>> {
    private final String fileName;
    private final k_2<T> serializer;
    private final l_2<Context, List<d_2<T>>> migrations;
    private final J_2 scope;
    private final Object lock;
    /**
     * volatile so the unlocked first read sees a fully built instance.
     */
    private volatile f_2<T> cachedDataStore;

    public DataStoreDelegate(final String fileName, final k_2<T> serializer, final G.b_2<T> corruptionHandler, final l_2<? super Context, ? extends List<? extends d_2<T>>> produceMigrations, final J_2 scope) {
        m_2.g(fileName, "fileName");
        m_2.g(serializer, "serializer");
        m_2.g(produceMigrations, "produceMigrations");
        m_2.g(scope, "scope");
        this.fileName = fileName;
        this.serializer = serializer;
        this.migrations = (l_2) produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    /**
     * Lets DataStoreFileProvider read the private file name.
     */
    public static final String getFileName(final DataStoreDelegate delegate) {
        return delegate.fileName;
    }

    @Override
    public f_2<T> a(final Context thisRef, final i_2<?> property) {
        m_2.g(thisRef, "thisRef");
        m_2.g(property, "property");
        f_2<T> current = this.cachedDataStore;
        f_2<T> result = current;
        if (current == null) {
            // double-checked creation of the single data store instance
            synchronized (this.lock) {
                // Rechecked under the lock so concurrent first calls create a single store and
                // produce migrations once.
                if (this.cachedDataStore == null) {
                    // The application context makes every caller context resolve to the same store
                    // file.
                    Context applicationContext = thisRef.getApplicationContext();

                    l_2<Context, List<d_2<T>>> migrations = this.migrations;
                    m_2.f(applicationContext, "applicationContext");
                    List migrationList = migrations.f(applicationContext);
                    cachedDataStore = g_2.a.a(serializer, null, migrationList, scope, new DataStoreFileProvider(applicationContext, this));
                }

                result = this.cachedDataStore;
                m_2.d(result);
            }
        }
        return result;
    }
}
