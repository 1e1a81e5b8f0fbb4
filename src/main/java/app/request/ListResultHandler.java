/*
 * Delivers a list result to the wrapped Action's onRollback as a pair of list and chunk cursor. A
 * ReadOnlyList argument is unwrapped to its inner list and cursor first.
 */
package app.request;

import app.client.Action;
import app.client.BaseChannel;
import app.client.ChunkList;
import app.client.Transaction2;
import java.util.List;
import kotlin.Pair;

public class ListResultHandler<R> extends RequestTargetWrapper<List<? extends R>> {

    public ListResultHandler(Action action) {
        super(action);
    }

    @Override
    public final void accept(Transaction2 transaction2, List<? extends R> list) {
        ChunkList.ChunkCursor chunkCursor;
        ReadOnlyList readOnly = list instanceof ReadOnlyList ? (ReadOnlyList) list : null;
        Action delivery = getWrapped();
        if (readOnly != null) {
            List readOnlyList = readOnly.getList();
            // A ReadOnlyList whose inner list is null is passed on itself rather than replaced.
            if (readOnlyList != null) {
                list = readOnlyList;
            }
        }
        // Plain lists carry no cursor, so the pair's second half is null.
        chunkCursor = readOnly != null ? readOnly.getCursor() : null;
        delivery.onRollback(transaction2, new Pair<>(list, chunkCursor));
    }
}
