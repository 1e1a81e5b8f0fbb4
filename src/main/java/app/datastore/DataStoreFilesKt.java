/*
 * Maps a data store name to a file under the application's files directory, going through
 * getApplicationContext so any Context yields the same path.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class DataStoreFilesKt {
    /**
     * Returns the file {@code datastore/<fileName>} inside the application's files directory.
     */
    public static final File dataStoreFile(Context context, String serialFileName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(serialFileName, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", serialFileName));
    }
}
