/*
 * Binds the navigation drawer layout. The constructor maps four views: slot 0 is the DrawerLayout
 * root, slot 1 the app bar, and slots 2 and 3 the loader and navigation view found by id. No
 * LiveData is observed and no expressions are evaluated. setViewModel therefore only stores the
 * reference, and executeBindings just clears the flags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

public class NavDrawerBindingImpl extends NavDrawerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fix the array slots read in the private constructor, so the casts there depend
        // on this mapping.
        sViewsWithIds.put(AppResources.id.loader, 2);
        sViewsWithIds.put(AppResources.id.navView, 3);
    }
    // views
    private final AppBarLayout appBar;

    public NavDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[3]
            );
        // Clearing the tags on the mapped views and tagging the root lets the library find this
        // binding from the root view.
        this.drawerLayout.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x2; hasPendingBindings stays true
                // only until executeBindings zeroes it.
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
    public void setViewModel(MainActivityViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested, so the views
        // are not touched.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Compares against the BR constant for viewModel. An unmatched id leaves the stored view
        // model untouched and returns false.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
