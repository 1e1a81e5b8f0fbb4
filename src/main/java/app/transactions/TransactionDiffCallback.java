package app.transactions;

import kotlin.jvm.internal.Intrinsics;

import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;
import androidx.recyclerview.widget.DiffUtil;

public final class TransactionDiffCallback extends DiffUtil.ItemCallback<Transaction> {

    // Contents count as the same when the payment methods share an id
    @Override
    public boolean areContentsTheSame(Transaction oldItem, Transaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        PaymentMethod method = oldItem.getMethod();
        Intrinsics.checkNotNull(method);
        String id = method.getId();
        PaymentMethod newMethod = newItem.getMethod();
        // An absent payment method on the new item always yields "not the same contents".
        return newMethod != null && Intrinsics.areEqual(id, newMethod.getId());
    }

    @Override
    public boolean areItemsTheSame(Transaction oldItem, Transaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Item check compares the two whole transactions, not a single field.
        return Intrinsics.areEqual(oldItem, newItem);
    }

}
