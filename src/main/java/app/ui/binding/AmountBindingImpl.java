/*
 * Binds the amount-entry screen. The constructor maps eleven views, including a child binding for
 * the included keyboard, attaches three click listeners and marks everything dirty. Setting either
 * view model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits, re-reads only the LiveData whose
 * masks match, re-registers observers in slots 0 to 5, and pushes the values into views through
 * the TextViewBindingsKt helpers. The keyboard child is invalidated, queried, given the lifecycle
 * owner and executed alongside this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickListener;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import amount.AmountViewModel;
import amount.TextViewBindingsKt;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Language;
import si.raldetor.pos.android.domain.model.Money;

/**
 * Implements ClickListener.ClickHandler so three listeners share onClick, told apart by source id.
 */
public class AmountBindingImpl extends AmountBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots in total; the keyboard layout included inside slot 7 is created as
        // its own binding and stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(7, new String[]{"keyboard"}, new int[]{8}, new int[]{AppResources.layout.keyboard});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions are placed in slots 9 and 10.
        sViewsWithIds.put(AppResources.id.guideline, 9);
        sViewsWithIds.put(AppResources.id.spacer, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.RelativeLayout keyboardLayout;
    /**
     * Child binding for the included keypad; this class forwards its invalidation, pending check,
     * lifecycle owner, view model and execution.
     */
    private final KeypadBindingBase keyboard;
    // listeners
    private final android.view.View.OnClickListener confirmListener;
    private final View.OnClickListener clearListener;
    private final android.view.View.OnClickListener backListener;

    public AmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed LiveData slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.amountLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.currencyText.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyboardLayout = (android.widget.RelativeLayout) bindings[7];
        this.keyboardLayout.setTag(null);
        this.keyboard = (KeypadBindingBase) bindings[8];
        // Registers the child with the base class so it is treated as part of this binding.
        setContainedBinding(this.keyboard);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmListener = new ClickListener(this, 1);
        this.clearListener = new ClickListener(this, 3);
        this.backListener = new ClickListener(this, 2);
        // Runs last so every view and listener field is assigned before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the initial-bind bit and appears in every mask in executeBindings. The
                // first pass therefore reads all values, and it also installs the click listeners,
                // which happens only under 0x100.
                mDirtyFlags = 0x100L;
        }
        // Keeps the keypad child in step with a full invalidation of this binding.
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the child counts as pending here, even when this binding's own flags
        // are clear.
        if (keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of mask 0x1e6 only. A new main view model therefore re-reads the
            // language mediator, canClear and amount, but not canSubmit, operator or message.
            mDirtyFlags |= 0x40L;
        }
        // Property id 1 is the same id setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setKeyboardViewModel(AmountViewModel KeyboardViewModel) {
        this.keyboardViewModel = KeyboardViewModel;
        synchronized(this) {
            // 0x80 is in every value-reading mask, so a new keypad view model re-reads all its
            // LiveData. Under mask 0x180 it is also handed to the included keyboard.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 8 match the ids passed to notifyPropertyChanged in the two setters; any other
        // id returns false.
        if (1 == variableId) {
            setViewModel((MainActivityViewModel) variable);
        } else if (8 == variableId) {
            setKeyboardViewModel((AmountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each case marks its own bit from 0x1 through 0x20. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCanSubmit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCanClear((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAmount((androidx.lifecycle.LiveData<si.raldetor.pos.android.domain.model.Money>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMaxAmount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeLanguage((androidx.lifecycle.MediatorLiveData<si.raldetor.pos.android.domain.model.Language>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCanSubmit(androidx.lifecycle.LiveData<java.lang.Boolean> CanSubmit, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Other ids return false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanClear(androidx.lifecycle.LiveData<java.lang.Boolean> CanClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmount(androidx.lifecycle.LiveData<si.raldetor.pos.android.domain.model.Money> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaxAmount(androidx.lifecycle.LiveData<java.lang.Integer> MaxAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguage(androidx.lifecycle.MediatorLiveData<si.raldetor.pos.android.domain.model.Language> Language, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner to observe its own LiveData.
        keyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Money amountValue = null;
        androidx.lifecycle.LiveData<Money> amount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> message = null;
        java.lang.Integer messageValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> canSubmit = null;
        boolean canSubmitValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> canClear = null;
        java.lang.Boolean canClearValue = null;
        androidx.lifecycle.LiveData<java.lang.String> operator = null;
        java.lang.String operatorValue = null;
        androidx.lifecycle.LiveData languageMediator = null;
        Language language = null;
        java.lang.String languageCode = null;

        MainActivityViewModel viewModel = this.viewModel;
        AmountViewModel keyboardViewModel = this.keyboardViewModel;

        // Mask 0x1e6 covers canClear (0x2), amount (0x4), language (0x20), both view models (0x40,
        // 0x80) and the initial bit. The resulting language code feeds bindAmount together with
        // the amount.
        if ((dirtyFlags & 0x1e6L) != 0) {
            if (viewModel != null) {
                // read viewModel.languageMediator
                languageMediator = viewModel.getLanguageMediator();
            }
            // Called even when the mediator is null, so a cleared main view model also releases
            // the earlier observer in slot 5.
            updateLiveDataRegistration(5, languageMediator);

            if (languageMediator != null) {
                // read viewModel.languageMediator.getValue()
                language = (Language) languageMediator.getValue();
            }
            if (language != null) {
                // read viewModel.languageMediator.getValue().getCode()
                languageCode = language.getCode();
            }
        }

        // Mask 0x1ff is any of the nine bits; the inner masks then choose which keypad LiveData to
        // re-read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (keyboardViewModel != null) {
                    // read keyboardViewModel.canSubmit
                    canSubmit = keyboardViewModel.getGratuityEnabled();
                }
                // Registered even when null, so slot 0 always follows the current keypad view
                // model. safeUnbox then turns a missing value into false, giving the button
                // visibility a definite flag.
                updateLiveDataRegistration(0, canSubmit);

                // read safeUnbox(keyboardViewModel.canSubmit.getValue())
                canSubmitValue = ViewDataBinding.safeUnbox((canSubmit != null) ? canSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x1e6L) != 0) {
                if (keyboardViewModel != null) {
                    // read keyboardViewModel.canClear
                    canClear = keyboardViewModel.isEmpty();
                    // read keyboardViewModel.amount
                    amount = keyboardViewModel.getAmount();
                }
                // Slots 1 and 2 are re-registered together. canClearValue stays boxed and may be
                // null, and bindAmount receives it exactly as read.
                updateLiveDataRegistration(1, canClear);
                updateLiveDataRegistration(2, amount);

                // read keyboardViewModel.canClear.getValue()
                canClearValue = (canClear != null) ? canClear.getValue() : null;
                if (amount != null) {
                    // read keyboardViewModel.amount.getValue()
                    amountValue = amount.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (keyboardViewModel != null) {
                    // read keyboardViewModel.operator
                    operator = keyboardViewModel.getOperator();
                }
                // Slot 3 is refreshed only under mask 0x188: an operator change, a new keypad view
                // model or a full invalidation.
                updateLiveDataRegistration(3, operator);

                if (operator != null) {
                    // read keyboardViewModel.operator.getValue()
                    operatorValue = operator.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (keyboardViewModel != null) {
                    // read keyboardViewModel.message
                    message = keyboardViewModel.getMessageRes();
                }
                // Slot 4 is refreshed only under mask 0x190, so the message is re-read
                // independently of amount and operator changes.
                updateLiveDataRegistration(4, message);

                if (message != null) {
                    // read keyboardViewModel.message.getValue()
                    messageValue = message.getValue();
                }
            }
        }

        // Worked case: if only the amount LiveData fires, the flags are 0x4. Masks 0x1e6 and 0x184
        // match, so bindAmount and bindCurrency run, while the listener, visibility, message,
        // operator and keyboard steps are skipped.
        if ((dirtyFlags & 0x1e6L) != 0) {
            TextViewBindingsKt.bindAmount(this.amountLabel, amountValue, languageCode, canClearValue);
        }
        // Listeners are attached only on a full invalidation; the listener objects are final, so
        // later passes skip this step.
        if ((dirtyFlags & 0x100L) != 0) {
            this.confirmButton.setOnClickListener(confirmListener);
            this.clearButton.setOnClickListener(clearListener);
            this.backButton.setOnClickListener(backListener);
        }
        // Both buttons get the same flag, which is false when there is no keypad view model or no
        // value.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingsKt.setVisible(this.clearButton, canSubmitValue);
            TextViewBindingsKt.setVisible(this.backButton, canSubmitValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingsKt.bindCurrency(this.titleText, amountValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingsKt.bindMessage(this.currencyText, messageValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingsKt.bindOperator(this.clearButton, operatorValue);
        }
        // The keyboard child receives the keypad view model only on a full invalidation or a new
        // view model; LiveData changes alone do not pass it on.
        if ((dirtyFlags & 0x180L) != 0) {
            this.keyboard.setKeypadViewModel(keyboardViewModel);
        }
        // Runs on every pass so the child flushes its own pending bits in the same pass as the
        // parent.
        ViewDataBinding.executeBindingsOn(this.keyboard);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // A null keypad view model makes any click a no-op, and ids outside 1 to 3 are ignored.
        // Source ids 2 and 3 both call loadGratuityOperators.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AmountViewModel keyboardViewModel = this.keyboardViewModel;
                if (keyboardViewModel != null) {
                    keyboardViewModel.goToMethodSelection();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AmountViewModel keyboardViewModel = this.keyboardViewModel;
                if (keyboardViewModel != null) {
                    keyboardViewModel.loadGratuityOperators();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AmountViewModel keyboardViewModel = this.keyboardViewModel;
                if (keyboardViewModel != null) {
                    keyboardViewModel.loadGratuityOperators();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyboardViewModel.canSubmit
        flag 1 (0x2L): keyboardViewModel.canClear
        flag 2 (0x4L): keyboardViewModel.amount
        flag 3 (0x8L): keyboardViewModel.operator
        flag 4 (0x10L): keyboardViewModel.message
        flag 5 (0x20L): viewModel.languageMediator
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): keyboardViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
