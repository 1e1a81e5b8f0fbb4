/*
 * Concrete binding for the advert layout. The public constructor asks the library to map the
 * inflated tree into a two-slot array: slot 0 is the root RelativeLayout and slot 1 is the
 * VideoView found by id. No LiveData is observed and no expressions are evaluated. As a result,
 * executeBindings only clears the dirty flags, and setViewModel only stores the reference without
 * scheduling a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.advert.AdvertViewModel;
import si.raldetor.pos.android.AppResources;

public class AdvertBindingImpl extends AdvertBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the video id at array slot 1, which the private constructor casts to VideoView.
        sViewsWithIds.put(AppResources.id.video, 1);
    }
    // views
    private final android.widget.RelativeLayout container;

    public AdvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.VideoView) bindings[1]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x2, so hasPendingBindings reports
                // true until the first executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(AdvertViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 8 is the only one accepted; any other id returns false so the caller learns
        // the variable does not belong to this layout.
        if (8 == variableId) {
            setViewModel((AdvertViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
