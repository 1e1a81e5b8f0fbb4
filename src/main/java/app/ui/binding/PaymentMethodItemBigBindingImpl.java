/*
 * Binds one payment method row. When the PaymentMethod is set or the binding is invalidated,
 * executeBindings reads its name and logotype bytes, then sets the row's content description, the
 * logo via ImageBindingAdapter and the label via PaymentMethodLabels. A click on the root calls
 * the listener's selectPaymentMethod with the current payment method. Nothing is observed, so
 * values refresh only through the setters or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import app.viewmodel.ImageBindingAdapter;
import paymentmethods.PaymentMethodLabels;
import paymentmethods.PaymentMethodsViewModel;
import app.ui.binding.ClickListener;

public class PaymentMethodItemBigBindingImpl extends PaymentMethodItemBigBinding
  implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
  private final RelativeLayout rootLayout;

  private final View.OnClickListener clickListener;

  public PaymentMethodItemBigBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: 0 root, 1 logo, 2 name, 3 arrow found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int id, Object value, int fieldId) {
    return false;
  }

  @Override
  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
    synchronized (this) {
      // Bit 0x1 falls in the 0x5 mask, so name, logo and label are rebound.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setListener(PaymentMethodsViewModel listener) {
    this.listener = listener;
    synchronized (this) {
      // Bit 0x2 is not checked by executeBindings; onClick reads the listener at click time, so a
      // new listener is used without rebinding.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void onClick(int clickId, View view) {
    // Both fields are read at click time; while a listener is set, the payment method is passed
    // even if null.
    PaymentMethod paymentMethod = this.paymentMethod;
    PaymentMethodsViewModel listener = this.listener;
    if (listener != null) {
      listener.selectPaymentMethod(paymentMethod);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaymentMethod paymentMethod = this.paymentMethod;
    String nameGetName = null;
    byte[] paymentMethodGetLogotype = null;

    // 0x5 is the payment method bit 0x1 or invalidation 0x4. Example: setListener alone gives 0x2,
    // and 0x2 & 0x5 is 0, so nothing is rebound.
    long dirtyFlagsOr0x5L = dirtyFlags & 0x5L;
    if (dirtyFlagsOr0x5L != 0) {

      // With a null payment method, name and logotype stay null but are still applied, and
      // bindLabel receives the null method.
      if (paymentMethod != null) {
          // read paymentMethod.Name
          nameGetName = paymentMethod.getName();
          // read paymentMethod.Logotype
          paymentMethodGetLogotype = paymentMethod.getLogotype();
      }
    }
    if ((dirtyFlagsOr0x5L) != 0) {

      // The content description is set only when getBuildSdkInt() is at least 4.
      if (getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(nameGetName);
      }
      ImageBindingAdapter.bindLogo(this.logoImage, paymentMethodGetLogotype);
      PaymentMethodLabels.bindLabel(this.nameText, paymentMethod);
    }
    // Only invalidateAll sets 0x4, so the listener is attached only on full rebinds.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x4, which is in both masks executeBindings checks.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // dirty flag
  private  long dirtyFlags = -1L;

  private PaymentMethodItemBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, matching the empty onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.logoImage.setTag(null);
    this.nameText.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  static {
    sViewsWithIds.put(R.id.rightArrow, 3);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 5 and 8 are the ids the two setters pass to notifyPropertyChanged; other ids return false.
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
