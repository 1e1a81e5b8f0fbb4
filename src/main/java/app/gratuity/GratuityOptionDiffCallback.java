/*
 * List diffing rule for gratuity options: items are identified by their value, and their contents
 * are compared with full equality.
 */
package app.gratuity;

import kotlin.jvm.internal.Intrinsics;

import si.raldetor.pos.android.domain.model.GratuityOption;
import androidx.recyclerview.widget.DiffUtil;

public final class GratuityOptionDiffCallback extends DiffUtil.ItemCallback<GratuityOption> {

    @Override
    public boolean areContentsTheSame(final GratuityOption oldItem, final GratuityOption newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(final GratuityOption oldItem, final GratuityOption newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Options with a null value all match one another as the same item, since areEqual treats
        // two nulls as equal.
        return Intrinsics.areEqual(oldItem.getValue(), newItem.getValue());
    }

}
