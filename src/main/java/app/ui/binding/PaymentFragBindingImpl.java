/*
 * Binds the payment screen to a MainActivityViewModel and a PaymentViewModel. Four LiveData from
 * the payment view model (start time, expiry time, remaining seconds, transaction) are observed in
 * local slots 0, 3, 2 and 5, and the two included bars use slots 1 and 4. Each change sets one
 * dirty bit, and executeBindings reads only the groups whose bits are set. From those values it
 * animates the progress bar between start and expiry, formats the remaining seconds into the
 * title, shows the amount with tip in the top bar, and lets BindingAdapters set visibility and the
 * QR image from the transaction. A click on the pay button cancels the current transaction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import payment.PaymentViewModel;
import payment.BindingAdapters;
import org.threeten.bp.Instant;
import app.ui.binding.ClickListener;

public class PaymentFragBindingImpl extends PaymentFragBinding
  implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
  private final ConstraintLayout rootLayout;

  /**
   * Inner container at binding slot 1, whose visibility BindingAdapters.updateVisibility sets from
   * the transaction.
   */
  private final ConstraintLayout chat_details_vc;
  private final View.OnClickListener clickListener;

  public PaymentFragBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots: 0 root, 1 inner container, 2 progress bar, 3 title, 4 image, 5 pay button, 6 and 7
    // included bars, 8 to 10 views by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int id, Object value, int fieldId) {
    // Ids match the updateLiveDataRegistration slots in executeBindings: 0 start time, 2 remaining
    // seconds, 3 expiry time and 5 transaction, while 1 and 4 are the included bars. Each handler
    // sets bit 1 << id, so id 3 sets 0x8 and id 5 sets 0x20.
    switch (id) {
      case 0 :
        return onChangeAmount((LiveData<Instant>) value, fieldId);
      case 1 :
        return onChangeLanguageBottombar((LanguageBottombarBinding) value, fieldId);
      case 2 :
        return onChangeRemainingTime((LiveData<java.lang.Long>) value, fieldId);
      case 3 :
        return onChangeTotalAmount((LiveData<Instant>) value, fieldId);
      case 4 :
        return onChangeAmountTopbar((LanguageHeaderBinding) value, fieldId);
      case 5 :
        return onChangeTransaction((LiveData<Transaction>) value, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included bars observe their LiveData with the same lifecycle.
    amountTopbar.setLifecycleOwner(lifecycleOwner);
    languageBottombar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setMainViewModel(MainActivityViewModel viewModel) {
    this.mainViewModel = viewModel;
    synchronized (this) {
      // Bit 0x40 is only in the 0x140 mask, so a new main view model is pushed into both bars
      // without re-reading any payment LiveData.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setPaymentViewModel(PaymentViewModel paymentVC) {
    this.paymentViewModel = paymentVC;
    synchronized (this) {
      // Bit 0x80 is in every payment mask (0x189, 0x184, 0x1a0) and in 0x180, so a new payment
      // view model re-reads and re-registers all four LiveData and is handed to the bottom bar.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void onClick(int clickId, View view) {
    // Read at click time; with no payment view model the click does nothing. The false argument is
    // passed unchanged to cancelCurrentTransaction.
    PaymentViewModel presenter = this.paymentViewModel;
    if (presenter != null) {
      presenter.cancelCurrentTransaction(false);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copy and clear under the lock so bits set during binding survive for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainActivityViewModel mainViewModel = this.mainViewModel;
    PaymentViewModel presenter = this.paymentViewModel;
    Instant amountGetValue = null;

    Instant totalAmountGetValue = null;

    // 0x189 covers invalidation 0x100, payment view model 0x80, expiry 0x8 and start time 0x1.
    long dirtyFlagsOr0x189L = dirtyFlags & 0x189L;


    Long remainingTimeGetValue = null;

    // 0x184 adds remaining seconds 0x4 and 0x1a0 adds transaction 0x20 to the same two bits, and
    // 0x1ad is the union of the three. Example: remaining seconds emitting sets 0x4, so only the
    // middle block runs and only payTitle is updated.
    long dirtyFlagsOr0x1adL = dirtyFlags & 0x1adL;
    long dirtyFlagsOr0x184L = dirtyFlags & 0x184L;
    long dirtyFlagsOr0x1a0L = dirtyFlags & 0x1a0L;

    Transaction transactionTransaction = null;
    Money amountGetValueAddTipAmount = null;
    if (dirtyFlagsOr0x1adL != 0) {
      if (dirtyFlagsOr0x189L != 0) {

        LiveData<Instant> presenterAmount = null;
        LiveData<Instant> presenterTotalAmount = null;
        if (presenter != null) {
          // read presenter.Amount
          presenterAmount = presenter.getStartTime();
          // read presenter.TotalAmount
          presenterTotalAmount = presenter.getExpiresAt();
        }
        // Slots 0 and 3 match onFieldChange cases 0 and 3, so later emissions set bits 0x1 and
        // 0x8.
        updateLiveDataRegistration(0, presenterAmount);
        updateLiveDataRegistration(3, presenterTotalAmount);

        // Values stay null when the presenter, the LiveData or its value is missing, and those
        // nulls still go to animateProgress.
        if (presenterAmount != null) {
          // read presenter.Amount.getValue()
          amountGetValue = presenterAmount.getValue();
        }
        if (presenterTotalAmount != null) {
          // read presenter.TotalAmount.getValue()
          totalAmountGetValue = presenterTotalAmount.getValue();
        }
      }
      if (dirtyFlagsOr0x184L != 0) {

        LiveData<java.lang.Long> presenterRemainingTime = null;
        if (presenter != null) {
          // read presenter.RemainingTime
          presenterRemainingTime = presenter.getRemainingSeconds();
        }
        // Slot 2 routes remaining-seconds emissions to onChangeRemainingTime, bit 0x4.
        updateLiveDataRegistration(2, presenterRemainingTime);

        if (presenterRemainingTime != null) {
          // read presenter.RemainingTime.getValue()
          remainingTimeGetValue = presenterRemainingTime.getValue();
        }
      }
      if (dirtyFlagsOr0x1a0L != 0) {

        LiveData<Transaction> presenterTransaction = null;
        if (presenter != null) {
          // read si.raldetor.pos.android.domain.model.Transaction
          presenterTransaction = presenter.getTransaction();
        }
        // Slot 5 routes transaction emissions to onChangeTransaction, bit 0x20.
        updateLiveDataRegistration(5, presenterTransaction);

        if (presenterTransaction != null) {
          // read si.raldetor.pos.android.domain.model.Transaction.getValue()
          transactionTransaction = presenterTransaction.getValue();
        }
        // A null transaction leaves the amount null, and the same null transaction is still passed
        // to the adapters below.
        if (transactionTransaction != null) {
          amountGetValueAddTipAmount = transactionTransaction.getAmountWithTip();
        }
      }
    }
    // 0x140: main view model 0x40 or invalidation 0x100.
    if ((dirtyFlags & 0x140L) != 0) {
      this.amountTopbar.setLanguageViewModel(mainViewModel);
      this.languageBottombar.setPaymentViewModel(mainViewModel);
    }
    if ((dirtyFlagsOr0x1a0L) != 0) {

      this.amountTopbar.setMoney(amountGetValueAddTipAmount);
      // Both adapters get the transaction as read, possibly null, whenever the transaction group
      // is dirty.
      BindingAdapters.updateVisibility(this.chat_details_vc, transactionTransaction);
          BindingAdapters.loadQrCode(this.logoImage,transactionTransaction);
    }
    // Only invalidateAll sets 0x100, so the listener is attached only on full rebinds.
    if ((dirtyFlags & 0x100L) != 0) {

      this.payButton.setOnClickListener(this.clickListener);
    }
    // Runs when the payment view model bit or the invalidation bit is set.
    if ((dirtyFlags & 0x180L) != 0) {

      this.languageBottombar.setLanguageSelector(presenter);
    }
    if ((dirtyFlagsOr0x189L) != 0) {

          // The expiry value is passed before the start value.
          BindingAdapters.animateProgress(this.progressBar,totalAmountGetValue,amountGetValue);
    }
    if ((dirtyFlagsOr0x184L) != 0) {

          BindingAdapters.setFormattedDuration(this.payTitle,remainingTimeGetValue);
    }
    // The included bars execute after receiving their new values.
    executeBindingsOn(this.amountTopbar);
    executeBindingsOn(this.languageBottombar);
  }

  @Override
  public boolean hasPendingBindings() {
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
      // Assigned, not ORed; 0x100 is in every mask executeBindings checks, so all bindings run.
      dirtyFlags = 0x100L;
    }
    amountTopbar.invalidateAll();
    languageBottombar.invalidateAll();
    requestRebind();
  }

  // dirty flag
  private  long dirtyFlags = -1L;

  private PaymentFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 local fields, ids 0 to 5 as handled by onFieldChange.
    super(bindingComponent, root, 6
        , (app.ui.binding.LanguageHeaderBinding) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (app.ui.binding.LanguageBottombarBinding) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.setContainedBinding(amountTopbar);
    // Clears the binding tag from each tagged view after mapBindings has located it.
    this.payButton.setTag(null);
    this.setContainedBinding(languageBottombar);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.chat_details_vc = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.chat_details_vc.setTag(null);
    this.progressBar.setTag(null);
    this.logoImage.setTag(null);
    this.payTitle.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The root (index 0) includes amount_topbar and language_bottombar into slots 6 and 7.
    sIncludes.setIncludes(
            0
            , new String[] {"amount_topbar", "language_bottombar"}
            , new int[] {6, 7}
            , new int[] {R.layout.amount_topbar, R.layout.language_bottombar});
    sViewsWithIds.put(R.id.codeIsReady, 8);
    sViewsWithIds.put(R.id.paymentTooLowLayout, 9);
    sViewsWithIds.put(R.id.paymentTooLowText, 10);
  }
  /**
   * fieldId 0 sets bit 0x1 and reports the change; any other field id returns false. The handlers
   * below follow the same rule with their own bit.
   */
  private boolean onChangeAmount(androidx.lifecycle.LiveData<Instant> Amount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLanguageBottombar(app.ui.binding.LanguageBottombarBinding LanguageBottombar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRemainingTime(androidx.lifecycle.LiveData<java.lang.Long> RemainingTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalAmount(androidx.lifecycle.LiveData<Instant> TotalAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAmountTopbar(app.ui.binding.LanguageHeaderBinding AmountTopbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTransaction(androidx.lifecycle.LiveData<Transaction> Transaction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 1 and 8 are the ids the two setters pass to notifyPropertyChanged; other ids return false.
    if (1 == variableId) {
      setMainViewModel((MainActivityViewModel) variable);
    } else if (8 == variableId) {
      setPaymentViewModel((PaymentViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
