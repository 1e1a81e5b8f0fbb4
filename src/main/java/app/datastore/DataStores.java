/*
 * Entry points that wrap the arguments in a DataStoreDelegate. The masked overload fills in
 * defaults and then forwards to the full overload, which checks that the required arguments are
 * non-null.
 */
package app.datastore;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.Serializer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import java.util.List;
import kotlin.properties.ReadOnlyProperty;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

public final class DataStores {
    public static final <T> ReadOnlyProperty<Context, DataStore<T>> createDataStore(String fileName,
                                                                    Serializer<T> serializer,
                                                                    ReplaceFileCorruptionHandler<T> corruptionHandler,
                                                                    Function1<? super Context, ? extends List<? extends DataMigration<T>>> produceMigrations,
                                                                    CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(produceMigrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Every returned delegate owns its own cache, so two delegates with the same fileName
        // would each create a separate store.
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
    public static ReadOnlyProperty createDataStore(String fileName,
                                         Serializer serializer,
                                         ReplaceFileCorruptionHandler corruptionHandler,
                                         Function1 produceMigrations,
                                         CoroutineScope scope, int mask, Object marker) {
        // Bit 4 drops any corruption handler; null is allowed here because the full overload does
        // not null-check it.
        if ((mask & 4) != 0) {
            corruptionHandler = null;
        }

        // Bit 8 substitutes the shared no-migrations function; for example, mask 24 clears
        // migrations and also creates a new scope.
        if ((mask & 8) != 0) {
            produceMigrations = EmptyMigrations.INSTANCE;
        }

        // Bit 16 creates a new IO-dispatched scope with a SupervisorJob, so one failed child
        // coroutine does not cancel the others.
        if ((mask & 16) != 0) {
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        }

        return createDataStore(fileName, serializer, corruptionHandler, produceMigrations, scope);
    }
}
