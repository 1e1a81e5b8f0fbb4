/*
 * Fills one footer text view from a Money value and the code of the language held in
 * MainActivityViewModel's language MediatorLiveData. setMoney, setLanguageViewModel and a change
 * in that LiveData each set a bit in dirtyFlags and request a rebind. executeBindings clears the
 * bits, re-registers the language observer in local slot 0 and passes the money and language code
 * to bindGratuityAmount. Bits are 0x1 language value, 0x2 money, 0x4 view model and 0x8 full
 * refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import amount.TextViewBindingsKt;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Language;
import si.raldetor.pos.android.domain.model.Money;

public class LanguageHeaderBinding extends PaymentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The header and spacer views are found by id and placed in slots 2 and 3, which the
        // constructor hands to the base class as contentLayout and separatorView.
        viewsWithIds.put(AppResources.id.header, 2);
        viewsWithIds.put(AppResources.id.spacer, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public LanguageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the footer text, and 2 and 3 the views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private LanguageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the language LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (View) bindings[3]
            );
        this.footerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // 0x8 alone is enough because the single mask 0xf in executeBindings includes it.
            dirtyFlags = 8L;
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
        // Only field id 0 marks the language dirty; returning true makes the base class schedule a
        // rebind.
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
        // Property id 1 here, and in setVariable, identifies the language view model; setMoney
        // uses 2.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMoney(Money money) {
        this.money = money;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Money money = this.money;
        final MainActivityViewModel languageViewModel = this.languageViewModel;
        String languageViewModelLanguageMediatorValueCode = null;
        // read variable values
        if ((dirtyFlags & 0xfL) != 0) {
            final LiveData languageViewModelLanguageMediator =
                    (languageViewModel) != null ? languageViewModel.getLanguageMediator() : null;

            updateLiveDataRegistration(0, languageViewModelLanguageMediator);

            // read languageViewModel.languageMediator.value
            final Language languageViewModelLanguageMediatorValue1 =
                    languageViewModelLanguageMediator != null ?
                            (Language) languageViewModelLanguageMediator.getValue() : null;
            // read languageViewModel.languageMediator.value.code
            if (languageViewModelLanguageMediatorValue1 != null) {
                languageViewModelLanguageMediatorValueCode = languageViewModelLanguageMediatorValue1.getCode();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Money and the language code are passed as they are; either may be null.
            TextViewBindingsKt.bindGratuityAmount(this.footerText
                ,money
                ,languageViewModelLanguageMediatorValueCode);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 2 match the property ids the setters notify; any other id returns false.
        if (1 == variableId) {
            setLanguageViewModel((MainActivityViewModel) variable);
        } else if (2 == variableId) {
            setMoney((Money) variable);
        } else {
            return false;
        }
        return true;
    }
}
