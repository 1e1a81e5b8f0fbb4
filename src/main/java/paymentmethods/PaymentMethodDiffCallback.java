/*
 * Tells RecyclerView's list diffing how to match payment methods: two items are the same row when
 * their ids are equal, and unchanged when the whole objects are equal.
 */
package paymentmethods;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import si.raldetor.pos.android.domain.model.PaymentMethod;

public final class PaymentMethodDiffCallback extends DiffUtil.ItemCallback<PaymentMethod> {
   @Override
   public boolean areContentsTheSame(PaymentMethod oldItem, PaymentMethod newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // The result depends entirely on PaymentMethod.equals.
      return Intrinsics.areEqual(oldItem, newItem);
   }

   @Override
   public boolean areItemsTheSame(PaymentMethod oldItem, PaymentMethod newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Matching by id lets an edited method count as a change to the same row rather than a
      // removal plus an insertion.
      return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
   }
}
