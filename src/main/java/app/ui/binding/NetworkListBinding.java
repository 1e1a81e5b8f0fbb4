/*
 * Binds the wallet selector screen. It shows the transaction amount with tip in the top bar, shows
 * or hides each wallet text view from the transaction method's sub-methods, and turns a tap on a
 * wallet view into a selectWallet call on the network model. Setters and the transaction LiveData
 * callback set bits in dirtyFlags and request a rebind, and executeBindings takes and clears those
 * bits under the lock and runs only the matching blocks. Click listeners are built once in the
 * constructor with source ids, which onClick maps to wallet codes. The two included bars share the
 * lifecycle owner and are rebound after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.ui.binding.ClickListener;
import app.ui.binding.ClickListener.ClickHandler;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.CustomPaymentViewModel;
import app.wallet.ViewVisibilityKt;
import app.wallet.WalletSelectorViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;

public class NetworkListBinding extends WalletSelectorBinding
        implements ClickHandler {

    /**
     * 10 binding slots: the root (slot 0) holds the top bar include in slot 7 and the bottom bar
     * include in slot 8, and networkList is found by id in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(10);

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[] { "amount_topbar", "language_bottombar" },
                new int[] { 7, 8 },
                new int[] { AppResources.layout.amount_topbar,
                        AppResources.layout.language_bottombar });

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.networkList, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * One listener per wallet text view, each a ClickListener with its own source id.
     */
    @NonNull
    private final OnClickListener clickListenerNetwork1;
    @NonNull
    private final OnClickListener clickListenerNetwork2;
    @NonNull
    private final OnClickListener clickListenerNetwork3;
    @NonNull
    private final OnClickListener clickListenerNetwork4;
    @NonNull
    private final OnClickListener clickListenerNetwork5;
    @NonNull
    private final OnClickListener clickListenerNetwork6;

    /**
     * Bits: 0x1 transaction, 0x2 bottom bar, 0x4 top bar, 0x8 languageModel, 0x10 networkModel,
     * 0x20 full rebind. The all-ones start value is replaced by 0x20 in invalidateAll.
     */
    private long dirtyFlags = -1L;

    public NetworkListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the transaction LiveData registered in executeBindings; going by the casts,
        // slots 1 and 2 are the included bars.
        switch (localFieldId) {
            case 0 :
                return onMoneyChanged((LiveData<Transaction>) object, fieldId);
            case 1 :
                return onLanguageBarChanged((app.ui.binding.LanguageBottombarBindingBase) object, fieldId);
            case 2 :
                return onAmountTopbarChanged((PaymentBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onAmountTopbarChanged(PaymentBaseBinding amountTopbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // No executeBindings mask contains 0x4 or 0x2. They only mark the binding as
                    // pending, so the resulting pass just reruns the included bindings.
                    dirtyFlags |= 0x4L;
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
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onMoneyChanged(LiveData<Transaction> transaction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x1 is in mask 0x31. The transaction, its method and its sub-methods are
                    // reread, and the amount and the wallet visibility are refreshed.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings observe their LiveData under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        amountTopbar.setLifecycleOwner(lifecycleOwner);
        languageBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLanguageModel(@Nullable MainActivityViewModel languageModel) {
        this.languageModel = languageModel;
        synchronized (this) {
            // 0x8 selects only the 0x28 block, which hands the model to both bars.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setNetworkModel(@Nullable WalletSelectorViewModel networkModel) {
        this.networkModel = networkModel;
        synchronized (this) {
            // 0x10 is in 0x31 and 0x30, so a new network model rereads the transaction and becomes
            // the bottom bar's language selector.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the BR ids; an unknown id returns false.
        if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
            setLanguageModel((MainActivityViewModel) variable);
        }
        else if (si.raldetor.pos.android.BR.viewModel == variableId) {
            setNetworkModel((WalletSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case copies the field to a local before the null check, so a concurrent
        // setNetworkModel can't swap it between the check and the call. With no model, a tap does
        // nothing.
        WalletSelectorViewModel networkModel;
        // sourceId is the id given to the ClickListener in the constructor. For example,
        // footerText's listener carries 6, and case 6 selects the same wallet code that
        // footerText's visibility is tested against. Ids outside 1 to 6 do nothing.
        switch (sourceId) {

            case 1 :
                // localize variables for thread safety
                networkModel = this.networkModel;
                // Presenter Model Null Check
                if (networkModel != null) {
                    networkModel.selectWallet("LNX");
                }
                break;

            case 2 :
                // localize variables for thread safety
                networkModel = this.networkModel;
                // Presenter Model Null Check
                if (networkModel != null) {
                    networkModel.selectWallet("UST");
                }
                break;

            case 3 :
            networkModel = this.networkModel;
            // Presenter Model Null Check
            if (networkModel != null) {
                networkModel.selectWallet("ELLY");
            }
            break;

            case 4 :
                // localize variables for thread safety
                networkModel = this.networkModel;
                // Presenter Model Null Check
                if (networkModel != null) {
                    networkModel.selectWallet("BITCOIN_COM");
                }
                break;

            case 5 :
                // localize variables for thread safety
                networkModel = this.networkModel;
                // Presenter Model Null Check
                if (networkModel != null) {
                    networkModel.selectWallet("BINANCE_PAY");
                }
                break;

            case 6 :

                // localize variables for thread safety
                networkModel = this.networkModel;
                // Presenter Model Null Check
                if (networkModel != null) {
                    networkModel.selectWallet("NIMIQ");
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them under the lock; flags set during this pass wait for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivityViewModel languageModel = this.languageModel;
        // networkModel is declared as WalletSelectorViewModel; this assignment compiles only
        // because that type is a CustomPaymentViewModel.
        CustomPaymentViewModel networkModel = this.networkModel;

        LiveData<Transaction> networkModelTransaction = null;
        List transactionMethodSubMethods = null;
        Transaction transactionValue = null;
        Money transactionAmountWithTip = null;
        PaymentMethod transactionMethod = null;
        // 0x31 covers a full rebind, a new networkModel or a transaction change. For example, a
        // transaction update sets 0x1, and 0x1 & 0x31 is nonzero, so this block runs while the
        // 0x28, 0x20 and 0x30 blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

                if (networkModel != null) {
                    // read networkModel.transaction
                    networkModelTransaction = networkModel.getTransaction();
                }
            // The transaction is registered even when null, which drops any earlier observer in
            // slot 0.
            updateLiveDataRegistration(0, networkModelTransaction);

                if (networkModelTransaction != null) {
                    // read networkModel.transaction.getValue()
                    transactionValue = networkModelTransaction.getValue();
                }
                // The method and the amount with tip come from the same transaction value; both
                // stay null if that value is missing.
                if (transactionValue != null) {
                    // read networkModel.transaction.getValue().getMethod()
                    transactionMethod = transactionValue.getMethod();
                    // read networkModel.transaction.getValue().getAmountWithTip()
                    transactionAmountWithTip = transactionValue.getAmountWithTip();
                }
                // transactionMethodSubMethods stays null when there is no method and is passed
                // that way to every visibility call.
                if (transactionMethod != null) {
                    // read networkModel.transaction.getValue().getMethod().getSubMethods()
                    transactionMethodSubMethods = transactionMethod.getSubMethods();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // Mask 0x28 means only a full rebind or a new languageModel hands the model again to
            // both bars.
            this.amountTopbar.setLanguageViewModel(languageModel);
            this.languageBar.setPaymentViewModel(languageModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The top bar shows the amount including tip.
            this.amountTopbar.setMoney(transactionAmountWithTip);

            // Each wallet text view is checked against the sub-method list with its own wallet
            // code, which is also the code its click selects. confirmText uses
            // setViewVisibleIfMatchesMethod without a code.
            ViewVisibilityKt.setViewVisibleIfContainsMethod(this.amountValueText, "BINANCE_PAY", transactionMethodSubMethods);
            ViewVisibilityKt.setViewVisibleIfContainsMethod(this.amountLabelText, "BITCOIN_COM", transactionMethodSubMethods);
            ViewVisibilityKt.setViewVisibleIfContainsMethod(this.amountHintText, "ELLY", transactionMethodSubMethods);
            ViewVisibilityKt.setViewVisibleIfContainsMethod(this.titleText, "LNX", transactionMethodSubMethods);
            ViewVisibilityKt.setViewVisibleIfContainsMethod(this.footerText, "NIMIQ", transactionMethodSubMethods);
            ViewVisibilityKt.setViewVisibleIfMatchesMethod(this.confirmText, transactionMethodSubMethods);
        }
        // Only invalidateAll sets 0x20, so the listeners are attached on each full rebind,
        // starting with the pass the constructor schedules.
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener field numbers don't follow their ids. amountValueText gets id 5,
            // amountLabelText 4, amountHintText 3, titleText 1, footerText 6 and confirmText 2.
            this.amountValueText.setOnClickListener(clickListenerNetwork4);
            this.amountLabelText.setOnClickListener(clickListenerNetwork2);
            this.amountHintText.setOnClickListener(clickListenerNetwork5);
            this.titleText.setOnClickListener(clickListenerNetwork6);
            this.footerText.setOnClickListener(clickListenerNetwork1);
            this.confirmText.setOnClickListener(clickListenerNetwork3);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The network model also acts as the bottom bar's language selector.
            this.languageBar.setLanguageSelector(networkModel);
        }
        // The included bindings run after their inputs are set.
        executeBindingsOn(this.amountTopbar);
        executeBindingsOn(this.languageBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own bits count first, then pending work in either included binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (amountTopbar.hasPendingBindings()) {
            return true;
        }
        if (languageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every executeBindings mask, so the next pass runs every block.
            dirtyFlags = 0x20L;
        }

        this.amountTopbar.invalidateAll();
        this.languageBar.invalidateAll();
        requestRebind();
    }

    private NetworkListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 local slots match onFieldChange cases 0 to 2. By the base constructor's order, slot 7
        // becomes amountTopbar, 5 amountValueText, 4 amountLabelText, 3 amountHintText, 8
        // languageBar, 1 titleText, 9 networkContainer, 6 footerText and 2 confirmText.
        super(bindingComponent, root, 3
            , (PaymentBaseBinding) bindings[7]
            , (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]
            , (LanguageBottombarBindingBase) bindings[8], (TextView) bindings[1]
            , (LinearLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[2]
            );

        setContainedBinding(this.amountTopbar);
        // Clears the binding tags that mapBindings used to find these views.
        this.amountValueText.setTag(null);
        this.amountLabelText.setTag(null);
        this.amountHintText.setTag(null);
        setContainedBinding(this.languageBar);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        this.confirmText.setTag(null);
        // Tags the root view with this binding, so the binding can be looked up from the view.
        setRootTag(root);

        // listeners
        clickListenerNetwork1 = new ClickListener(this, 6);
        // These ids must stay in step with the cases in onClick. For example, id 4 selects the
        // wallet whose code controls amountLabelText's visibility.
        clickListenerNetwork2 = new ClickListener(this, 4);
        clickListenerNetwork3 = new ClickListener(this, 2);
        clickListenerNetwork4 = new ClickListener(this, 5);
        clickListenerNetwork5 = new ClickListener(this, 3);
        clickListenerNetwork6 = new ClickListener(this, 1);

        // The first full pass is scheduled only after every listener exists, because that pass
        // attaches them.
        invalidateAll();
    }
}
