/*
 * Binds the transaction status screen. The constructor maps fifteen views, with amount_topbar
 * included at the root as a child binding, creates two click listeners and marks all state dirty.
 * Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads from the StatusViewModel only the values whose masks
 * match, and pushes them to the views through the StatusViews helpers and the top bar. Clicks on
 * the done layout and the retry text come back through onClick, which forwards them to the
 * StatusViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickListener;
import statusui.StatusViewModel;
import statusui.StatusViews;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

/**
 * Implements ClickListener.ClickHandler so both click listeners route back through onClick, told apart
 * by source id.
 */
public class StatusBindingImpl extends StatusBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The top bar is included inside slot 0, the root, and its own binding is stored at slot
        // 9.
        sIncludes.setIncludes(0, new String[]{"amount_topbar"}, new int[]{9}, new int[]{AppResources.layout.amount_topbar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 10 to 14.
        sViewsWithIds.put(AppResources.id.textHolder, 10);
        sViewsWithIds.put(AppResources.id.spacer, 11);
        sViewsWithIds.put(AppResources.id.statusImageLayout, 12);
        sViewsWithIds.put(AppResources.id.printerIcon, 13);
        sViewsWithIds.put(AppResources.id.finishLayout, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout statusContainer;
    private final android.widget.ImageView statusIcon;
    private final android.widget.TextView retryText;
    // listeners
    private final android.view.View.OnClickListener doneListener;
    private final View.OnClickListener retryListener;

    public StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is the QR slip bitmap, 1 the top bar binding and 2 the
        // transaction LiveData.
        super(bindingComponent, root, 3
            , (PaymentBaseBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Registers the top bar with the base class before invalidateAll below forwards to it.
        setContainedBinding(this.amountTopbar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusContainer = (android.widget.LinearLayout) bindings[6];
        this.statusContainer.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[7];
        this.statusIcon.setTag(null);
        this.retryText = (android.widget.TextView) bindings[8];
        this.retryText.setTag(null);
        this.doneLayout.setTag(null);
        this.amountText.setTag(null);
        this.currencyText.setTag(null);
        this.statusImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.doneListener = new ClickListener(this, 1);
        this.retryListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the initial-bind bit and appears in every mask. The first pass therefore
                // reads everything and installs the click listeners, which happens only under
                // 0x20.
                mDirtyFlags = 0x20L;
        }
        amountTopbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the top bar counts as pending here as well.
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches only mask 0x28, so a new main view model is handed to the top bar and
            // nothing else is re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStatusViewModel(StatusViewModel StatusViewModel) {
        this.statusViewModel = StatusViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x30, 0x31 and 0x34, so a new status view model re-reads slip
            // printing, the bitmap and the transaction.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings and the slot
        // list in the constructor; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBitmap((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeAmountTopbar((PaymentBaseBinding) object, fieldId);
            case 2 :
                return onChangeTransaction((androidx.lifecycle.LiveData<si.raldetor.pos.android.domain.model.Transaction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBitmap(androidx.lifecycle.LiveData<android.graphics.Bitmap> Bitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountTopbar(PaymentBaseBinding AmountTopbar, int fieldId) {
        // 0x2 is in none of the masks in executeBindings, so a top bar change only leads to the
        // final executeBindingsOn call.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransaction(androidx.lifecycle.LiveData<si.raldetor.pos.android.domain.model.Transaction> Transaction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar needs the same owner to observe its own LiveData.
        amountTopbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.graphics.Bitmap> viewModelQrSlipBitmap = null;
        si.raldetor.pos.android.domain.model.Transaction transaction = null;
        si.raldetor.pos.android.domain.model.Money transactionAmountWithTip = null;
        androidx.lifecycle.LiveData<si.raldetor.pos.android.domain.model.Transaction> viewModelTransactionLiveData = null;
        boolean viewModelQrSlipBitmapINull = false;

        MainActivityViewModel viewModel = this.viewModel;
        StatusViewModel statusViewModel = this.statusViewModel;
        android.graphics.Bitmap viewModelQrSlipBitmapGet = null;
        boolean viewModelCanPrintSlips = false;

        // Mask 0x35 covers the initial bit, the status view model, the bitmap and the transaction.
        // The main view model bit 0x8 is left out because nothing here is read from it.
        if ((dirtyFlags & 0x35L) != 0) {
            // canPrintSlips is a plain call rather than LiveData, so it is re-read only on a full
            // invalidation or a new status view model.
            if ((dirtyFlags & 0x30L) != 0) {
                // read statusViewModel.canPrintSlips()
                viewModelCanPrintSlips = (statusViewModel != null) ? statusViewModel.canPrintSlips() : false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read statusViewModel.qrSlipBitmap
                viewModelQrSlipBitmap = (statusViewModel != null) ? statusViewModel.getQrSlipBitmapLive() : null;
                // Registering even a null LiveData keeps slot 0 tied to the current view model's
                // bitmap.
                updateLiveDataRegistration(0, viewModelQrSlipBitmap);

                // read statusViewModel.qrSlipBitmap.getValue()
                viewModelQrSlipBitmapGet = (viewModelQrSlipBitmap != null) ? viewModelQrSlipBitmap.getValue() : null;
                // read statusViewModel.qrSlipBitmap.getValue() != null
                viewModelQrSlipBitmapINull = viewModelQrSlipBitmapGet != null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read statusViewModel.transactionLiveData
                viewModelTransactionLiveData = (statusViewModel != null) ? statusViewModel.getTransaction() : null;
                // Slot 2 is re-registered before the value is read, so later transaction changes
                // come back through onChangeTransaction.
                updateLiveDataRegistration(2, viewModelTransactionLiveData);

                // read statusViewModel.transactionLiveData.getValue()
                transaction = (viewModelTransactionLiveData != null) ? viewModelTransactionLiveData.getValue() : null;
                // A null transaction leaves the amount null, and the top bar and StatusViews
                // helpers then receive null.
                if (transaction != null) {
                    // read statusViewModel.transactionLiveData.getValue().getAmountWithTip()
                    transactionAmountWithTip = transaction.getAmountWithTip();
                }
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // Runs under mask 0x28: a full invalidation or a new main view model.
            this.amountTopbar.setLanguageViewModel(viewModel);
        }
        // Worked case: a new transaction value sets 0x4. Masks 0x35 and 0x34 match, so the top bar
        // amount and the four status views update, while the bitmap, listeners and done visibility
        // are skipped.
        if ((dirtyFlags & 0x34L) != 0) {
            this.amountTopbar.setMoney(transactionAmountWithTip);
            StatusViews.bindResultText(this.amountText, transaction);
            StatusViews.bindSubtext(this.currencyText, transaction);
            StatusViews.bindIcon(this.statusImage, transaction);
            StatusViews.bindBackground(this.contentLayout, transaction);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The container gets true only when a bitmap value exists, and the icon receives that
            // same bitmap or null.
            StatusViews.setVisible(this.statusContainer, viewModelQrSlipBitmapINull);
            StatusViews.bindBitmap(this.statusIcon, viewModelQrSlipBitmapGet);
        }
        // Listeners are attached only on a full invalidation; the listener objects are final.
        if ((dirtyFlags & 0x20L) != 0) {
            this.retryText.setOnClickListener(retryListener);
            this.doneLayout.setOnClickListener(doneListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Receives false when no status view model is set or canPrintSlips returns false.
            StatusViews.setVisible(this.doneLayout, viewModelCanPrintSlips);
        }
        // Runs on every pass so the top bar flushes its own pending bits together with this
        // binding.
        ViewDataBinding.executeBindingsOn(this.amountTopbar);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // A null status view model makes either click a no-op, and other ids are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                StatusViewModel statusViewModel = this.statusViewModel;
                if (statusViewModel != null) {
                    statusViewModel.printCopySlip();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                StatusViewModel statusViewModel = this.statusViewModel;
                if (statusViewModel != null) {
                    statusViewModel.clearCopySlipPrintTrigger();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusViewModel.qrSlipBitmap
        flag 1 (0x2L): amountTopbar
        flag 2 (0x4L): statusViewModel.transactionLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): statusViewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 8 are the ids sent by notifyPropertyChanged in the two setters; any other id
        // returns false.
        if (1 == variableId) {
            setViewModel((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setStatusViewModel((StatusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
