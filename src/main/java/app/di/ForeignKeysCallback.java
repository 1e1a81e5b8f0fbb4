/*
 * SQLDelight driver callback that turns on SQLite foreign key enforcement for each opened
 * connection, since SQLite leaves it off by default. Schema creation and upgrades stay with the
 * base class.
 */
package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.squareup.sqldelight.android.AndroidSqliteDriver;
import com.squareup.sqldelight.db.SqlDriver;

public final class ForeignKeysCallback extends AndroidSqliteDriver.Callback {

    ForeignKeysCallback(
            SqlDriver.Schema callbackExecutor
    ) {
        super(callbackExecutor);
    }

    // Enables foreign key constraints whenever the database is opened.
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
    }
}
