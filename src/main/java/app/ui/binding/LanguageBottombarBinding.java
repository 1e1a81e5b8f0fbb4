/*
 * Binds a language bar holding one text view that shows the current language's short name and,
 * when tapped, calls onLanguageClick on a selector view model. The text comes from the payment
 * view model's languageMediator LiveData, which is observed in slot 0. Each change therefore
 * reaches onFieldChange, sets a dirty bit and makes executeBindings re-read the name. The selector
 * is read from its field at tap time, so setting it needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.BaseViewModel;
import si.raldetor.pos.android.domain.model.Language;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LanguageBottombarBinding extends LanguageBottombarBindingBase implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // No included layouts and no id-mapped views: the bindings array has slot 0 for the root
        // and slot 1 for the text view.
        includes = null;
        viewsWithIds = null;
    }

    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Bits: 0x1 language LiveData changed, 0x2 payment view model replaced, 0x4 selector replaced,
     * 0x8 full rebind; -1 at start leaves a bind pending.
     */
    private long mDirtyFlags = -1L;

    public LanguageBottombarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private LanguageBottombarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 1);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLanguageChanged((androidx.lifecycle.MediatorLiveData<Language>) variable, fieldId);
        }
        return false;
    }

    private boolean onLanguageChanged(androidx.lifecycle.MediatorLiveData<Language> paymentViewModelLanguageMediator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPaymentViewModel(MainActivityViewModel PaymentViewModel) {
        this.paymentViewModel = PaymentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLanguageSelector(BaseViewModel LanguageSelector) {
        this.languageSelector = LanguageSelector;
        synchronized (this) {
            // 0x4 alone changes nothing in executeBindings, because onClick reads the selector
            // directly.
            mDirtyFlags |= 0x4L;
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
        java.lang.String viewModelLanguageValueShortName = null;
        MainActivityViewModel PaymentViewModel = this.paymentViewModel;
        LiveData viewModelLanguage = null;
        Language viewModelLanguageValue = null;

        // Mask 0xb (0x8, 0x2, 0x1) redoes the text on a full rebind, a new payment view model or a
        // new language value. Example: languageMediator emits, onLanguageChanged sets 0x1, and 0x1
        // & 0xb is nonzero, so the short name is read and set. 0x1 & 0x8 is 0, so the listener is
        // left as it is.
        if ((dirtyFlags & 0xbL) != 0) {

            if (PaymentViewModel != null) {
                // read paymentViewModel.languageMediator
                viewModelLanguage = PaymentViewModel.getLanguageMediator();
            }
            // Moves the observer to the current LiveData, or drops it when the payment view model
            // is null; setText then receives a null name.
            updateLiveDataRegistration(0, viewModelLanguage);


            if (viewModelLanguage != null) {
                // read paymentViewModel.languageMediator.value
                viewModelLanguageValue = (Language) viewModelLanguage.getValue();
            }


            if (viewModelLanguageValue != null) {
                // read paymentViewModel.languageMediator.value.shortName
                viewModelLanguageValueShortName = viewModelLanguageValue.getShortName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, viewModelLanguageValueShortName);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // languageSelector_N
        BaseViewModel languageSelector_N = languageSelector;
        // languageSelector != null
        boolean languageSelectorJavaLangObjectNull = false;


        // read guard: languageSelector != null
        languageSelectorJavaLangObjectNull = (languageSelector_N) != (null);
        // Taps are ignored while no selector is set.
        if (languageSelectorJavaLangObjectNull) {


            languageSelector_N.onLanguageClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 8 match the numbers the two setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (1 == variableId) {
            setPaymentViewModel((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setLanguageSelector((BaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
