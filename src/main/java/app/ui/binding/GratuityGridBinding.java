/*
 * Concrete binding for the gratuity screen. It feeds the current transaction's amount into the
 * included top bar and hands the language and gratuity view models to the included bars. Setters
 * and the LiveData callback set bits in dirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits under the lock and runs only the blocks whose masks overlap them. Both
 * included bindings share the lifecycle owner and are rebound after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.gratuity.GratuityViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.viewmodel.CustomPaymentViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.Transaction;

public class GratuityGridBinding extends GratuityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) holds the top bar include in slot 1 and the bottom bar include in slot
        // 2; gratuity_text and gratuity_grid are found by id in slots 3 and 4.
        sIncludes.setIncludes(0, new String[] { "amount_topbar", "language_bottombar" },
                new int[] { 1,2 }, new int[] { AppResources.layout.amount_topbar,
                        AppResources.layout.language_bottombar });

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.gratuity_text, 3);
        sViewsWithIds.put(AppResources.id.gratuity_grid, 4);
    }

    /**
     * Bits: 0x1 bottom bar, 0x2 top bar, 0x4 transaction, 0x8 languageModel, 0x10 gratuityModel,
     * 0x20 full rebind. The all-ones start value is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public GratuityGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, matching the include table and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is the transaction LiveData registered in executeBindings; going by the casts,
        // slots 0 and 1 come with the included bars.
        switch (localFieldId) {
            case 0 :
                return onLanguageBarChanged((LanguageBottombarBindingBase) object, fieldId);
            case 1 :
                return onAmountTopbarChanged((PaymentBaseBinding) object, fieldId);
            case 2 :
                return onTransactionChanged((LiveData<Transaction>) object, fieldId);
        }
        return false;
    }

    private boolean onAmountTopbarChanged(PaymentBaseBinding amountTopbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // No executeBindings mask contains 0x2 or 0x1. These bits only mark the
                    // binding as pending and lead to a pass that reruns the included bindings.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLanguageBarChanged(LanguageBottombarBindingBase languageBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
                    // 0x4 is in mask 0x34, so the transaction is reread and the top bar's money is
                    // updated.
                    dirtyFlags |= 0x4L;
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
            // Bit 0x8 selects only the 0x28 block, so a new language model reaches both bars
            // without a reread of the transaction.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setGratuityModel(@Nullable GratuityViewModel gratuityModel) {
        this.gratuityModel = gratuityModel;
        synchronized (this) {
            // Bit 0x10 selects the transaction block (0x34) and the language selector block
            // (0x30).
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the bits and clears them under the lock, so flags set during this pass wait
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivityViewModel languageModel = this.languageModel;
        // gratuityModel is declared as GratuityViewModel; this assignment compiles only because
        // that type is a CustomPaymentViewModel.
        CustomPaymentViewModel gratuityModel = this.gratuityModel;
        LiveData<Transaction> gratuityModelTransaction = null;
        Transaction transactionValue = null;
        Money transactionAmount = null;
        // 0x34 covers a full rebind, a new gratuityModel or a transaction change. For example, a
        // transaction update sets 0x4 and 0x4 & 0x34 = 0x4, so this block runs while the 0x28 and
        // 0x30 blocks below are skipped.
        if ((dirtyFlags & 0x34L) != 0) {

                if (gratuityModel != null) {
                    // read gratuityModel.transaction
                    gratuityModelTransaction = gratuityModel.getTransaction();
                }
            // The transaction is registered even when null, so a model without a transaction drops
            // the earlier observer in slot 2.
            updateLiveDataRegistration(2, gratuityModelTransaction);


                if (gratuityModelTransaction != null) {
                    // read gratuityModel.transaction.getValue()
                    transactionValue = gratuityModelTransaction.getValue();
                }
                // transactionAmount stays null if any link is missing and is passed to the top bar
                // as null.
                if (transactionValue != null) {
                    // read gratuityModel.transaction.getValue().getAmount()
                    transactionAmount = transactionValue.getAmount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // The same MainActivityViewModel drives both bars.
            this.amountTopbar.setLanguageViewModel(languageModel);
            this.languageBar.setPaymentViewModel(languageModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.amountTopbar.setMoney(transactionAmount);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The gratuity model serves as the bottom bar's language selector.
            this.languageBar.setLanguageSelector(gratuityModel);
        }
        // The included bindings run after their inputs are set.
        executeBindingsOn(amountTopbar);
        executeBindingsOn(languageBar);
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
            // The bits are set, not ORed. 0x20 is in every executeBindings mask, so every block
            // runs on the next pass.
            dirtyFlags = 0x20L;
        }
        amountTopbar.invalidateAll();
        languageBar.invalidateAll();
        requestRebind();
    }

    private GratuityGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // 3 local slots match cases 0 to 2 in onFieldChange. By the base constructor's order, slot
        // 1 becomes amountTopbar, 4 gratuityList, 3 gratuityTitleText and 2 languageBar.
        super(bindingComponent, root, 3, (PaymentBaseBinding) bindings[1],
                (RecyclerView) bindings[4], (TextView) bindings[3], (LanguageBottombarBindingBase) bindings[2]);

        // Makes both includes children of this binding, so they are rebound with it.
        setContainedBinding(this.amountTopbar);
        setContainedBinding(this.languageBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass once every field is in place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 8 match the ids notified by the two setters; any other id returns false.
        if (1 == variableId) {
            setLanguageModel((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setGratuityModel((GratuityViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
