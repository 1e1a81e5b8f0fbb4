package app.datastore;

import O2.m_2;

import android.content.Context;

import java.io.File;

public final class DataStoreFilesKt {
    /**
     * Returns the file {@code datastore/<fileName>} inside the application's files directory.
     */
    public static final File dataStoreFile(Context context, String serialFileName) {
        m_2.g(context, "<this>");
        m_2.g(serialFileName, "fileName");
        // Always resolved from the application context, so e.g. "settings" maps to
        // files/datastore/settings whatever context is passed.
        return new File(context.getApplicationContext().getFilesDir(), m_2.n("datastore/", serialFileName));
    }
}
