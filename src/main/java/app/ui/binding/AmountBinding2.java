/*
 * Binds the tip-amount screen to two view models by reading amount, transaction and language
 * LiveData and pushing the results into a label, an amount text, a confirm button and three
 * included bindings. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and runs only the
 * blocks whose masks overlap them. Each LiveData it reads is registered under a local field slot,
 * and onFieldChange maps that slot back to the bit it sets. The included bindings share the
 * lifecycle owner and are rebound at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import gratuity.AmountViewModel;
import app.ui.binding.ClickListener;
import app.ui.binding.ClickListener.ClickHandler;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import amount.TextViewBindingsKt;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Language;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public class AmountBinding2 extends GratuityAmountFragBinding implements ClickHandler {

    /**
     * Include table for the 10 slots that mapBindings fills; the count must match the 10 passed in
     * the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view (slot 0) holds the top bar and bottom bar includes, mapped to slots 5 and
        // 7.
        sIncludes.setIncludes(0, new String[] { "amount_topbar", "language_bottombar" },
                new int[] { 5,7 }, new int[] { AppResources.layout.amount_topbar,
                        AppResources.layout.language_bottombar});
        // The view in slot 4, passed to the superclass as the RelativeLayout, holds the keyboard
        // include, mapped to slot 6 and later read as languageBarBinding.
        sIncludes.setIncludes(4, new String[] { "keyboard" },
                        new int[] { 6 }, new int[] { AppResources.layout.keyboard });
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag: amount_entry lands in slot 8 and
        // spacer in slot 9.
        sViewsWithIds.put(AppResources.id.amount_entry, 8);
        sViewsWithIds.put(AppResources.id.spacer, 9);
    }
    // views
    @NonNull
    private final KeypadBindingBase languageBarBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Listener attached to confirmButton; it is a ClickListener built with source id 1, and
     * onClick handles that id.
     */
    @NonNull
    private final View.OnClickListener amountClickListener;
    /**
     * Bits of pending work: 0x1 amount, 0x2 bottom bar, 0x4 language, 0x8 top bar, 0x10
     * transaction, 0x20 couponModel, 0x40 gratuityModel, 0x80 full rebind. It starts as all ones,
     * but the constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1L;
    public AmountBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the 10-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 4 are the LiveData registered in executeBindings; going by the casts,
        // slots 1 and 3 arrive with the included bar bindings.
        switch (localFieldId) {
            case 0 :
                return onMoneyChanged((LiveData<Money>)object, fieldId);
            case 1 :
                return onLanguageBarChanged((app.ui.binding.LanguageBottombarBindingBase) object, fieldId);
            case 2 :
                return onLanguageChanged((androidx.lifecycle.MediatorLiveData<Language>)object, fieldId);
            case 3 :
                return onAmountTopbarChanged((PaymentBaseBinding) object, fieldId);
            case 4 :
                return onTransactionChanged((LiveData<Transaction>)object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    private boolean onLanguageChanged(androidx.lifecycle.MediatorLiveData<Language> languageMediator, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, sets the language bit; any other
        // field id returns false.
        switch (fieldId) {
            case 0: {
                // Locking on this means a bit set while executeBindings is swapping dirtyFlags is
                // not lost.
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAmountTopbarChanged(PaymentBaseBinding amountTopbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // No mask in executeBindings includes 0x8. A top bar change therefore only
                    // makes hasPendingBindings true, and returning true leads to a pass that just
                    // reruns the included bindings.
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLanguageBarChanged(app.ui.binding.LanguageBottombarBindingBase languageBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 is likewise absent from every executeBindings mask.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onMoneyChanged(LiveData<Money> amount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x1 reaches the gratuity-amount label and the currency text through masks
                    // 0xe5 and 0xc1.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTransactionChanged(LiveData<Transaction> transaction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only masks 0xf5 and 0xd0 contain 0x10, so a transaction change rereads the
                    // transaction amount for the top bar without rereading amount or language.
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        amountTopbar.setLifecycleOwner(lifecycleOwner);
        languageBarBinding.setLifecycleOwner(lifecycleOwner);
        languageBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCouponModel(@Nullable MainActivityViewModel CouponModel) {
        // The parameter CouponModel is stored in the couponModel field. Bit 0x20 selects the
        // blocks that read its language and hand it to both bars.
        this.couponModel = CouponModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // 1 is also the id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        // This only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setGratuityModel(@Nullable AmountViewModel gratuityModel) {
        this.gratuityModel = gratuityModel;
        synchronized(this) {
            // Bit 0x40 is in every mask that reads amount or transaction, and in the one that
            // hands the model to the bar and keypad bindings.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is copied to a local so a concurrent setGratuityModel can't swap it between
        // the null check and the call. sourceId is not read because 1 is the only source id
        // created here.
        AmountViewModel gratuityModel = this.gratuityModel;
        // Presenter Model Null Check
        if (gratuityModel != null) {
            gratuityModel.onConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under one lock; bits set during the rest of
            // this pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies give the whole pass one consistent pair of models.
        MainActivityViewModel couponModel = this.couponModel;
        AmountViewModel gratuityModel = this.gratuityModel;

        String selectorAllString = null;
        Money amountDataAmount = null;
        LiveData<Transaction> gratuityModelTransaction = null;
        LiveData<Language> couponModelLanguageMediator = null;
        Language languageValue = null;
        Money transactionAmount = null;
        LiveData<Money> gratuityModelAmount = null;
        Transaction transactionValue = null;
        // 0xe5 is 0x80 | 0x40 | 0x20 | 0x4 | 0x1. For example, setCouponModel sets 0x20 and 0x20 &
        // 0xe5 is nonzero, so the language code is reread; a transaction change sets only 0x10,
        // which this mask skips.
        if ((dirtyFlags & 0xe5L) != 0) {

                if (couponModel != null) {
                    // read couponModel.languageMediator
                    couponModelLanguageMediator = couponModel.getLanguageMediator();
                }
            // The mediator is registered even when null, so moving to a model without one drops
            // the observer in slot 2. Later value changes come back through onLanguageChanged as
            // bit 0x4.
            updateLiveDataRegistration(2, couponModelLanguageMediator);


                if (couponModelLanguageMediator != null) {
                    // read couponModel.languageMediator.getValue()
                    languageValue = couponModelLanguageMediator.getValue();
                }

                // selectorAllString stays null when the model, the mediator or its value is
                // missing, and it is passed on as null.
                if (languageValue != null) {
                    // read couponModel.languageMediator.getValue().getCode()
                    selectorAllString = languageValue.getCode();
                }
        }
        // 0xf5 is the amount mask 0xe5 plus the transaction bit 0x10, so this block runs whenever
        // either inner branch might.
        if ((dirtyFlags & 0xf5L) != 0) {

            if ((dirtyFlags & 0xe5L) != 0) {

                if (gratuityModel != null) {
                    // read gratuityModel.amount
                    gratuityModelAmount = gratuityModel.getAmount();
                }
                // Slot 0 ties amount changes to onMoneyChanged and bit 0x1.
                updateLiveDataRegistration(0, gratuityModelAmount);


                if (gratuityModelAmount != null) {
                    // read gratuityModel.amount.getValue()
                    amountDataAmount = gratuityModelAmount.getValue();
                }
            }
                // The transaction is read only on a full rebind, a new gratuityModel or a
                // transaction change (0x80, 0x40, 0x10).
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (gratuityModel != null) {
                            // read gratuityModel.transaction
                            gratuityModelTransaction = gratuityModel.getTransaction();
                        }
                    // Slot 4 sends transaction updates to onTransactionChanged.
                    updateLiveDataRegistration(4, gratuityModelTransaction);


                        if (gratuityModelTransaction != null) {
                            // read gratuityModel.transaction.getValue()
                            transactionValue = gratuityModelTransaction.getValue();
                        }
                        if (transactionValue != null) {
                            // read gratuityModel.transaction.getValue().getAmount()
                            transactionAmount = transactionValue.getAmount();
                        }

                }
        }
        // batch finished
        if ((dirtyFlags & 0xe5L) != 0) {

            // amountDataAmount and selectorAllString are both read under 0xe5, so this call always
            // gets values from the current pass.
            TextViewBindingsKt.bindGratuityAmount(this.tipLabel, amountDataAmount, selectorAllString);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Mask 0xa0 means only a full rebind or a new couponModel hands the model again to the
            // top bar and the bottom bar.
            this.amountTopbar.setLanguageViewModel(couponModel);
            this.languageBar.setPaymentViewModel(couponModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // transactionAmount is null when the model, the transaction LiveData or its value is
            // missing.
            this.amountTopbar.setMoney(transactionAmount);
        }
        // Only invalidateAll sets 0x80, so the listener is attached on each full rebind, starting
        // with the pass the constructor schedules.
        if ((dirtyFlags & 0x80L) != 0) {

            this.confirmButton.setOnClickListener(amountClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // 0xc1 leaves out 0x20 and 0x4, so a coupon or language change does not touch the
            // currency text even though the amount was reread.
            TextViewBindingsKt.bindCurrency(this.amountText, amountDataAmount);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // languageBarBinding is the keyboard include from slot 6; both bindings take the
            // gratuity model.
            this.languageBar.setLanguageSelector(gratuityModel);
            this.languageBarBinding.setKeypadViewModel(gratuityModel);
        }
        // The included bindings run after their variables have been set in this pass.
        executeBindingsOn(amountTopbar);
        executeBindingsOn(languageBarBinding);
        executeBindingsOn(languageBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own bits are checked first; pending work in any included binding also
            // counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        if (languageBarBinding.hasPendingBindings()) {
            return true;
        }
        if (languageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced, not ORed. 0x80 alone is in every executeBindings mask, so
                // every block runs on the next pass.
                dirtyFlags = 0x80L;
        }
        // The included bindings are invalidated too, so their own views refresh.
        amountTopbar.invalidateAll();
        languageBarBinding.invalidateAll();
        languageBar.invalidateAll();
        requestRebind();
    }

    private AmountBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // 5 is the number of local field slots, matching cases 0 to 4 in onFieldChange. The casts
        // fix which array slot feeds each superclass view.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[8], (app.ui.binding.PaymentBaseBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3], (android.widget.TextView) bindings[1], (android.widget.RelativeLayout) bindings[4]
            , (app.ui.binding.LanguageBottombarBindingBase) bindings[7], (android.view.View) bindings[9]
            );
            // Clears the binding tags that mapBindings used to find these views.
            this.tipLabel.setTag(null);
            // Makes the top bar a child of this binding, so it is rebound along with it.
            setContainedBinding(this.amountTopbar);
            this.confirmButton.setTag(null);
            this.amountText.setTag(null);
            this.amountLayout.setTag(null);
            setContainedBinding(this.languageBar);
            // Slot 0 is the root ConstraintLayout.
            this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            // Slot 6 holds the keyboard include, typed as KeypadBindingBase.
            this.languageBarBinding = (app.ui.binding.KeypadBindingBase) bindings[6];
            setContainedBinding(this.languageBarBinding);
        // Tags the root view with this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        amountClickListener = new ClickListener(this, 1);
        // This runs last so every field above is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 8 match the ids passed to notifyPropertyChanged in the two setters. Any other
        // id returns false, so callers know the variable isn't used here.
        if (1 == variableId) {
            setCouponModel((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setGratuityModel((AmountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
