/*
 * Binds coupon_status_frag to a CouponStatusViewModel. Its couponCode MutableLiveData is kept
 * two-way with codeInput, and its balance LiveData fills statusText with a euro prefix and drives
 * the visibility of statusLayout. Setting the model, or a change in either LiveData, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings copies and clears the bits and
 * recomputes only the branches whose masks match. Two buttons route clicks through ClickListener
 * ids into onClick, which either submits the code or resets the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.ClickListener;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import couponstatus.CouponStatusViewModel;
import couponstatus.ViewVisibilityKt;
import si.raldetor.pos.android.AppResources;

public class CouponStatusFragBindingImpl extends CouponStatusFragBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
            // There are no included layouts, so mapBindings receives null for them.
            sIncludes = null;
                    sViewsWithIds = new SparseIntArray();
            // The manual_code_entry view is found by its id and lands in slot 6, the LinearLayout
            // passed to the base as contentLayout.
            sViewsWithIds.put(AppResources.id.manual_code_entry, 6);
    }
    
    /**
     * Copies the text of codeInput into the couponCode LiveData of statusModel on each text
     * change; a null model or LiveData drops the edit.
     */
    private final InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String __content = TextViewBindingAdapter.getTextString(codeInput);
            CouponStatusViewModel couponStatusModel = statusModel;
            if (couponStatusModel != null) {
                MutableLiveData<String> t = couponStatusModel.getCouponCode();
                if (t != null) {
                    t.setValue(__content);
                }
            }
        }
    };

    /**
     * Bits: 0x1 balance LiveData, 0x2 coupon code LiveData, 0x8 statusModel, 0x10 full
     * invalidation; 0x4 is never set here. The starting value -1 marks every bit until
     * invalidateAll in the constructor sets 0x10.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mRoot;
    private final LinearLayout statusLayout;

    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;

    public CouponStatusFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponStatusFragBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // There are 2 observable slots: 0 for the balance and 1 for couponCode. Slot 3 becomes
        // submitButton, slot 1 becomes cancelButton, and slot 4 is the statusLayout that this
        // class keeps privately.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.submitButton.setTag(null);
        this.statusText.setTag(null);
        this.codeInput.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[4];
        this.statusLayout.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Id 2 is attached to submitButton and id 1 to cancelButton in executeBindings, and
        // onClick switches on these ids.
        this.submitClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 holds the balance LiveData registered in executeBindings, so balance changes
            // land here and set bit 0x1.
            return onStatusTextChanged((LiveData<String>) object, fieldId);
        case 1 :
            return onCodeChanged((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    private boolean onStatusTextChanged(LiveData<String> statusText, int fieldId) {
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

    @Override
    public void setCouponModel(MainActivityViewModel couponModel) {
        // Only stores the model: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads the value, so setting it changes nothing on
        // screen.
        this.couponModel = couponModel;
    }

    @Override
    public void setStatusModel(CouponStatusViewModel statusModel) {
        // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new model makes the next pass reread
        // both the balance and the coupon code.
        this.statusModel = statusModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
            setCouponModel((MainActivityViewModel) variable);
        }
        else if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setStatusModel((CouponStatusViewModel) variable);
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
                // statusModel != null
                boolean statusModelJavaLangObjectNull = false;
                // statusModel
                    CouponStatusViewModel statusModel = this.statusModel;


                statusModelJavaLangObjectNull = (statusModel) != (null);
                if (statusModelJavaLangObjectNull) {


                    // couponCode
                    MutableLiveData<java.lang.String> statusModelCouponCode = null;
                    statusModelCouponCode = statusModel.getCouponCode();


                    if(statusModelCouponCode != null) {
                        // Submits whatever the LiveData currently holds, possibly null;
                        // amountWatcher keeps that value matched to codeInput.
                        java.lang.String statusModelCouponCodeInStatusModelJavaLangStringNull = statusModelCouponCode.getValue();
                        statusModel.handleCoupon(statusModelCouponCodeInStatusModelJavaLangStringNull);
                    }

                }
                break;
            }
            case 1: {
                // statusModel != null
                boolean statusModelJavaLangObjectNull = false;
                // statusModel
                CouponStatusViewModel statusModel = this.statusModel;


                statusModelJavaLangObjectNull = (statusModel) != (null);
                if (statusModelJavaLangObjectNull) {


                    // statusModel.reset()
                    statusModel.reset();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so any bit set during this pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusModelBalance = null;
        CouponStatusViewModel statusModel = this.statusModel;
        java.lang.String statusModelBalanceInStatusModelJavaLangStringNull2 = null;
        androidx.lifecycle.LiveData<java.lang.String> statusModelBalanceInStatusModelJavaLangStringNull = null;
        java.lang.String statusModelBalanceValueInStatusModelJavaLangStringNull1Inject = null;
        java.lang.String statusModelCouponCodeValue = null;
        MutableLiveData<java.lang.String> statusModelCouponCode = null;

        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, which covers every bit that affects a value read from
        // statusModel.
        if ((dirtyFlags & 0x1bL) != 0) {



                // 0x19 is 0x10 | 0x8 | 0x1. For example, a balance update sets only 0x1, so this
                // branch runs while the coupon code branch (0x1a) is skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (statusModel != null) {
                                // read statusModel.balance
                                statusModelBalanceInStatusModelJavaLangStringNull = statusModel.getBalance();
                        }
                        // Re-registration moves observation to the current balance LiveData, or to
                        // none when the model or its getter yields null.
                        updateLiveDataRegistration(0, statusModelBalanceInStatusModelJavaLangStringNull);



                        if (statusModelBalanceInStatusModelJavaLangStringNull != null) {
                                // read statusModel.balance.getValue()
                                statusModelBalanceInStatusModelJavaLangStringNull2 = statusModelBalanceInStatusModelJavaLangStringNull.getValue();
                        }
                        // statusModelBalance keeps the raw value for the visibility check, while
                        // the line below builds the display text. A balance of "12.50" gives "€
                        // 12.50", and a null balance gives "€ null", because Java string
                        // concatenation writes null as text.
                        statusModelBalance =  statusModelBalanceInStatusModelJavaLangStringNull2;


                        // read ("€ ") + (statusModel.balance.getValue())
                        statusModelBalanceValueInStatusModelJavaLangStringNull1Inject = ("€ ") + (statusModelBalanceInStatusModelJavaLangStringNull2);
                }
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (statusModel != null) {
                                // read statusModel.couponCode
                                statusModelCouponCode = statusModel.getCouponCode();
                        }
                        // Slot 1 observes couponCode, so both direct model updates and watcher
                        // writes set bit 0x2.
                        updateLiveDataRegistration(1, statusModelCouponCode);



                        if (statusModelCouponCode != null) {
                                // read statusModel.couponCode.getValue()
                                statusModelCouponCodeValue = statusModelCouponCode.getValue();
                        }
                }
        }
        // 0x10 is set only by a full invalidation, so listeners and the watcher attach only then.
        if ((dirtyFlags & 0x10L) != 0) {

                    this.submitButton.setOnClickListener(this.submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, amountWatcher);
                    this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, statusModelBalanceValueInStatusModelJavaLangStringNull1Inject);
            // applyVisibility receives the raw balance rather than the prefixed text, so it sees
            // null when no balance is present.
            ViewVisibilityKt.applyVisibility(this.statusLayout, statusModelBalance);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The setText adapter ignores unchanged text, which stops this write and amountWatcher
            // from feeding each other.
            TextViewBindingAdapter.setText(this.codeInput, statusModelCouponCodeValue);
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
            // Overwrites pending bits with 0x10, which every mask in executeBindings includes, so
            // the next pass recomputes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
