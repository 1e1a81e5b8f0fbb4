/*
 * Binds one gratuity option: four tappable views, four value labels and two amount labels. The
 * inputs are a GratuityOption, the transaction from the options model and the language from the
 * main activity view model. Three setters store these inputs and set dirty bits. The transaction
 * and language LiveData are observed in slots 0 and 1, and their changes reach onFieldChange and
 * set two more bits. executeBindings re-reads both LiveData on any pending change, refreshes the
 * option views only when the option changes, and each tap passes the current option to
 * selectOption on the options model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.gratuity.GratuityBindingAdapter;
import app.gratuity.GratuityViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.CustomPaymentViewModel;
import si.raldetor.pos.android.domain.model.GratuityOption;
import si.raldetor.pos.android.domain.model.Language;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public class TipSelectionBinding extends GratuityOptionBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Slots: 0 is the root; 1, 4, 6 and 8 are the tappable views for percent, custom amount, none
     * and round; 2, 5, 7 and 9 receive setOptionValue; 3 and 10 are the amount labels.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.RelativeLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.RelativeLayout mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.RelativeLayout mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Bits: 0x1 transaction LiveData, 0x2 language LiveData, 0x4 option replaced, 0x8 language
     * model replaced, 0x10 options model replaced, 0x20 full rebind; -1 at start leaves a bind
     * pending.
     */
    private long mDirtyFlags = -1;

    public TipSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private TipSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the transaction and 1 for the language.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // Source ids are 1 for the percent view, 2 for custom amount, 3 for none and 4 for round,
        // as executeBindings attaches them.
        mCallback8 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 4);
        mCallback7 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask executeBindings tests, so setting it alone redoes every
            // view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTransactionChanged((LiveData<Transaction>) variable, fieldId);
            case 1:
                return onLanguageChanged((androidx.lifecycle.MediatorLiveData<Language>) variable, fieldId);
        }
        return false;
    }

    private boolean onTransactionChanged(LiveData<Transaction> LiveDataTransaction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLanguageChanged(androidx.lifecycle.MediatorLiveData<Language> B_2Language, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLanguageModel(MainActivityViewModel PaymentViewModel) {
        this.languageModel = PaymentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setGratuityOption(GratuityOption GratuityOption) {
        this.gratuityOption = GratuityOption;
        synchronized (this) {
            // 0x4 is the only setter bit that also refreshes the option views (mask 0x24); the
            // other setters only redraw the amount labels.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setGratuityOptionsModel(GratuityViewModel GratuityListener) {
        this.gratuityOptionsModel = GratuityListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GratuityOption gratuityOption = this.gratuityOption;
        MainActivityViewModel paymentViewModel = this.languageModel;
        CustomPaymentViewModel gratuityViewModel = this.gratuityOptionsModel;
        String gratuityOptionValue = null;
        GratuityOption.GratuityType gratuityOptionType = null;
        String languageCode = null;
        Money transactionAmount = null;

        // 0x3f covers all six bits, so any pending change re-reads both LiveData and re-registers
        // their observers, even when only the option changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Value and type are read only when the option changed or everything did. Otherwise
            // they stay null, which does no harm because the option views below are refreshed
            // under the same mask 0x24.
            if ((dirtyFlags & 0x24L) != 0 && gratuityOption != null) {
                // read gratuityOption.value
                gratuityOptionValue = gratuityOption.getValue();
                // read gratuityOption.type
                gratuityOptionType = gratuityOption.getType();
            }

            LiveData viewModelLanguage = null;
            if (paymentViewModel != null) {
                // read paymentViewModel.languageMediator
                viewModelLanguage = paymentViewModel.getLanguageMediator();
            }
            // Registering null drops the previous observer, so a cleared or replaced language
            // model stops triggering rebinds.
            updateLiveDataRegistration(1, viewModelLanguage);

            LiveData<Transaction> viewModelTransaction = null;
            if (gratuityViewModel != null) {
                // read gratuityListener.transaction
                viewModelTransaction = gratuityViewModel.getTransaction();
            }
            updateLiveDataRegistration(0, viewModelTransaction);

            Language viewModelLanguageValue = null;
            if (viewModelLanguage != null) {
                // read paymentViewModel.languageMediator.value
                viewModelLanguageValue = (Language) viewModelLanguage.getValue();
            }

            Transaction viewModelTransactionValue = null;
            if (viewModelTransaction != null) {
                // read gratuityListener.transaction.value
                viewModelTransactionValue = viewModelTransaction.getValue();
            }

            if (viewModelLanguageValue != null) {
                // read paymentViewModel.languageMediator.value.code
                languageCode = viewModelLanguageValue.getCode();
            }
            // The amount and language code stay null when a model or its value is missing;
            // setAmountText then receives null.
            if (viewModelTransactionValue != null) {
                // read gratuityListener.transaction.value.amount
                transactionAmount = viewModelTransactionValue.getAmount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // Content descriptions are set only when the build SDK is at least 4, and all four
            // views get the same option value.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                mboundView1.setContentDescription(gratuityOptionValue);
                mboundView4.setContentDescription(gratuityOptionValue);
                mboundView6.setContentDescription(gratuityOptionValue);
                mboundView8.setContentDescription(gratuityOptionValue);
            }
            // Each tappable view gets the option's type together with its own fixed type (PERCENT,
            // CUSTOM_AMOUNT, NONE or ROUND), and each value label gets the whole option.
            GratuityBindingAdapter.setOptionSelected(this.mboundView1, gratuityOptionType, GratuityOption.GratuityType.PERCENT);
            GratuityBindingAdapter.setOptionValue(this.mboundView2, gratuityOption);
            GratuityBindingAdapter.setOptionSelected(this.mboundView4, gratuityOptionType, GratuityOption.GratuityType.CUSTOM_AMOUNT);
            GratuityBindingAdapter.setOptionValue(this.mboundView5, gratuityOption);
            GratuityBindingAdapter.setOptionSelected(this.mboundView6, gratuityOptionType, GratuityOption.GratuityType.NONE);
            GratuityBindingAdapter.setOptionValue(this.mboundView7, gratuityOption);
            GratuityBindingAdapter.setOptionSelected(this.mboundView8, gratuityOptionType, GratuityOption.GratuityType.ROUND);
            GratuityBindingAdapter.setOptionValue(this.mboundView9, gratuityOption);
        }
        // Listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback7);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback9);
        }
        // Example: the language emits and onLanguageChanged sets 0x2. 0x2 & 0x3f is nonzero, so
        // the code and amount are re-read; 0x2 & 0x24 is 0, so the option views keep their state.
        // Both amount labels are then redrawn with the new code. They take the option field
        // directly, so the null value from this pass never reaches them.
        if ((dirtyFlags & 0x3fL) != 0) {
            // api target 1

            GratuityBindingAdapter.setAmountText(this.mboundView10, gratuityOption, transactionAmount, languageCode);
            GratuityBindingAdapter.setAmountText(this.mboundView3, gratuityOption, transactionAmount, languageCode);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        GratuityOption gratuityOption = null;
        GratuityViewModel gratuityOptionsModel = null;

        // All four cases do the same thing: they pass the option held at tap time, which may be
        // null, to selectOption; the source id only tells which view was tapped. Taps are ignored
        // while no options model is set.
        switch (sourceId) {
            case 3: {
                gratuityOption = this.gratuityOption;
                gratuityOptionsModel = this.gratuityOptionsModel;
                // read guard: gratuityOptionsModel != null
                if (gratuityOptionsModel != null) {
                    gratuityOptionsModel.selectOption(gratuityOption);
                }
                break;
            }
            case 1: {
                gratuityOption = this.gratuityOption;
                gratuityOptionsModel = this.gratuityOptionsModel;
                // read guard: gratuityOptionsModel != null
                if (gratuityOptionsModel != null) {
                    gratuityOptionsModel.selectOption(gratuityOption);
                }
                break;
            }
            case 4: {
                gratuityOption = this.gratuityOption;
                gratuityOptionsModel = this.gratuityOptionsModel;
                // read guard: gratuityOptionsModel != null
                if (gratuityOptionsModel != null) {
                    gratuityOptionsModel.selectOption(gratuityOption);
                }
                break;
            }
            case 2: {
                gratuityOption = this.gratuityOption;
                gratuityOptionsModel = this.gratuityOptionsModel;
                // read guard: gratuityOptionsModel != null
                if (gratuityOptionsModel != null) {
                    gratuityOptionsModel.selectOption(gratuityOption);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 6 and 8 match the numbers the setters pass to notifyPropertyChanged; a value of
        // the wrong type throws ClassCastException.
        if (1 == variableId) {
            setLanguageModel((MainActivityViewModel) variable);
        } else if (6 == variableId) {
            setGratuityOption((GratuityOption) variable);
        } else if (8 == variableId) {
            setGratuityOptionsModel((GratuityViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
