/*
 * Binds the kyc_frag layout. It shows the transaction amount with tip and a qrBitmap image from a
 * KycViewModel, and passes the main activity view model and the kyc model into two included
 * layouts, a top bar and a language bar. Tapping the continue button cancels the current
 * transaction. The setters store view models and set dirty bits, and LiveData changes arrive
 * through onFieldChange and set further bits. executeBindings then reads only what those bits call
 * for and pushes it to the views and the included bindings, which run last. Invalidation, pending
 * checks and the lifecycle owner are forwarded to both included bindings.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import statusui.StatusViews;
import app.kyc.KycViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public class KycFragmentBinding extends KycFragmentBindingBase implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the image view for qrBitmap, 2 the continue button, 3 and
        // 4 the included amount_topbar and language_bottombar placed in the root, and 5 and 6 the
        // title and text found by id.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"amount_topbar", "language_bottombar"}, new int[]{3, 4}, new int[]{
                AppResources.layout.amount_topbar, AppResources.layout.language_bottombar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.id.kycTitle, 5);
        viewsWithIds.put(AppResources.id.kycText, 6);
    }

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final View.OnClickListener mCallback26;
    /**
     * Bits: 0x1 language bar changed, 0x2 top bar changed, 0x4 transaction LiveData, 0x8 qrBitmap
     * LiveData, 0x10 payment view model replaced, 0x20 kyc view model replaced, 0x40 full rebind.
     * The starting value -1 leaves a bind pending.
     */
    private long mDirtyFlags = -1L;

    public KycFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private KycFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the observer slots used by onFieldChange and
        // updateLiveDataRegistration: 0 for the language bar, 1 for the top bar, 2 for the
        // transaction and 3 for qrBitmap.
        super(bindingComponent, root, 4
                , (PaymentBaseBinding) bindings[3]
                , (AppCompatButton) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LanguageBottombarBindingBase) bindings[4]
        );
        this.setContainedBinding(this.amountTopbar);
        this.continueButton.setTag(null);
        this.setContainedBinding(this.languageBottombar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs them as
        // well.
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        if (languageBottombar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner; without one their LiveData expressions are not
        // observed.
        this.amountTopbar.setLifecycleOwner(lifecycleOwner);
        this.languageBottombar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside every mask executeBindings tests, so it can replace the other bits.
            // The included bindings are invalidated too so that they redo their views in the same
            // pass.
            this.mDirtyFlags = 0x40L;
        }
        this.amountTopbar.invalidateAll();
        this.languageBottombar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Each handler reacts only to fieldId 0, the change of the whole value, by setting its bit
        // and returning true; other field ids return false.
        switch (localFieldId) {
            case 0:
                return onLanguageBottombarChanged((LanguageBottombarBindingBase) variable, fieldId);
            case 1:
                return onAmountTopbarChanged((PaymentBaseBinding) variable, fieldId);
            case 2:
                return onTransactionChanged((LiveData<Transaction>) variable, fieldId);
            case 3:
                return onBitmapChanged((LiveData<Bitmap>) variable, fieldId);
        }
        return false;
    }

    private boolean onLanguageBottombarChanged(LanguageBottombarBindingBase languageBottombar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountTopbarChanged(PaymentBaseBinding amountTopbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTransactionChanged(LiveData<Transaction> kycViewModelTransactionResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBitmapChanged(LiveData<Bitmap> kycViewModelQrBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPaymentViewModel(MainActivityViewModel PaymentViewModel) {
        this.paymentViewModel = PaymentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setKycViewModel(KycViewModel KycViewModel) {
        this.kycViewModel = KycViewModel;
        synchronized (this) {
            // 0x20 re-reads both the transaction and qrBitmap and hands the new model to the
            // language bar as its selector.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.mainViewModel sets the payment view model and BR.viewModel sets the kyc view model; a
        // value of the wrong type throws ClassCastException.
        if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
            setPaymentViewModel((MainActivityViewModel) variable);
        }
        else if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setKycViewModel((KycViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Money transactionAmountWithTip = null;
        MainActivityViewModel PaymentViewModel = this.paymentViewModel;
        LiveData<Bitmap> kycViewModelQrBitmap = null;
        KycViewModel kycViewModel = this.kycViewModel;
        LiveData<Transaction> kycViewModelTransactionResult = null;
        Bitmap kycViewModelQrBitmapValue = null;
        Transaction kycViewModelTransactionResultValue = null;

        // Mask 0x6c (0x40, 0x20, 0x8, 0x4) covers everything that needs the kyc model's LiveData.
        // 0x64 drives the transaction path and 0x68 the qrBitmap path. Example: the transaction
        // emits, so onTransactionChanged sets 0x4. The transaction is re-read and setMoney runs,
        // while 0x4 & 0x68 is 0, so the bitmap is neither re-read nor rebound and the image keeps
        // its picture.
        if ((dirtyFlags & 0x6cL) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {

                if (kycViewModel != null) {
                    // read kycViewModel.transaction
                    kycViewModelTransactionResult = kycViewModel.getTransaction();
                }
                // Moves the slot-2 observer to the current LiveData, or drops it when there is no
                // kyc model, so a replaced model's old transaction stops triggering rebinds.
                updateLiveDataRegistration(2, kycViewModelTransactionResult);


                if (kycViewModelTransactionResult != null) {
                    // read kycViewModel.transactionResult.value
                    kycViewModelTransactionResultValue = kycViewModelTransactionResult.getValue();
                }


                // The amount stays null unless the model, the LiveData and its value are all
                // present; setMoney then receives null.
                if (kycViewModelTransactionResultValue != null) {
                    // read kycViewModelTransactionResultValueAmountWithTip
                    transactionAmountWithTip = kycViewModelTransactionResultValue.getAmountWithTip();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (kycViewModel != null) {
                    // read kycViewModel.qrBitmap
                    kycViewModelQrBitmap = kycViewModel.getQrBitmap();
                }
                updateLiveDataRegistration(3, kycViewModelQrBitmap);


                if (kycViewModelQrBitmap != null) {
                    // read kycViewModel.qrBitmap.value
                    kycViewModelQrBitmapValue = kycViewModelQrBitmap.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 1

            this.amountTopbar.setLanguageViewModel(PaymentViewModel);
            // Both included bindings receive the payment view model when it is replaced or on a
            // full rebind; the top bar takes it as its language view model.
            this.languageBottombar.setPaymentViewModel(PaymentViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.amountTopbar.setMoney(transactionAmountWithTip);
        }
        // The continue listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.continueButton.setOnClickListener(mCallback26);
        }
        // The kyc model serves as the language bar's selector, so its onLanguageClick handles taps
        // there.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            this.languageBottombar.setLanguageSelector(kycViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            StatusViews.bindBitmap(this.mboundView1, kycViewModelQrBitmapValue);
        }
        // Included bindings run after receiving their new values, so they show them in this same
        // pass.
        executeBindingsOn(this.amountTopbar);
        executeBindingsOn(this.languageBottombar);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // kycViewModel_N
        KycViewModel kycViewModel_N = kycViewModel;
        // kycViewModel != null
        boolean kycViewModelJavaLangObjectNull = false;


        // read guard: kycViewModel != null
        kycViewModelJavaLangObjectNull = (kycViewModel_N) != (null);
        // The continue button has the only listener here, so sourceId is not checked. The tap
        // cancels the current transaction with false when a kyc model is set, and otherwise does
        // nothing.
        if (kycViewModelJavaLangObjectNull) {


            kycViewModel_N.cancelCurrentTransaction(false);
        }
    }
}
