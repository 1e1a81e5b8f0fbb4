/*
 * Abstract base for a transaction-slip row. It keeps five views passed in by the concrete binding,
 * and three variables (language view model, transaction, slip view model) that the subclass
 * setters store and flag for rebinding. It also inflates the transaction_slip_item layout through
 * the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.transactions.TransactionSlipViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Transaction;

public abstract class TransactionSlipItemBinding extends ViewDataBinding {

  public final ImageView logoImage;
  public final TextView methodNameText;
  public final ImageView arrowImage;
  public final RelativeLayout transactionLayout;
  public final RelativeLayout methodLayout;

  /**
   * The subclass reads these three fields during executeBindings and onClick; each stays null
   * until its setter runs.
   */
  protected MainActivityViewModel languageViewModel;
  protected Transaction transaction;
  protected TransactionSlipViewModel viewModel;

  /**
   * The constructor's argument order differs from the field order; subclasses pass the views in
   * this parameter order.
   */
  protected TransactionSlipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout transactionLayout, ImageView logoImage, RelativeLayout methodLayout, TextView methodNameText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transactionLayout = transactionLayout;
    this.logoImage = logoImage;
    this.methodLayout = methodLayout;
    this.methodNameText = methodNameText;
    this.arrowImage = arrowImage;
  }

  public abstract void setLanguageViewModel(MainActivityViewModel languageViewModel);

  public abstract void setTransaction(Transaction transaction);

  public abstract void setViewModel(TransactionSlipViewModel viewModel);

  public static TransactionSlipItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionSlipItemBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding the runtime creates for transaction_slip_item extends this
    // class; otherwise a ClassCastException is thrown.
    return (TransactionSlipItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.transaction_slip_item, 
                  root, attachToRoot, component);
  }
}
