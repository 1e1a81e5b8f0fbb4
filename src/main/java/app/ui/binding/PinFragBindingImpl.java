/*
 * Binds the PIN screen to a PinViewModel. setViewModel and changes to the model's pin LiveData set
 * bits in mDirtyFlags. executeBindings copies the current pin into the text field, hands the model
 * to the included keypad binding and then flushes the keypad's own bindings. The submit button's
 * listener is attached on the full-rebind pass, and each tap calls validate on whatever model is
 * bound at that moment. The keypad is a contained child, so invalidateAll, setLifecycleOwner and
 * hasPendingBindings each also act on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.ClickListener;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.pin.PinViewModel;

public class PinFragBindingImpl extends PinFragBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots; the keyboard layout is included inside slot 3, the pin layout, and its
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[] {"keyboard"}, new int[] {4}, new int[] {AppResources.layout.keyboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.pinTitle, 5);
        sViewsWithIds.put(AppResources.id.pinSubtitle, 6);
        // Slots 5 to 7 hold views that have ids but no expressions: the title, the subtitle and
        // the outlined text field.
        sViewsWithIds.put(AppResources.id.outlinedTextField, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final KeypadBindingBase keypad;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public PinFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PinFragBindingImpl( final  DataBindingComponent bindingComponent,  final  View root, final  Object[] bindings) {
        // One local field, slot 0, for the pin LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.submitButton.setTag(null);
        this.pinLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keypad = (KeypadBindingBase) bindings[4];
        // Makes the keypad's rebinds run through this binding's pass instead of on their own.
        setContainedBinding(this.keypad);
        this.pinEditText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Masks 0xd, 0xc and 0x8 all contain 0x8, so this one bit repeats every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        this.keypad.invalidateAll();
        requestRebind();
    }

    public void setLifecycleOwner(final  LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.keypad.setLifecycleOwner(lifecycleOwner);
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keypad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(final PinViewModel Pinviewmodel) {
        this.viewModel = Pinviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 8 is the viewModel variable id, the one setVariable also accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange( final int localFieldId,  final Object object,  final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPin((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPin(final  LiveData<String> ViewModelPin,  final int fieldId) {
        // fieldId 0 signals a new LiveData value; bit 0x1 is in mask 0xd but not in 0xc, so only
        // the text field is refreshed.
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
        final PinViewModel viewModel = this.viewModel;
        String viewModelPinValue = null;
        // 0xd covers pin (0x1), viewModel (0x4) and full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> ViewModelPin = null;

                    if (viewModel != null) {
                        // read viewModel.pin
                        ViewModelPin = viewModel.getPin();
                    }
                    // Passing null stops observation of a previous model's pin LiveData when the
                    // model is cleared or replaced.
                    updateLiveDataRegistration(0, ViewModelPin);

                // With no model or no LiveData the text is set to null.
                if (ViewModelPin != null) {
                    // read viewModel.pin.getValue()
                    viewModelPinValue = ViewModelPin.getValue();
                }
        }

        // The listener stays attached after the first full pass; later setViewModel calls need not
        // touch it because onClick reads the field.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A pin change alone does not reach this branch, since 0x1 is outside 0xc.
            this.keypad.setKeypadViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.pinEditText, viewModelPinValue);
        }
        // The keypad is flushed last so it binds with the model passed in just above.
        ViewDataBinding.executeBindingsOn(keypad);
    }
    // Listener Stub Implementations
    public final void onClick(final  int intValue,  final  View view) {
        // A tap before any model is set, or after the model is set to null, does nothing.
        final PinViewModel viewModelNullable = viewModel;
        if (viewModelNullable != null) {
            viewModelNullable.validate();
        }
    }
    // dirty flag: 0x1 viewModel.pin, 0x4 viewModel, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is known here; any other id returns false.
        if (8 == variableId) {
            setViewModel((PinViewModel) variable);
            return true;
        }
        return false;
    }
}
