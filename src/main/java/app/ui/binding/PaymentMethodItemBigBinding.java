/*
 * Abstract binding base for the large payment method list item. It exposes the logo, name and
 * arrow views and holds the PaymentMethod and PaymentMethodsViewModel variables, whose setters the
 * Impl class provides. The inflate methods inflate R.layout.payment_method_item_big through
 * ViewDataBinding.inflateInternal, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import paymentmethods.PaymentMethodsViewModel;

public abstract class PaymentMethodItemBigBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final TextView nameText;

  public final ImageView arrowImage;

  /**
   * Neither variable has a getter here; the subclass reads the fields directly.
   */
  protected PaymentMethod paymentMethod;

  protected PaymentMethodsViewModel listener;

  protected PaymentMethodItemBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TextView nameText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
  }

  public abstract void setPaymentMethod(PaymentMethod paymentMethod);

  public abstract void setListener(PaymentMethodsViewModel listener);

  public static PaymentMethodItemBigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodItemBigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Casts the binding inflateInternal returns for this layout.
    return (PaymentMethodItemBigBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_item_big, root, attachToRoot, component);
  }
}
