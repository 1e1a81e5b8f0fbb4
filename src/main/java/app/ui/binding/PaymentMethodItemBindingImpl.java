/*
 * Binds one payment-method row. The setters store a PaymentMethod or a PaymentMethodsViewModel,
 * set a dirty bit and ask for a rebind; executeBindings later takes a snapshot of those bits and
 * pushes the method's label, logo bytes and name into the views. The click listener is attached on
 * the full-rebind pass, and on each tap onClick reads the current fields, so a row reused for
 * another method reports the new one. The bits in mDirtyFlags are the shared state, and every read
 * and write of them happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickListener;
import app.viewmodel.ImageBindingAdapter;
import paymentmethods.PaymentMethodLabels;
import paymentmethods.PaymentMethodsViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.PaymentMethod;

public class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that have an id but no binding expression:
     * slot 4 for the arrow container and slot 5 for the arrow image.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.methodType, 4);
        sViewsWithIds.put(AppResources.id.methodRightArrow, 5);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView nameView;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public PaymentMethodItemBindingImpl( final  DataBindingComponent bindingComponent,  final  View root) {
        // Six slots: 0 is the root, 1 rowView, 2 logoView, 3 nameView, and 4 and 5 are the two
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentMethodItemBindingImpl( final  DataBindingComponent bindingComponent,  final  View root, final  Object[] bindings) {
        // Zero local fields because nothing bound here is observable, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.logoView.setTag(null);
        this.rowView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListener(this, 1);
        // Replaces the all-ones field initializer with just the full-rebind bit before the first
        // pass.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into 0x4; that pass
                // rebinds the label, logo, description and click listener anyway.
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

    public void setPaymentMethod(final PaymentMethod Paymentmethod) {
        this.paymentMethod = Paymentmethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is this binding's variable id for paymentMethod, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setListener(final PaymentMethodsViewModel Paymentmethodslistener) {
        this.listener = Paymentmethodslistener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Sets 0x2, but executeBindings updates no view from the listener; a new listener takes
        // effect at the next tap because onClick reads the field directly.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange( final int localFieldId,  final Object object,  final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass sets a
            // fresh bit for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentMethod paymentMethod = this.paymentMethod;
        // 0x5 selects paymentMethod (0x1) or full rebind (0x4); a pending 0x2 alone gives 0 and
        // skips all label and logo work.
        long dirtyFlags_1 = dirtyFlags & 0x5L;
        String paymentmethodName = null;
        byte[] paymentMethodLogotype = null;

        // With a null method both locals stay null, so the adapters and the content description
        // below receive null and do not keep the previous method's values.
        if ((dirtyFlags_1 != 0) && (paymentMethod != null)) {
            // read paymentMethod.name & paymentMethod.logotype
                paymentmethodName = paymentMethod.getName();
                paymentMethodLogotype = paymentMethod.getLogotype();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if (dirtyFlags_1 != 0) {
            // The label adapter receives the whole method, which may be null, and not just its
            // name.
            PaymentMethodLabels.bindLabel(this.nameView, paymentMethod);
            ImageBindingAdapter.bindLogo(this.logoView, paymentMethodLogotype);

            // Guards setContentDescription, which the platform added in API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rowView.setContentDescription(paymentmethodName);
            }
        }
    }
    // Listener Stub Implementations
    public final void onClick(final  int intValue,  final  View view) {
        // Read at click time; a null method is passed on to the view model unchanged.
        final PaymentMethod paymentMethodNullable = paymentMethod;
        final PaymentMethodsViewModel listener = this.listener;
        // Taps that come before setListener is called do nothing.
        if (listener == null) {
            return ;
        }
        else {
            listener.selectPaymentMethod(paymentMethodNullable);
        }
    }
    // dirty flag: 0x1 paymentMethod, 0x2 listener, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller knows this layout has no such variable; a value
        // of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setPaymentMethod((PaymentMethod) variable);
        } else if (8 == variableId) {
            setListener((PaymentMethodsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
