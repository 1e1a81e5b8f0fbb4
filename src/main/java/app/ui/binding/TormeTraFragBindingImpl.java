/*
 * Feeds the transaction list of a TormeTraViewModel into the layout's RecyclerView. Setting the
 * model, or a change in its transactions LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then re-registers the LiveData, reads its current list and hands it to
 * TransactionListBindings.bindTransactions. Every pass with any bit set follows this single path.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.tormetra.TransactionListBindings;
import app.tormetra.TormeTraViewModel;
import si.raldetor.pos.android.domain.model.Transaction;

public class TormeTraFragBindingImpl extends TormeTraFragBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    
    // views
    private final LinearLayout mRoot;

    /**
     * Bits: 0x1 transactions LiveData, 0x2 viewModel, 0x4 full invalidation. The starting value -1
     * holds all of them until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // With no includes and no views found by id, mapBindings locates views by their binding
        // tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public TormeTraFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TormeTraFragBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // There is one observable slot, id 0, for the transactions LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTormeTraChanged((LiveData<List<Transaction>>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    private boolean onTormeTraChanged(LiveData<List<Transaction>> tormeTra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TormeTraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass rereads the list from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((TormeTraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so any change made during the pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<Transaction> viewModelTormeTraValue = null;
        TormeTraViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<Transaction>> viewModelTormeTra = null;

        // 0x7 covers every bit, so any change rereads the LiveData and rebinds the list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                        // read viewModel.transactions
                        viewModelTormeTra = viewModel.getTransactions();
                }
                // Observing the current LiveData, or none when it is null, makes later list
                // updates set bit 0x1.
                updateLiveDataRegistration(0, viewModelTormeTra);



                if (viewModelTormeTra != null) {
                        // read viewModel.transactions.getValue()
                        viewModelTormeTraValue = viewModelTormeTra.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindTransactions receives null whenever the model, the LiveData or its value is
            // absent.
            TransactionListBindings.bindTransactions(this.recyclerView, viewModelTormeTraValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x4, which the 0x7 mask includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
