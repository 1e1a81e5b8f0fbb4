/*
 * Binds long, string, null or blob values to indexed parameters.
 */
package R;

import java.io.Closeable;

public interface SqliteProgram extends Closeable
{

    void bindLong(int index, long l);

    void bindString(int index, String s);

    void bindNull(int index);

    void bindBlob(int index, byte[] bytes);

}
