/*
 * RecyclerView adapter that shows Transaction items, binding each one through a data-binding
 * layout to two shared view models. ListAdapter works out list changes with
 * TransactionDiffCallback. onCreateViewHolder inflates a row binding through the nested Factory
 * singleton. onBindViewHolder takes the item at the position and passes it, with both view models,
 * to the holder's bind. bind sets the binding variables and applies them at once.
 */
package app.transactions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.TransactionSlipItemBinding;
import si.raldetor.pos.android.activity.MainActivityViewModel;

import si.raldetor.pos.android.domain.model.Transaction;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionAdapter extends ListAdapter<Transaction, TransactionAdapter.TransactionViewHolder> {

    /**
     * Every row shares both view models; the adapter keeps them and passes the same instances to
     * each bind call.
     */
    private final MainActivityViewModel activityViewModel;
    private final TransactionSlipViewModel viewModel;

    public TransactionAdapter(MainActivityViewModel activityViewModel, TransactionSlipViewModel viewModel) {
        // The diff callback decides which rows count as changed when a new list is submitted, so
        // its equality rules control which rows get rebound.
        super(new TransactionDiffCallback());
        Intrinsics.checkNotNullParameter(activityViewModel, "activityViewModel");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.activityViewModel = activityViewModel;
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Transaction transaction = getItem(position);
        MainActivityViewModel mainViewModel = activityViewModel;
        TransactionSlipViewModel transactionSlipViewModel = viewModel;

        // Throws if the item at this position is null, so bind always receives a non-null
        // transaction.
        Intrinsics.checkNotNullExpressionValue(transaction, "item");
        holder.bind(mainViewModel, transactionSlipViewModel, transaction);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return TransactionViewHolder.factory.create(parent);
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final TransactionSlipItemBinding binding;

        private TransactionViewHolder(TransactionSlipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(MainActivityViewModel activityViewModel, TransactionSlipViewModel viewModel, Transaction item) {
            Intrinsics.checkNotNullParameter(activityViewModel, "activityViewModel");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(item, "item");

            // All three variables are set before executePendingBindings() is called on the binding.
            binding.setLanguageViewModel(activityViewModel);
            binding.setViewModel(viewModel);
            binding.setTransaction(item);
            // Evaluates the binding expressions now instead of on the next frame, so a reused row
            // shows this transaction's values right away.
            binding.executePendingBindings();
        }

        /**
         * The private constructor makes this field the only Factory instance.
         */
        public static final Factory factory = new Factory();

        public static final class Factory {

            private Factory() {
            }

            public final TransactionViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToParent is false because RecyclerView attaches row views itself; passing
                // the parent still lets the root view get its layout parameters.
                TransactionSlipItemBinding binding = TransactionSlipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                return new TransactionViewHolder(binding);
            }

        }

    }

}
