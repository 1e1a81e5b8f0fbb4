/*
 * Lazily builds one DataStore for a Context-receiver read-only property and returns that same
 * instance on every later read. The first getValue call takes the application context, asks the
 * migrations function for its list, and hands everything to DataStoreFactory. It also passes a
 * DataStoreFileProvider that resolves the backing file from fileName. Creation is guarded by
 * double-checked locking: a volatile field read without the lock, then a recheck inside it.
 */
package app.datastore;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.List;
import kotlin.properties.ReadOnlyProperty;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

public final class DataStoreDelegate<T> implements ReadOnlyProperty<Context, DataStore<T>> {
    private final String fileName;
    private final Serializer<T> serializer;
    private final ReplaceFileCorruptionHandler<T> corruptionHandler;
    private final Function1<Context, List<DataMigration<T>>> migrations;
    private final CoroutineScope scope;
    private final Object lock;
    /**
     * Volatile so a store written inside the lock is fully visible to threads that take the
     * unlocked fast path.
     */
    private volatile DataStore<T> cachedDataStore;

    public DataStoreDelegate(final String fileName, final Serializer<T> serializer, final ReplaceFileCorruptionHandler<T> corruptionHandler, final Function1<? super Context, ? extends List<? extends DataMigration<T>>> produceMigrations, final CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(produceMigrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.fileName = fileName;
        this.serializer = serializer;
        this.corruptionHandler = corruptionHandler;
        this.migrations = (Function1) produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    /**
     * Static accessor that lets DataStoreFileProvider read the private file name when the factory
     * asks for the file.
     */
    public static final String getFileName(final DataStoreDelegate delegate) {
        return delegate.fileName;
    }

    @Override
    public DataStore<T> getValue(final Context thisRef, final KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        DataStore<T> current = this.cachedDataStore;
        DataStore<T> result = current;
        if (current == null) {
            // double-checked creation of the single data store instance
            synchronized (this.lock) {
                if (this.cachedDataStore == null) {
                    // The application context is used, so the cached store references the
                    // application-wide context rather than whichever Context first read the
                    // property.
                    Context applicationContext = thisRef.getApplicationContext();

                    Function1<Context, List<DataMigration<T>>> migrations = this.migrations;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The migrations function runs only here, once per delegate, when the store is
                    // first created.
                    List migrationList = migrations.invoke(applicationContext);
                    cachedDataStore = DataStoreFactory.INSTANCE.create(serializer, corruptionHandler, migrationList, scope, new DataStoreFileProvider(applicationContext, this));
                }

                // Re-read under the lock, so a thread that lost the creation race returns the
                // winner's instance instead of building a second one.
                result = this.cachedDataStore;
                Intrinsics.checkNotNull(result);
            }
        }
        return result;
    }
}
