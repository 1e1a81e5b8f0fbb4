/*
 * Abstract base for the contact layout binding. It holds the ContactViewModel variable, leaves its
 * setter to the concrete binding, and inflates the contact_frag layout, returning the binding the
 * data-binding runtime creates for it. inflate only supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.ContactViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class ContactFragBinding extends ViewDataBinding {

  protected ContactViewModel contactViewModel;

  protected ContactFragBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ContactViewModel getContactViewModel() {
      return contactViewModel;
  }

  public abstract void setContactViewModel(ContactViewModel contactViewModel);

  public static ContactFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactFragBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding the runtime creates for contact_frag extends this class; if it
    // does not, a ClassCastException is thrown here.
    return (ContactFragBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.contact_frag, 
                  root, attachToRoot, component);
  }
}
