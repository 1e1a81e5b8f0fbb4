package app.datastore;

import N2.a_2;

import O2.m_2;
import O2.n_2;

import android.content.Context;

import java.io.File;

final class DataStoreFileProvider extends n_2 implements a_2 {
    final Context context;
    final DataStoreDelegate delegate;

    DataStoreFileProvider(final Context context, final DataStoreDelegate delegate) {
        super(0);
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * The file is resolved on each call from the stored application context and the delegate's
     * file name.
     */
    @Override
    public final File a() {
        Context context = this.context;
        m_2.f(context, "applicationContext");
        return DataStoreFilesKt.dataStoreFile(context, DataStoreDelegate.getFileName(this.delegate));
    }
}
