/*
 * Default migrations function for DataStores: it returns an empty list for any Context, so a store
 * built with it runs no migrations before first use.
 */
package app.datastore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Shared stateless instance; invoke() casts its argument, so a non-Context input throws
 * ClassCastException.
 */
final class EmptyMigrations extends Lambda implements Function1 {
    public static final EmptyMigrations INSTANCE = new EmptyMigrations();

    EmptyMigrations() {
        super(1);
    }

    public final List emptyMigrations(final Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        // The context is only null-checked, never used, because the result does not depend on it.
        return CollectionsKt.emptyList();
    }

    @Override
    public Object invoke(final Object context) {
        return this.emptyMigrations((Context) context);
    }
}
