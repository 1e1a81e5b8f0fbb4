package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.transactions.TransactionSlipBindings;
import app.transactions.TransactionSlipViewModel;
import app.viewmodel.ImageBindingAdapter;
import paymentmethods.PaymentMethodLabels;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Language;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;
import org.threeten.bp.Instant;

/**
 * One row of the transaction list. A click on the row asks the view model to print that row's
 * transaction.
 */
public class TransactionItemBinding extends TransactionSlipItemBinding implements ClickEvents.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These views have ids but no expressions. Slot 4 becomes methodLayout, 5 becomes
        // transactionLayout and 6 becomes arrowImage.
        viewsWithIds.put(AppResources.id.methodLogo, 4);
        viewsWithIds.put(AppResources.id.bottomBar, 5);
        viewsWithIds.put(AppResources.id.rightArrow, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView timestampText;
    // listeners
    private final View.OnClickListener rootClickListener;

    /**
     * Bits: 0x1 language LiveData, 0x2 transaction, 0x4 languageViewModel, 0x8 viewModel, 0x10
     * full rebind.
     */
    private long dirtyFlags = -1L;
    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 is the root, 1 the logo, 2 the method name, 3 the timestamp, 4 to 6 the
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            );
        this.logoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timestampText = (TextView) bindings[3];
        this.timestampText.setTag(null);
        this.methodNameText.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new ClickEvents.ClickListener(this, 1);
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
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLanguageChanged((MediatorLiveData<Language>) object, fieldId);
        }
        return false;
    }

    private boolean onLanguageChanged(MediatorLiveData<Language> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLanguageViewModel(MainActivityViewModel languageViewModel) {
        this.languageViewModel = languageViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TransactionSlipViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 0x8 is in no mask of executeBindings, so setting the view model rebinds no view. onClick
        // reads the field when the click happens.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Transaction transaction = this.transaction;
        final MainActivityViewModel languageViewModel = this.languageViewModel;
        PaymentMethod transactionMethod = null;
        byte[] methodGetLogotypeJLogotypeValue = null;
        java.lang.String methodGetName = null;
        Instant transactionTimestamp = null;
        Language languageMediatorValue = null;
        // read variable values
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x12 = full 0x10 | transaction 0x02. The logo and method label depend only on the
            // transaction.
            if ((dirtyFlags & 0x12L) != 0) {
                transactionMethod =
                        (transaction) != null ? transaction.getMethod() : null;
                // read method.logotype and method.name
                if ((transactionMethod) != null) {
                    methodGetLogotypeJLogotypeValue = transactionMethod.getLogotype();
                    methodGetName = transactionMethod.getName();
                }
            }
            // The timestamp text depends on both the transaction and the language, so it is
            // re-read for any bit in 0x17.
            transactionTimestamp =
                    (transaction) != null ? transaction.getTimestamp() : null;

            final LiveData languageViewModelLanguageMediator =
                    (languageViewModel) != null ? languageViewModel.getLanguageMediator() : null;

            // Re-registered on every pass through this block, so a new languageViewModel replaces
            // the observer at slot 0.
            updateLiveDataRegistration(0, languageViewModelLanguageMediator);

            // read languageMediator.value
            languageMediatorValue = languageViewModelLanguageMediator != null ?
                    (Language) languageViewModelLanguageMediator.getValue() : null;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TransactionSlipBindings.setTimestamp(this.timestampText
                ,transactionTimestamp
                ,languageMediatorValue);
        }
        // The listener object is final, so it is attached once, on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The description is set only when getBuildSdkInt() returns 4 or more. A null method
            // name clears it.
            if(getBuildSdkInt() >= 4) {
                this.logoImage.setContentDescription(methodGetName);
            }
            ImageBindingAdapter.setLogo(this.logoImage
                ,methodGetLogotypeJLogotypeValue);
            PaymentMethodLabels.bindLabel(this.methodNameText
                ,transactionMethod);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        TransactionSlipViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        Transaction transaction = this.transaction;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The transaction is passed as read and may be null if setTransaction was never
            // called.
            viewModel.requestPrint(transaction);
        }
    }
}
