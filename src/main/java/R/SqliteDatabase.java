/*
 * Abstracts a SQLite connection: raw SQL, cursor queries from a SqliteQuery, compiled statements,
 * attached databases, open state, path, and closing.
 */
package R;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable
{
    void               execSQL         (String sql);
    Cursor             query           (SqliteQuery query);
    SqliteStatement    compileStatement(String sql);
    List<Pair<String, String>> getAttachedDbs();

    boolean isOpen();
    String  getPath();
}
