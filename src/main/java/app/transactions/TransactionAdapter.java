package app.transactions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import app.ui.binding.TransactionSlipItemBinding;
import app.main.MainViewModel;

import si.raldetor.pos.android.domain.model.Transaction;

/**
 * Both view models are held once and passed to every row.
 */
public final class TransactionAdapter extends m_2<Transaction, TransactionAdapter.TransactionViewHolder> {

    private final MainViewModel activityViewModel;
    private final TransactionSlipViewModel viewModel;

    public TransactionAdapter(MainViewModel activityViewModel, TransactionSlipViewModel viewModel) {
        super(new TransactionDiffCallback());
        O2.m_2.g(activityViewModel, "activityViewModel");
        O2.m_2.g(viewModel, "viewModel");
        this.activityViewModel = activityViewModel;
        this.viewModel = viewModel;
    }

    @Override
    public void o(TransactionViewHolder holder, int position) {
        O2.m_2.g(holder, "holder");
        Transaction transaction = z(position);
        MainViewModel mainViewModel = activityViewModel;
        TransactionSlipViewModel transactionSlipViewModel = viewModel;

        // Row contents are diffed by TransactionDiffCallback, so list updates depend on its id and
        // content rules.
        O2.m_2.f(transaction, "item");
        holder.bind(mainViewModel, transactionSlipViewModel, transaction);
    }

    @Override
    public TransactionViewHolder q(ViewGroup parent, int viewType) {
        O2.m_2.g(parent, "parent");
        // Every view type gets the same holder.
        return TransactionViewHolder.factory.create(parent);
    }

    public static final class TransactionViewHolder extends RecyclerView.F_2 {

        private final TransactionSlipItemBinding binding;

        private TransactionViewHolder(TransactionSlipItemBinding binding) {
            super(binding.u());
            this.binding = binding;
        }

        public final void bind(MainViewModel activityViewModel, TransactionSlipViewModel viewModel, Transaction item) {
            O2.m_2.g(activityViewModel, "activityViewModel");
            O2.m_2.g(viewModel, "viewModel");
            O2.m_2.g(item, "item");

            // All three variables are set before p() is called on the binding.
            binding.setLanguageViewModel(activityViewModel);
            binding.setViewModel(viewModel);
            binding.setTransaction(item);
            binding.p();
        }

        /**
         * Holders are built only through this factory, since the constructor is private.
         */
        public static final Factory factory = new Factory();

        public static final class Factory {

            private Factory() {
            }

            public final TransactionViewHolder create(ViewGroup parent) {
                O2.m_2.g(parent, "parent");
                // Passes false for attach-to-root because RecyclerView adds the row view to the
                // parent itself.
                TransactionSlipItemBinding binding = TransactionSlipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                O2.m_2.f(binding, "inflate(layoutInflater, parent, false)");
                return new TransactionViewHolder(binding);
            }

        }

    }

}
