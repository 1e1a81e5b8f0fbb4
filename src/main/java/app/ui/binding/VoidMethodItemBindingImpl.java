/*
 * Renders one Transaction as a list row and forwards taps on the row to a TormeTraViewModel. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings fills the
 * row from the transaction and its payment method through static binding helpers, and attaches the
 * row's click listener once. Nothing is observed, so changes inside a Transaction object appear
 * only when setTransaction is called again or the binding is invalidated. A tap reads both
 * variables at that moment and passes the transaction's method to methodClicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickListener;
import app.viewmodel.ImageBindingAdapter;
import app.tormetra.TransactionBindings;
import app.tormetra.TormeTraViewModel;
import paymentmethods.PaymentMethodLabels;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;

public class VoidMethodItemBindingImpl extends VoidMethodItemBinding implements ClickListener.ClickHandler {

    // views
    private final ConstraintLayout mRoot;
    /**
     * methodType2 and methodArrow are TextViews private to this binding, at slots 2 and 3;
     * executeBindings puts the amount and the method label into them.
     */
    private final TextView methodType2;
    private final TextView methodArrow;

    /**
     * Bits: 0x1 transaction, 0x2 methodClickModel, 0x4 full invalidation. The starting value -1
     * holds all of them until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Java runs static initializers in text order, so these run before the static block below and
     * sViewsWithIds exists when the block fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The views found by id go to slots 5, 6 and 7, which the constructor passes to the base
        // as methodContainer, methodTypeContainer and voidMethodArrow.
        sViewsWithIds.put(AppResources.id.methodLogo, 5);
        sViewsWithIds.put(AppResources.id.methodType, 6);
        sViewsWithIds.put(AppResources.id.voidMethodItemArrow, 7);
    }

    public VoidMethodItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 is the root, 1 to 4 are tagged views, and 5 to 7 are views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VoidMethodItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The count of observable slots is 0, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.methodType2 = (android.widget.TextView) bindings[2];
        this.methodType2.setTag(null);
        this.methodArrow = (android.widget.TextView) bindings[3];
        this.methodArrow.setTag(null);
        this.methodLogo.setTag(null);
        this.methodType.setTag(null);
        setRootTag(root);
        // There is a single click source, id 1, and onClick does not look at the id.
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setMethodClickModel(TormeTraViewModel methodClickModel) {
        this.methodClickModel = methodClickModel;
        synchronized(this) {
            // Bit 0x2 lies outside every mask in executeBindings, because the model is read only
            // at click time; the bit still makes hasPendingBindings true until the next pass
            // clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // methodClickModel.methodClicked(transaction.method)
        Transaction transaction = this.transaction;
        TormeTraViewModel methodClickModel = this.methodClickModel;

        // Both variables must be set; otherwise the tap does nothing.
        if ((methodClickModel) != (null) && (transaction) != (null)) {
            methodClickModel.methodClicked(transaction.getMethod());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (si.raldetor.pos.android.BR.voidTransaction == variableId) {
            setTransaction((Transaction) variable);
        }
        else if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setMethodClickModel((TormeTraViewModel) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethod transactionMethod = null;
        java.lang.String transactionMethodName = null;
        byte[] transactionMethodLogotype = null;
        Transaction transaction = this.transaction;

        // 0x5 is 0x4 | 0x1, so only a new transaction or a full invalidation refreshes the row.
        if ((dirtyFlags & 0x5L) != 0) {



                if (transaction != null) {
                        // read transaction.method
                        transactionMethod = transaction.getMethod();
                }


                // With no transaction or no method, the name and logotype stay null and are still
                // passed to the calls below.
                if (transactionMethod != null) {
                        // read transaction.method.getName()
                        transactionMethodName = transactionMethod.getName();
                        // read transaction.method.logotype
                        transactionMethodLogotype = transactionMethod.getLogotype();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per full invalidation; the listener reads the current variables itself
            // at click time.
            this.mRoot.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each helper receives the whole transaction or method, which may be null.
            TransactionBindings.bindAmount(this.methodType2, transaction);
            PaymentMethodLabels.bindLabel(this.methodArrow, transactionMethod);
            ImageBindingAdapter.bindLogo(this.methodLogo, transactionMethodLogotype);
            TransactionBindings.bindTimestamp(this.methodType, transaction);
            // setContentDescription runs only when the build SDK reported by ViewDataBinding is 4
            // or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.methodLogo.setContentDescription(transactionMethodName);
            }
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
            // Overwrites pending bits with 0x4, which the 0x5 mask and the 0x4 test both include,
            // so a full pass follows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
