/*
 * Deferred file supplier handed to DataStoreFactory: it captures the application context and the
 * owning delegate, and resolves the file only when the factory invokes it.
 */
package app.datastore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.File;

final class DataStoreFileProvider extends Lambda implements Function0 {
    final Context context;
    final DataStoreDelegate delegate;

    DataStoreFileProvider(final Context context, final DataStoreDelegate delegate) {
        super(0);
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final File invoke() {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // The file name is read from the delegate at invoke time through its static accessor.
        return DataStoreFilesKt.dataStoreFile(context, DataStoreDelegate.getFileName(this.delegate));
    }
}
