/*
 * Binds the network warning screen's layout to a MainActivityViewModel and a presenter. Setters
 * and LiveData callbacks set bits in dirtyFlags and request a rebind. executeBindings then clears
 * those bits, pushes the view model into the two included bars, shows the transaction's amount
 * with tip in the top bar and wires the continue button. The top and bottom bars are contained
 * bindings, so lifecycle owner, invalidation, pending-binding checks and execution are forwarded
 * to them. Clicks arrive through ClickListener with id 1 and go to the presenter's
 * onContinueClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.CustomPaymentViewModel;
import network.NetworkViewModel;
import app.ui.binding.ClickListener;

public class NetworkFragmentBindingImpl extends NetworkWarningFragmentBinding
  implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to binding array slots 4 to 8 for views that are reached by id rather than by
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
  private final ConstraintLayout rootLayout;

  private final AppCompatButton continueButton;
  private final View.OnClickListener clickListener;

  public NetworkFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into a 9-slot array: 0 root, 1 continue button, 2 and 3
    // included bindings, 4 to 8 views looked up by id; the private constructor unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int id, Object value, int fieldId) {
    // Local field ids 0 to 2 match the three slots passed to the super constructor; id 2 is the
    // slot used with updateLiveDataRegistration in executeBindings, so a new Transaction value
    // sets bit 0x4.
    switch (id) {
      case 0 :
        return onChangeLanguageBottombar((LanguageBottombarBinding) value, fieldId);
      case 1 :
        return onChangeAmountTopbar((PaymentBaseBinding) value, fieldId);
      case 2 :
        return onChangeTransaction((LiveData<Transaction>) value, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded to both included bindings so their own LiveData observers follow the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    amountTopbar.setLifecycleOwner(lifecycleOwner);
    languageBottombar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(MainActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x8 is read through the 0x28 mask in executeBindings, which re-pushes the view model
      // into both bars.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setPresenter(NetworkViewModel presenter) {
    this.presenter = presenter;
    synchronized (this) {
      // Bit 0x10 falls in both the 0x34 and 0x30 masks, so a new presenter re-reads its
      // transaction and is handed to the bottom bar.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
      setViewModel((MainActivityViewModel) variable);
    }
    else if (si.raldetor.pos.android.BR.viewModel == variableId) {
      setPresenter((NetworkViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int clickId, View view) {
    // Read at click time, so a click reaches whatever presenter is current without rebinding the
    // listener; nothing happens while it is null.
    NetworkViewModel presenter = this.presenter;
    if (presenter != null) {
      presenter.onContinueClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock so bits set by another thread during binding are kept for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainActivityViewModel viewModel = this.viewModel;
    CustomPaymentViewModel presenter = this.presenter;

    // Mask 0x28 is viewModel (0x8) or full invalidation (0x20); mask 0x34 is the transaction
    // LiveData (0x4), the presenter (0x10) or invalidation. Example: only the transaction emitting
    // gives 0x4, so 0x34 matches and the amount is refreshed, while 0x28 is zero and the bars keep
    // their view model.
    long dirtyFlagsOr0x28L = dirtyFlags & 0x28L;
    long dirtyFlagsOr0x34L = dirtyFlags & 0x34L;

    Money amountWithTip = null;
    if (dirtyFlagsOr0x34L != 0) {

      LiveData<Transaction> presenterTransaction = null;
      Transaction transactionTransaction = null;
      if (presenter != null) {
        // read si.raldetor.pos.android.domain.model.Transaction
        presenterTransaction = presenter.getTransaction();
      }
      // Called even with null so slot 2 follows the current presenter's LiveData; its emissions
      // come back through onChangeTransaction.
      updateLiveDataRegistration(2, presenterTransaction);

      if (presenterTransaction != null) {
        // read si.raldetor.pos.android.domain.model.Transaction.getValue()
        transactionTransaction = presenterTransaction.getValue();
      }
      // amountWithTip stays null when there is no presenter, no LiveData or no value yet, and that
      // null is passed to setMoney.
      if (transactionTransaction != null) {
        amountWithTip = transactionTransaction.getAmountWithTip();
      }
    }
    if (dirtyFlagsOr0x28L != 0) {
      this.amountTopbar.setLanguageViewModel(viewModel);
      this.languageBottombar.setPaymentViewModel(viewModel);
    }
    if ((dirtyFlagsOr0x34L) != 0) {

      this.amountTopbar.setMoney(amountWithTip);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      this.languageBottombar.setLanguageSelector(presenter);
    }
    // Only a full invalidation sets 0x20, so the listener is attached on the first pass after
    // construction and after any invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      this.continueButton.setOnClickListener(this.clickListener);
    }
    // The included bindings run their own pending bindings here, after receiving the values set
    // above.
    executeBindingsOn(this.amountTopbar);
    executeBindingsOn(this.languageBottombar);
  }

  @Override
  public boolean hasPendingBindings() {
    // True if this binding or either included binding still has dirty bits.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (amountTopbar.hasPendingBindings()) {
      return true;
    }
    if (languageBottombar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x20 is in every mask executeBindings checks, so all bindings run
      // on the next pass.
      dirtyFlags = 0x20L;
    }
    amountTopbar.invalidateAll();
    languageBottombar.invalidateAll();
    requestRebind();
  }

  // dirty flag
  private  long dirtyFlags = -1L;

  private NetworkFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of local observable fields, matching ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (app.ui.binding.PaymentBaseBinding) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (app.ui.binding.LanguageBottombarBinding) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.setContainedBinding(amountTopbar);
    this.setContainedBinding(languageBottombar);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate this view.
    this.rootLayout.setTag(null);
    this.continueButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
    this.continueButton.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The root (layout index 0) includes amount_topbar and language_bottombar, whose bindings go
    // into array slots 2 and 3.
    sIncludes.setIncludes(
            0
            , new String[] {"amount_topbar", "language_bottombar"}
            , new int[] {2, 3}
            , new int[] {R.layout.amount_topbar, R.layout.language_bottombar});
    sViewsWithIds.put(R.id.networkList, 4);
    sViewsWithIds.put(R.id.networkWarningTitle, 5);
    sViewsWithIds.put(R.id.networkWarningText, 6);
    sViewsWithIds.put(R.id.networkIcon, 7);
    sViewsWithIds.put(R.id.bitfinexTermsLink, 8);
  }
  /**
   * fieldId 0 sets bit 0x1 and reports the change; any other field id is ignored and returns
   * false.
   */
  private boolean onChangeLanguageBottombar(app.ui.binding.LanguageBottombarBinding LanguageBottombar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as above with bit 0x2 for the top bar.
   */
  private boolean onChangeAmountTopbar(app.ui.binding.PaymentBaseBinding AmountTopbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule with bit 0x4, which falls in the 0x34 mask and so refreshes the displayed amount.
   */
  private boolean onChangeTransaction(androidx.lifecycle.LiveData<Transaction> Transaction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
}
