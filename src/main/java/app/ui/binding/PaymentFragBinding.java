/*
 * Abstract binding base for the payment layout. It exposes the layout's views and the two included
 * bar bindings as public final fields and keeps the MainActivityViewModel and PaymentViewModel
 * variables, whose setters are left to PaymentFragBindingImpl. The static inflate methods inflate
 * R.layout.payment_frag through ViewDataBinding.inflateInternal, with the default
 * DataBindingComponent unless a component is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import payment.PaymentViewModel;

public abstract class PaymentFragBinding extends ViewDataBinding {
  /**
   * Binding of the included top bar layout; its views belong to that binding, not to this one.
   */
  public final LanguageHeaderBinding amountTopbar;

  public final AppCompatButton payButton;

  public final TextView codeIsReady;

  public final LanguageBottombarBinding languageBottombar;

  public final LinearLayout paymentTooLowLayout;

  public final TextView paymentTooLowText;

  public final ProgressBar progressBar;

  public final ImageView logoImage;

  public final TextView payTitle;

  /**
   * Both variables stay null until set; the getters return the stored references.
   */
  protected MainActivityViewModel mainViewModel;

  protected PaymentViewModel paymentViewModel;

  protected PaymentFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LanguageHeaderBinding amountTopbar, AppCompatButton payButton, TextView codeIsReady,
      LanguageBottombarBinding languageBottombar, LinearLayout paymentTooLowLayout,
      TextView paymentTooLowText, ProgressBar progressBar, ImageView logoImage, TextView payTitle) {
    // _localFieldCount is the number of observable slots the subclass registers;
    // PaymentFragBindingImpl passes 6.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTopbar = amountTopbar;
    this.payButton = payButton;
    this.codeIsReady = codeIsReady;
    this.languageBottombar = languageBottombar;
    this.paymentTooLowLayout = paymentTooLowLayout;
    this.paymentTooLowText = paymentTooLowText;
    this.progressBar = progressBar;
    this.logoImage = logoImage;
    this.payTitle = payTitle;
  }

  public MainActivityViewModel getMainViewModel() {
    return mainViewModel;
  }

  public abstract void setMainViewModel(MainActivityViewModel mainViewModel);

  public PaymentViewModel getPaymentViewModel() {
    return paymentViewModel;
  }

  public abstract void setPaymentViewModel(PaymentViewModel paymentViewModel);

  public static PaymentFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.payment_frag and casts the binding inflateInternal returns.
    return (PaymentFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_frag, root, attachToRoot, component);
  }
}
