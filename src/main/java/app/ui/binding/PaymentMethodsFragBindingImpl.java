/*
 * Binds the payment-methods screen and drives its two included bars. The setters and the handlers
 * for local-field changes set bits in mDirtyFlags. executeBindings takes a snapshot of those bits,
 * reads the transaction LiveData through the listener to get the amount with tip, passes that
 * amount, the view models and the language selector to the child bindings, then runs the
 * children's pending bindings. invalidateAll, setLifecycleOwner and hasPendingBindings each also
 * act on both children, which keeps the bars in step with this binding. The grid is only exposed
 * here, and nothing in this class fills it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CustomPaymentViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import paymentmethods.PaymentMethodsViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public class PaymentMethodsFragBindingImpl extends PaymentMethodsFragBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains the two included layouts, whose bindings go into slots 1 and
        // 2; 4 is the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"amount_topbar", "language_bottombar"}, new int[] {1, 2}, new int[] {AppResources.layout.amount_topbar, AppResources.layout.language_bottombar});
        sViewsWithIds = new SparseIntArray();
        // The grid has only an id, so it lands in slot 3 with no binding work.
        sViewsWithIds.put(AppResources.id.paymentmethods_grid, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public PaymentMethodsFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentMethodsFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root, final  Object[] bindings) {
        // Three local fields, matching the cases in onFieldChange: 0 is the bottom bar, 1 the top
        // bar and 2 the transaction LiveData.
        super(bindingComponent, root, 3
            , (LanguageHeaderBinding) bindings[1]
            , (LanguageBottombarBinding) bindings[2]
            , (RecyclerView) bindings[3]
            );
        // Links each child to this binding so that the child's rebind requests run through this
        // binding's pass and not on their own.
        setContainedBinding(this.amountTopbar);
        setContainedBinding(this.languageBottombar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone forces every branch of executeBindings, because the masks 0x34, 0x28 and
            // 0x30 all contain it.
            this.mDirtyFlags = 0x20L;
        }
        // The children are invalidated as well, because their own dirty bits decide what
        // executeBindingsOn redraws for them.
        this.amountTopbar.invalidateAll();
        this.languageBottombar.invalidateAll();
        requestRebind();
    }

    public void setLifecycleOwner(final  LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child needs the owner as well for any LiveData it observes.
        this.amountTopbar.setLifecycleOwner(lifecycleOwner);
        this.languageBottombar.setLifecycleOwner(lifecycleOwner);
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts too, because that work is flushed from
        // executeBindings here.
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        if (languageBottombar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setPaymentMethods(final MainActivityViewModel Paymentmethods) {
        this.paymentMethods = Paymentmethods;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 1 is the variable id for paymentMethods, as in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setListener(final PaymentMethodsViewModel Paymentmethodslistener) {
        this.listener = Paymentmethodslistener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange( final int localFieldId,  final Object object,  final int fieldId) {
        // Returning true tells the base class the change was handled, and it then requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageBottombar((LanguageBottombarBinding) object, fieldId);
            case 1 :
                return onChangeAmountTopbar((LanguageHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTransaction((LiveData<Transaction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageBottombar(final  LanguageBottombarBinding LanguageBottombar,  final int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 and 0x2 appear in none of the masks in executeBindings, so they
                    // only keep hasPendingBindings true until the next pass clears them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountTopbar(final  LanguageHeaderBinding AmountTopbar,  final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransaction(final  LiveData<Transaction> Transaction,  final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is inside mask 0x34, so a new transaction value makes the pass read the
                    // amount again and pass it to the top bar.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MainActivityViewModel paymentMethods = this.paymentMethods;
        // Read once, so the transaction lookup and the language selector use the same listener in
        // this pass.
        final CustomPaymentViewModel ListenerViewModel = this.listener;

        Transaction transaction = null;
        Money moneyAmountWithTip = null;
        // 0x34 is transaction (0x4), listener (0x10) or full rebind (0x20); any of them means the
        // amount may have changed.
        if ((dirtyFlags & 0x34L) != 0) {

            LiveData<Transaction> listenerTransaction = null;

                    if (ListenerViewModel != null) {
                        // read listener.transaction
                        listenerTransaction = ListenerViewModel.getTransaction();
                    }
                    // Called even with null, so the LiveData of a previous listener stops being
                    // observed in slot 2 when the listener is cleared or returns a different one.
                    updateLiveDataRegistration(2, listenerTransaction);

                    if (listenerTransaction != null) {
                        // read listener.transaction.getValue()
                        transaction = listenerTransaction.getValue();
                    }

                    // A null listener, LiveData or current value leaves the amount null, and the
                    // top bar then receives null.
                    if (transaction != null) {
                        // read listener.transaction.getValue().amountWithTip
                        moneyAmountWithTip = transaction.getAmountWithTip();
                    }
        }
        // 0x28 is paymentMethods (0x8) plus full rebind. Both bars get the same MainActivityViewModel.
        if ((dirtyFlags & 0x28L) != 0) {
            this.amountTopbar.setLanguageViewModel(paymentMethods);
            this.languageBottombar.setPaymentViewModel(paymentMethods);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.amountTopbar.setMoney(moneyAmountWithTip);
        }
        // 0x30 is listener or full rebind only; a transaction update alone leaves the selector as
        // it is.
        if ((dirtyFlags & 0x30L) != 0) {
            this.languageBottombar.setLanguageSelector(ListenerViewModel);
        }
        // The children run last, after their inputs are set, so they bind with the values just
        // passed in.
        ViewDataBinding.executeBindingsOn(amountTopbar);
        ViewDataBinding.executeBindingsOn(languageBottombar);
    }
    // dirty flag: 0x1 languageBottombar, 0x2 amountTopbar, 0x4 transaction,
    // 0x8 paymentMethods, 0x10 listener, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setPaymentMethods((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setListener((PaymentMethodsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
