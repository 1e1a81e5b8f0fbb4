/*
 * Binds a layout to a TransactionReportViewModel. Merchant and settings text, a month value, a day
 * count and the visibility of two buttons come from five LiveData, and three click listeners route
 * taps back to the view model. Each LiveData owns a local slot (0 merchant, 1 month, 2
 * report-available, 3 settings, 4 day) and a dirty bit in the same order (0x1 to 0x10); 0x20 marks
 * a new view model and 0x40 a full refresh. executeBindings takes and clears the bits, re-reads
 * only the sources whose masks match, re-registers their observers and updates the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TransactionReportViewModel;
import app.binding.ViewBindings;
import app.main.MerchantBindingAdapters;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Merchant;
import si.raldetor.pos.android.domain.model.Settings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TerminalDataBinding extends TransactionReportBinding  implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the terminalData view is found by id; it lands in slot 7 and becomes the second
        // view passed to the superclass.
        viewsWithIds.put(AppResources.id.terminalData, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView merchantName;
    private final TextView settingsText;
    private final TextView amountText;
    private final TextView countText;
    private final AppCompatButton actionButton;
    // listeners
    private final View.OnClickListener footerClickListener;
    private final View.OnClickListener countClickListener;
    private final View.OnClickListener actionClickListener;

    private long dirtyFlags = -1L;
    public TerminalDataBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 the views captured here, and 6 and 7 go to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private TerminalDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one for each LiveData slot 0 to 4.
        super(bindingComponent, root, 5
            , (AppCompatButton) bindings[6]
            , (LinearLayout) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.merchantName = (TextView) bindings[1];
        this.merchantName.setTag(null);
        this.settingsText = (TextView) bindings[2];
        this.settingsText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.actionButton = (AppCompatButton) bindings[5];
        this.actionButton.setTag(null);
        // submitButton is a superclass field; it receives the footer listener and the
        // report-available visibility in executeBindings.
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.footerClickListener = new ClickListener(this, 3);
        this.countClickListener = new ClickListener(this, 1);
        this.actionClickListener = new ClickListener(this, 2);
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
            // 0x40 is the full-refresh bit; every read mask includes it, and it is the only bit
            // that attaches the click listeners.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMerchantChanged((LiveData<Merchant>) object, fieldId);
            case 1 :
                return onTotalChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onReportAvailableChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onSettingsChanged((LiveData<Settings>) object, fieldId);
            case 4 :
                return onPinCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of these five handlers sets its slot's bit only for field id 0 and returns true so that
     * a rebind is scheduled; any other field id is ignored.
     */
    private boolean onMerchantChanged(LiveData<Merchant> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalChanged(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onReportAvailableChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingsChanged(LiveData<Settings> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPinCountChanged(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TransactionReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Property id 8 reports the view model change; requestRebind then refreshes every view,
        // since 0x20 is part of each read mask.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; anything else returns false.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((TransactionReportViewModel) variable);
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
            dirtyFlags = this.dirtyFlags;
            // The bits are taken and cleared under the lock, so changes arriving mid-bind set
            // fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        final TransactionReportViewModel viewModel = this.viewModel;
        Integer viewModelGetMonthLiveData = null;
        String countTextJValueofJJavaLangStringCast = null;
        Settings viewModelSettingsValue = null;
        Merchant viewModelMerchantValue = null;
        Boolean viewModelGetReportAvailableLiveDataValue = null;
        Integer viewModelDayLiveDataValue = null;
        // read variable values
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each inner mask combines one source bit with 0x20 and 0x40. A settings change sets
            // 0x8: 0x8 & 0x68 is nonzero while 0x8 & 0x61 is zero, so only the settings block
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {
                final LiveData<Merchant> viewModelMerchant = (viewModel) != null ? viewModel.getMerchant() : null;
                // Re-registering on every pass moves the observer to the new LiveData when the
                // view model is replaced, and drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelMerchant);
                // read merchant.value
                viewModelMerchantValue = viewModelMerchant != null ? viewModelMerchant.getValue() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                final LiveData<Integer> viewModelGetMonthLiveData1 =
                        (viewModel) != null ? viewModel.getMonthLiveData() : null;
                updateLiveDataRegistration(1, viewModelGetMonthLiveData1);
                // read monthLiveData.value
                viewModelGetMonthLiveData =
                        viewModelGetMonthLiveData1 != null ? viewModelGetMonthLiveData1.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                final LiveData<Boolean> viewModelGetReportAvailableLiveData =
                        (viewModel) != null ? viewModel.getReportAvailableLiveData() : null;
                updateLiveDataRegistration(2, viewModelGetReportAvailableLiveData);
                // read reportAvailableLiveData.value
                viewModelGetReportAvailableLiveDataValue =
                        viewModelGetReportAvailableLiveData != null ?
                                viewModelGetReportAvailableLiveData.getValue() : null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                final LiveData<Settings> viewModelSettings =
                        (viewModel) != null ? viewModel.getSettings() : null;
                updateLiveDataRegistration(3, viewModelSettings);
                // read settings.value
                viewModelSettingsValue = viewModelSettings != null ? viewModelSettings.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                final LiveData<Integer> viewModelDayLiveData =
                        (viewModel) != null ? viewModel.getDayLiveData() : null;
                updateLiveDataRegistration(4, viewModelDayLiveData);
                // read dayLiveData.value
                viewModelDayLiveDataValue =
                        viewModelDayLiveData != null ? viewModelDayLiveData.getValue() : null;
                // The day value is turned into text here; if the LiveData or its value is null,
                // the count text is set to null.
                countTextJValueofJJavaLangStringCast =
                        ((viewModelDayLiveDataValue) != null) ? viewModelDayLiveDataValue.toString() :
                                null;
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            MerchantBindingAdapters.setMerchantName(this.merchantName
                ,viewModelMerchantValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            MerchantBindingAdapters.setSettingsText(this.settingsText
                ,viewModelSettingsValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setMonthText(this.amountText
                ,viewModelGetMonthLiveData);
        }
        // Listeners depend on no data, so they are attached only on a full refresh (0x40), which
        // the constructor triggers.
        if ((dirtyFlags & 0x40L) != 0) {
            this.countText.setOnClickListener(this.countClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.submitButton.setOnClickListener(this.footerClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.countText, countTextJValueofJJavaLangStringCast);
        }
        // Both buttons follow the same report-available value; a null Boolean is passed on
        // unchanged.
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindings.setViewVisibility(this.actionButton
                ,viewModelGetReportAvailableLiveDataValue);
            ViewBindings.setViewVisibility(this.submitButton
                ,viewModelGetReportAvailableLiveDataValue);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1: {
                // localize variables for thread safety
                TransactionReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerPrintEvent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                TransactionReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.print();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                TransactionReportViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.view();
                }
                break;
            }
        }
    }
}
