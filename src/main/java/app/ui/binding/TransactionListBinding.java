/*
 * Feeds a RecyclerView with the transaction list held in a TransactionSlipViewModel's LiveData.
 * setViewModel sets bit 0x2, a change in the list LiveData sets 0x1 and a full refresh sets 0x4.
 * executeBindings takes and clears the bits, re-registers the observer in local slot 0 and passes
 * the current list, possibly null, to setTransactions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.transactions.TransactionSlipBindings;
import app.transactions.TransactionSlipViewModel;
import si.raldetor.pos.android.domain.model.Transaction;

public class TransactionListBinding extends TransactionSlipFragBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout listLayout;

    private long dirtyFlags = -1L;
    public TransactionListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root LinearLayout and 1 the RecyclerView handed to the superclass;
        // no views are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private TransactionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the transactions LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.transactionList.setTag(null);
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone suffices because the only mask, 0x7, includes it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTransactionsChanged((LiveData<List<Transaction>>) object, fieldId);
        }
        return false;
    }

    private boolean onTransactionsChanged(LiveData<List<Transaction>> object, int fieldId) {
        // Only field id 0 marks the list dirty; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TransactionSlipViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 8 reports the view model change; the rebind then re-reads the list from the
        // new model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; anything else returns false.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((TransactionSlipViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive mid-bind for
            // the next pass.
            this.dirtyFlags = 0;
        }
        final TransactionSlipViewModel viewModel = this.viewModel;
        List<Transaction> transactionsValue = null;
        // read variable values
        if ((dirtyFlags & 0x7L) != 0) {
            final LiveData<List<Transaction>> viewModelTransactions =
                    (viewModel) != null ? viewModel.getTransactions() : null;

            updateLiveDataRegistration(0, viewModelTransactions);

            // read transactions.value
            transactionsValue = viewModelTransactions != null ?
                    viewModelTransactions.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The whole current list value is handed over on every pass.
            TransactionSlipBindings.setTransactions(this.transactionList
                ,transactionsValue);
        }
    }
}
