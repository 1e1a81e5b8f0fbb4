/*
 * Binds the info screen's version line to a LicensesViewModel. setViewModel and changes to the
 * model's version LiveData set dirty bits. executeBindings then reads the current version, formats
 * it into the pos_version string resource and writes the result to the version text view. The
 * license views are only located by id, and this class binds no values to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.posinfo.LicensesViewModel;

public class PosInfoFragBindingImpl extends PosInfoFragBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.licensesListView, 2);
        sViewsWithIds.put(AppResources.id.license, 3);
        sViewsWithIds.put(AppResources.id.licenseHeader, 4);
        // Slots 2 to 5 are id-only views; slot 1, the version text, is bound and so needs no entry
        // here.
        sViewsWithIds.put(AppResources.id.licenseText, 5);
    }
    // views
    private final FrameLayout rootLayout;
    private final TextView versionView;

    public PosInfoFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PosInfoFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root, final  Object[] bindings) {
        // One local field, slot 0, for the version LiveData.
        super(bindingComponent, root, 1
            , (ScrollView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ListView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionView = (TextView) bindings[1];
        this.versionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x7, so this bit alone makes the pass rebuild the version
                // text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(final LicensesViewModel Posinfoviewmodel) {
        this.viewModel = Posinfoviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 8 changed, then schedules a pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type throws ClassCastException.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((LicensesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange( final int localFieldId,  final Object object,  final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(final  LiveData<String> ViewModelVersion,  final int fieldId) {
        // fieldId 0 means a new LiveData value; bit 0x1 falls within mask 0x7, so the text is
        // rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        final LicensesViewModel viewModel = this.viewModel;
        String viewModelVersionValue = null;
        String posVersionposVersionStringjavaLangString = null;
        LiveData<String> viewModelVersion = null;
        // Any of the three bits leads to the same single update of the version text.
        long dirtyFlags_1 = dirtyFlags & 0x7L;
        if (dirtyFlags_1 != 0) {

                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
                // Null stops observation of the LiveData of any previous model.
                updateLiveDataRegistration(0, viewModelVersion);

                // With no model or no LiveData the argument stays null but is still formatted into
                // the resource, so the text is rebuilt whenever any bit is set.
                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionValue = viewModelVersion.getValue();
                }

                // read @string/pos_version with the version as argument
                posVersionposVersionStringjavaLangString = this.versionView.getResources().getString(AppResources.string.pos_version, viewModelVersionValue);
        }
        if (dirtyFlags_1 != 0) {
            TextViewBindingAdapter.setText(this.versionView, posVersionposVersionStringjavaLangString);
        }
    }
    // dirty flag: 0x1 viewModel.version, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
