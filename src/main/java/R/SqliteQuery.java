/*
 * Supplies SQL text and binds its own arguments onto a program.
 */
package R;

public interface SqliteQuery
{

    String getSql();

    void bindTo(SqliteProgram program);

}
