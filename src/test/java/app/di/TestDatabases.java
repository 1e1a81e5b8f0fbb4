package app.di;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.database.AppDatabase;
import com.squareup.sqldelight.android.AndroidSqliteDriver;
import com.squareup.sqldelight.db.SqlDriver;

/**
 * Opens posappdb the way DatabaseModule.provideDatabase does (that module is not compiled yet: it
 * also provides RemoteService).
 */
public final class TestDatabases {
    private TestDatabases() {
    }

    public static AppDatabase open(Context context) {
        SqlDriver.Schema schema = AppDatabase.Companion.getSchema();
        return AppDatabase.Companion.invoke(new AndroidSqliteDriver(schema, context, "posappdb",
                new FrameworkSQLiteOpenHelperFactory(), new ForeignKeysCallback(schema), 20, false));
    }
}
