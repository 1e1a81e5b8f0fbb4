/*
 * Minimal binding for the refund layout. mapBindings looks up only the root view, setVariable
 * stores a RefundViewModel under BR.viewModel, and executeBindings has no views to write, so it
 * only clears the dirty bits. hasPendingBindings is therefore true from invalidateAll until the
 * next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import refunds.RefundViewModel;

public class RefundFragBindingImpl extends RefundFragBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no include or id maps, mapBindings fills only slot 0 with the root.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;

    public RefundFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RefundFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root, final  Object[] bindings) {
        // Zero local fields, so nothing observable is registered.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit only affects hasPendingBindings, because executeBindings clears the
                // bits without reading them.
                mDirtyFlags = 0x2L;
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

    // the view model is not bound to any view, so no rebind is requested
    public void setViewModel(final RefundViewModel Refundviewmodel) {
        this.viewModel = Refundviewmodel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type throws ClassCastException.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setViewModel((RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange( final int localFieldId,  final Object object,  final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits under the lock is the whole pass; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
