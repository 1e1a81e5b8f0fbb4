/*
 * Abstract base for the transaction-slip screen. It exposes the RecyclerView captured at
 * construction, holds the TransactionSlipViewModel that the concrete binding's setViewModel
 * stores, and inflates the transaction_slip_frag layout. inflate delegates to inflateWithComponent
 * with the default component, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.TransactionSlipViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class TransactionSlipFragBinding extends ViewDataBinding {

  public final RecyclerView transactionList;

  /**
   * Set through the subclass's setViewModel, which also flags a rebind; a value written here any
   * other way does not refresh the list.
   */
  protected TransactionSlipViewModel viewModel;

  protected TransactionSlipFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView transactionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transactionList = transactionList;
  }

  public abstract void setViewModel(TransactionSlipViewModel viewModel);

  public TransactionSlipViewModel getViewModel() {
    return viewModel;
  }

  public static TransactionSlipFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionSlipFragBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding the runtime creates for transaction_slip_frag extends this
    // class; otherwise a ClassCastException is thrown.
    return (TransactionSlipFragBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.transaction_slip_frag, 
                  root, attachToRoot, component);
  }
}
