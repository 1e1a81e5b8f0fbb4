/*
 * A bindable, closeable compiled statement that is run through execute.
 */
package R;

public interface SqliteStatement extends SqliteProgram
{

    void execute();

}
