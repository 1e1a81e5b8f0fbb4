/*
 * Keeps three text views in a contact layout in step with a ContactViewModel's name, phone and
 * email LiveData. Setting the view model, or a change in any of the three LiveData, sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-reads only the sources whose bits are set, re-registers observers on them and
 * pushes the strings into the views. Bits 0x1, 0x2 and 0x4 stand for name, phone and email, 0x8
 * for the view model and 0x10 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.contact.ContactViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactDetailsBinding extends ContactFragBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView labelText;
    private final TextView valueText;
    private final TextView subtitleText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10, so
     * the first bind refreshes all three views.
     */
    private long dirtyFlags = -1L;
    public ContactDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the inflated tree; the private constructor
        // reads slot 0 as the root layout and slots 1 to 3 as the label, value and subtitle views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ContactDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local fields, one for each LiveData slot 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; without it the views would stay
        // empty until a variable or LiveData changed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is only read and written under this lock, because setters and change
        // callbacks set bits while executeBindings clears them.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: 0x10 alone is enough because every mask in
            // executeBindings includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onValueChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onLabelChanged(LiveData<String> object, int fieldId) {
        // Only field id 0, a change of the whole value, marks the name dirty; returning true makes
        // the base class schedule a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setContactViewModel(ContactViewModel contactViewModel) {
        // The field is written before the bit is set, so the bind triggered by the bit reads the
        // new view model.
        this.contactViewModel = contactViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Property id 8 is the one reported for the view model here; requestRebind is still needed
        // to refresh the views.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setContactViewModel((ContactViewModel) variable);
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
            // The pending bits are taken and cleared in one locked step, so a change that lands
            // during the bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ContactViewModel contactViewModel = this.contactViewModel;
        String label = null;
        String value = null;
        String subtitle = null;
        // read variable values
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means name, view model or full refresh. After setContactViewModel only 0x8 is
            // set, and 0x8 & 0x19 is nonzero, so the name is re-read. A null view model
            // unregisters slot 0 and leaves the label null.
            if ((dirtyFlags & 0x19L) != 0) {
                final LiveData<String> contactViewModelName =
                        (contactViewModel) != null ? contactViewModel.getName() : null;

                updateLiveDataRegistration(0, contactViewModelName);

                // read name.value
                label = contactViewModelName != null ?
                        contactViewModelName.getValue() : null;
            }
            // 0x1a covers phone, view model or full refresh; a phone-only change (0x2) skips the
            // name and email blocks.
            if ((dirtyFlags & 0x1aL) != 0) {
                final LiveData<String> contactViewModelPhone =
                        (contactViewModel) != null ? contactViewModel.getPhone() : null;

                updateLiveDataRegistration(1, contactViewModelPhone);

                // read phone.value
                value = contactViewModelPhone != null ?
                        contactViewModelPhone.getValue() : null;
            }
            // 0x1c covers email, view model or full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {
                final LiveData<String> contactViewModelEmail =
                        (contactViewModel) != null ? contactViewModel.getEmail() : null;

                updateLiveDataRegistration(2, contactViewModelEmail);

                // read email.value
                subtitle = contactViewModelEmail != null ?
                        contactViewModelEmail.getValue() : null;
            }
        }
        // Each view is written under the same mask as its read, so a view whose block was skipped
        // is never overwritten with the default null.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
}
