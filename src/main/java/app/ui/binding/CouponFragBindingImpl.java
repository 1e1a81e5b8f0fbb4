/*
 * Connects the coupon_frag views to two models. A CouponViewModel (paymentModel) supplies a
 * MutableLiveData coupon code, bound two-way to codeInput, and a LiveData transaction whose amount
 * with tip goes to the included top bar. A MainActivityViewModel (couponModel) is handed to both
 * included bindings. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears those bits, runs only the branches whose masks match, then
 * runs the included bindings. Button clicks arrive through ClickListener with a source id and are
 * dispatched in onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.ClickListener;
import app.coupon.CouponViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import pos.ScannerViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

/**
 * Binds coupon_frag: a two-way coupon code, the transaction amount in the top bar, and two clicks
 * routed through onClick by source id.
 */
public class CouponFragBindingImpl extends CouponFragBinding implements ClickListener.ClickHandler {

    /**
     * Built once per class in the static block and passed to mapBindings, which uses it to locate
     * the included layouts and the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Seven slots match the seven entries that mapBindings fills. setIncludes on slot 0
        // declares that the root holds the amount_topbar and language_bottombar includes, and
        // these land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"amount_topbar", "language_bottombar"}, new int[]{4, 5}, new int[]{AppResources.layout.amount_topbar,  AppResources.layout.language_bottombar});
        sViewsWithIds = new SparseIntArray();
        // manual_code_entry is found by its id and placed in slot 6, which is the LinearLayout
        // passed to the base as contentLayout.
        sViewsWithIds.put(AppResources.id.manual_code_entry, 6);
    }
    
    /**
     * This is the reverse half of the two-way binding. On each text change it copies the text of
     * codeInput into the coupon MutableLiveData of paymentModel, and it drops the edit when the
     * model or its LiveData is null.
     */
    private final InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String __content = TextViewBindingAdapter.getTextString(codeInput);
            CouponViewModel  couponViewModel = paymentModel;
            if (couponViewModel != null) {
                MutableLiveData<String> t = couponViewModel.getMutableCouponId();
                if (t != null) {
                    t.setValue(__content);
                }
            }
        }
    };

    /**
     * Bit map: 0x1 languageBar, 0x2 coupon code LiveData, 0x4 amountTopbar, 0x8 transaction
     * LiveData, 0x10 couponModel, 0x20 paymentModel, 0x40 full invalidation. The starting value -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x40. Bits 0x1 and 0x4
     * belong to no mask in executeBindings, so a pass caused by them alone only re-executes the
     * two included bindings.
     */
    private long mDirtyFlags = -1L;
    
    private final RelativeLayout mRoot;
    
    /**
     * Both ClickListener wrappers are built once in the constructor, and executeBindings attaches
     * them only when the full-invalidation bit is set.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;

    public CouponFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the seven-slot array, which the private
        // constructor casts into the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponFragBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The value 4 is the number of observable local field ids that onFieldChange handles. Slot
        // numbers decide which view fills which field: for example, slot 3 becomes confirmButton
        // and slot 1 becomes submitButton.
        super(bindingComponent, root, 4
            , (app.ui.binding.PaymentBaseBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (app.ui.binding.LanguageBottombarBindingBase) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.amountTopbar);
        // The tags were needed only for mapBindings to locate the views, so they are cleared once
        // the views are found.
        this.confirmButton.setTag(null);
        this.codeInput.setTag(null);
        setContainedBinding(this.languageBar);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.submitButton.setTag(null);
        // setRootTag stores this binding on the root view, which lets DataBindingUtil retrieve the
        // binding from that view later.
        setRootTag(root);
        // Source ids pick the case in onClick: 2 submits the code, 1 starts scanning.
        this.submitClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 1);
        // Schedules the first executeBindings with bit 0x40, so listeners get attached and setText
        // runs with null even if no model is ever supplied.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class that the change needs a rebind.
        switch (localFieldId) {
        case 0 :
            return onLanguageBarChanged((app.ui.binding.LanguageBottombarBindingBase) object, fieldId);
        case 1 :
            return onCodeChanged((MutableLiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onAmountTopbarChanged((PaymentBaseBinding) object, fieldId);
        case 3 :
            return onTransactionChanged((LiveData<Transaction>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    private boolean onLanguageBarChanged(app.ui.binding.LanguageBottombarBindingBase languageBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChanged(MutableLiveData<java.lang.String> code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountTopbarChanged(PaymentBaseBinding amountTopbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTransactionChanged(LiveData<Transaction> transaction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.amountTopbar.setLifecycleOwner(lifecycleOwner);
        this.languageBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCouponModel(MainActivityViewModel couponModel) {
        // The field is written before the dirty bit is set, so the rebind reads the new model;
        // notifyPropertyChanged(1) notifies any observers of this binding's own property id 1.
        this.couponModel = couponModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPaymentModel(CouponViewModel paymentModel) {
        // Bit 0x20 alone triggers the coupon code, transaction and language selector branches of
        // executeBindings, because every one of their masks contains it.
        this.paymentModel = paymentModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR ids map layout variable names to setters: mainViewModel goes to setCouponModel and
        // viewModel to setPaymentModel. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
            setCouponModel((MainActivityViewModel) variable);
        }
        else if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setPaymentModel((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    switch (sourceId) { 
            case 2: {
                // paymentModel != null
                boolean paymentModelJavaLangObjectNull = false;
                // paymentModel
                CouponViewModel paymentModel = this.paymentModel;
    
    
                paymentModelJavaLangObjectNull = (paymentModel) != (null);
                if (paymentModelJavaLangObjectNull) {
    
    
                    // couponCode
                    MutableLiveData<java.lang.String> paymentModelMutableCouponId = null;
                    paymentModelMutableCouponId = paymentModel.getMutableCouponId();
    
    
                    if(paymentModelMutableCouponId != null) {
                        // Passes whatever value the LiveData holds, possibly null; codeWatcher
                        // keeps that value in step with codeInput.
                        java.lang.String paymentModelMutableCouponIdInPaymentModelJavaLangStringNull = paymentModelMutableCouponId.getValue();
                        paymentModel.handleCoupon(paymentModelMutableCouponIdInPaymentModelJavaLangStringNull);
                    }
    
                }
                break;
            }
            case 1: {
                // paymentModel != null
                boolean paymentModelJavaLangObjectNull = false;
                // paymentModel
                CouponViewModel paymentModel = this.paymentModel;
    
    
                paymentModelJavaLangObjectNull = (paymentModel) != (null);
                if (paymentModelJavaLangObjectNull) {
    
                
                    // This assignment compiles only because CouponViewModel is a ScannerViewModel,
                    // so startScanning is called through that type.
                    ScannerViewModel scannerViewModel = paymentModel;
    
                    scannerViewModel.startScanning();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so any change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> paymentModelMutableCouponId = null;
        Transaction couponModelPaymentTransactionValue = null;
        Money couponModelPaymentTransactionAmountWithTip = null;
        CouponViewModel paymentModel = this.paymentModel;
        java.lang.String paymentModelMutableCouponIdInPaymentModelJavaLangStringNull = null;
        androidx.lifecycle.LiveData<Transaction> couponModelPaymentTransaction = null;
        MainActivityViewModel couponModel = this.couponModel;

        // 0x6a is 0x40 | 0x20 | 0x8 | 0x2, which covers every bit that affects a value read from
        // paymentModel.
        if ((dirtyFlags & 0x6aL) != 0) {



                // 0x62 is 0x40 | 0x20 | 0x2. For example, after setPaymentModel only 0x20 is set,
                // so this branch and the 0x68 branch run but the 0x50 branch does not.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (paymentModel != null) {
                                paymentModelMutableCouponId = paymentModel.getMutableCouponId();
                        }
                        // Re-registering slot 1 drops the observer on any previous LiveData and
                        // observes the current one, or none when it is null; later coupon code
                        // updates then set bit 0x2.
                        updateLiveDataRegistration(1, paymentModelMutableCouponId);

                        if (paymentModelMutableCouponId != null) {
                                paymentModelMutableCouponIdInPaymentModelJavaLangStringNull = paymentModelMutableCouponId.getValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {



                        if (paymentModel != null) {
                                // read paymentModel.transaction
                                couponModelPaymentTransaction = paymentModel.getTransaction();
                        }
                        // Slot 3 observes the transaction LiveData, so each new transaction sets
                        // bit 0x8 through onTransactionChanged.
                        updateLiveDataRegistration(3, couponModelPaymentTransaction);



                        if (couponModelPaymentTransaction != null) {
                                // read paymentModel.transaction.getValue()
                                couponModelPaymentTransactionValue = couponModelPaymentTransaction.getValue();
                        }
                        // If the model, the LiveData or the transaction is null, the amount stays
                        // null, and that null is still pushed to the top bar below.
                        if (couponModelPaymentTransactionValue != null) {
                                couponModelPaymentTransactionAmountWithTip = couponModelPaymentTransactionValue.getAmountWithTip();
                        }
                }
        }
        // 0x50 is 0x40 | 0x10, so only a new couponModel or a full invalidation rebinds the models
        // of the included layouts.
        if ((dirtyFlags & 0x50L) != 0) {

                    // The same MainActivityViewModel is given to both included bindings, under
                    // different variable names.
                    this.amountTopbar.setLanguageViewModel(couponModel);
                    this.languageBar.setPaymentViewModel(couponModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.amountTopbar.setMoney(couponModelPaymentTransactionAmountWithTip);
        }
        // Listeners and the text watcher are attached once per full invalidation, not on every
        // model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.confirmButton.setOnClickListener(this.submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeWatcher);
                    // The view held in submitButton gets the listener with source id 1, so tapping
                    // it starts scanning; confirmButton carries id 2 and submits the code.
                    this.submitButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The data binding setText adapter skips the write when the text is unchanged, which
            // stops this line and codeWatcher from feeding each other.
            TextViewBindingAdapter.setText(this.codeInput, paymentModelMutableCouponIdInPaymentModelJavaLangStringNull);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The CouponViewModel goes to the language bar as its language selector, so its type
            // must fit that variable.
            this.languageBar.setLanguageSelector(paymentModel);
        }
        // The included bindings run after this binding has pushed its values, so they see the new
        // models and money in the same pass.
        ViewDataBinding.executeBindingsOn(this.amountTopbar);
        ViewDataBinding.executeBindingsOn(this.languageBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        if (languageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x40; every mask
            // in executeBindings contains 0x40, so a full pass runs anyway.
            mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        this.amountTopbar.invalidateAll();
        this.languageBar.invalidateAll();
        requestRebind();
    }

    }
