/*
 * Linear layout manager that reports no vertical scrolling, so a RecyclerView using it does not
 * scroll its items vertically.
 */
package si.raldetor.pos.android.util;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLinearLayoutManager extends LinearLayoutManager {
    // Scrolling is always disabled.
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected NonScrollableLinearLayoutManager() {
        super(null);
    }
}
