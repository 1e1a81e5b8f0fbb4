/*
 * Connects a settings screen's check boxes, text fields, layouts and buttons to a
 * SettingsViewModel in both directions. Values flow out of the view model's LiveData into the
 * views during executeBindings, and user edits flow back through InverseBindingListener objects
 * that call setValue on the matching MutableLiveData. Button taps reach onClick through
 * ClickListener instances that carry a numeric source id. All of this is coordinated by
 * mDirtyFlags, a bit set shared under synchronized(this). invalidateAll, setViewModel and the
 * per-LiveData change callbacks set bits in it, and executeBindings takes and clears them in one
 * step, then refreshes only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import settings.SettingsViewModel;
import si.raldetor.pos.android.AppResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class SettingsBinding extends SettingsFragBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts are passed to mapBindings, so every view this binding touches is looked
     * up directly in the root layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of views that are found by id rather than by binding tag to their slots in
     * the bindings array. The constructor hands slot 44 to the superclass as a TextView and slot
     * 45 as a LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both slot numbers must stay below 46, the array size the public constructor asks
        // mapBindings for, or the casts in the private constructor would read past the array.
        sViewsWithIds.put(AppResources.id.settingsTitle, 44);
        sViewsWithIds.put(AppResources.id.settings, 45);
    }

    /**
     * rootLayout comes from slot 0 and only has its tag cleared. Like every view field here, it is
     * final and assigned once in the private constructor from a fixed slot of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * firstLayout wraps firstInput. It is enabled and disabled with inputsEnabled, so it follows
     * the pin lock state.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout firstLayout;
    /**
     * firstInput shows transactionReportCutTime and writes edits back through firstTextListener.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText firstInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout secondLayout;
    /**
     * secondInput mirrors printTransactionReportTime in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText secondInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout thirdLayout;
    /**
     * thirdInput mirrors finishTimeout in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText thirdInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout fourthLayout;
    /**
     * fourthInput mirrors bluetoothPrinterChunkSize as text. The value stays a String on both
     * sides, with no parsing here.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText fourthInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout fifthLayout;
    /**
     * fifthInput mirrors autoRebootTime in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText fifthInput;
    /**
     * sixthLayout, taken from slot 2, is both enabled by the pin lock state and passed
     * adminViewValue, so two different sources act on it.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout sixthLayout;
    /**
     * sixthContainer only receives adminViewValue through LiveDataAdapters and holds no value of
     * its own.
     */
    @NonNull
    private final android.widget.LinearLayout sixthContainer;
    /**
     * sixthInput, taken from slot 3, mirrors terminalId in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText sixthInput;
    /**
     * seventhContainer is driven only by simpleViewUnlockedValue.
     */
    @NonNull
    private final android.widget.LinearLayout seventhContainer;
    /**
     * seventhLayout and eighthLayout are enabled by gratuityInputsEnabled, not by inputsEnabled,
     * so they also need gratuity to be on.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout seventhLayout;
    /**
     * seventhInput mirrors gratuityOperators in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText seventhInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout eighthLayout;
    /**
     * eighthInput mirrors gratuityOptions in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText eighthInput;
    /**
     * firstButton through fourthButton all share the same visibility flag, which comes from
     * canAccessAdmin.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton firstButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton secondButton;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout ninthLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton thirdButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton fourthButton;
    /**
     * ninthInput mirrors terminalSecret in both directions, and its layout is also passed
     * adminViewValue.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText ninthInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout tenthLayout;
    /**
     * tenthInput mirrors requestSecret in both directions.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText tenthInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout eleventhLayout;
    /**
     * eleventhInput mirrors defaultCents as a String. eleventhLayout is enabled by the pin lock
     * state but is not passed adminViewValue.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText eleventhInput;
    /**
     * Each click listener wraps this binding together with a source id that onClick switches on.
     * This one, id 4, is attached to fourthButton and ends in reloadSettings.
     */
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    /**
     * Id 5, attached to secondaryButton, ends in save.
     */
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;
    /**
     * Id 2, attached to secondButton, ends in disconnectMpas.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Id 3, attached to thirdButton, ends in connectMpas.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * Id 1, attached to firstButton, ends in onFirstButtonClick.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Id 6, attached to primaryButton, ends in onPrimaryButtonClick.
     */
    @Nullable
    private final android.view.View.OnClickListener sixthClickListener;
    // Two-way binding listeners that write view changes back to the view model
    private InverseBindingListener firstCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the check box when it changes and pushes the result into pinRequired. The
            // viewModel field is read at event time, so a view model set later is picked up
            // without reinstalling this listener.
            boolean checked = option1.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            // Before any view model is set, or when the getter returns null, the change stays in
            // the view only and nothing is stored.
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> pinRequired = settingsViewModel.getPinRequired();

                if (pinRequired != null) {
                    // setValue makes pinRequired notify this binding, which sets bit 0x1000000 and
                    // leads to CompoundButtonBindingAdapter.setChecked on option1. That adapter
                    // leaves the box alone when its state already matches, so the round trip does
                    // not loop.
                    pinRequired.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option2's checked state into bluetoothPrinter, which is observed in slot 2 and read
     * back into the same box.
     */
    private InverseBindingListener secondCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option2.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> bluetoothPrinter = settingsViewModel.getBluetoothPrinter();

                if (bluetoothPrinter != null) {
                    bluetoothPrinter.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option3's state into advertsDisabled, which is observed in slot 10.
     */
    private InverseBindingListener thirdCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option3.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> advertsDisabled = settingsViewModel.getAdvertsDisabled();

                if (advertsDisabled != null) {
                    advertsDisabled.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option4's state into disableManualPayment, which is observed in slot 9.
     */
    private InverseBindingListener fourthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option4.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> disableManualPayment = settingsViewModel.getDisableManualPayment();

                if (disableManualPayment != null) {
                    disableManualPayment.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option5's state into disableManualVoid, which is observed in slot 4.
     */
    private InverseBindingListener fifthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option5.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> disableManualVoid = settingsViewModel.getDisableManualVoid();

                if (disableManualVoid != null) {
                    disableManualVoid.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option6's state into gratuityEnabled. Besides rechecking option6, that value decides
     * whether option1, seventhLayout and eighthLayout are enabled.
     */
    private InverseBindingListener sixthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option6.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> gratuityEnabled = settingsViewModel.getGratuityEnabled();

                if (gratuityEnabled != null) {
                    gratuityEnabled.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option7's state into highPrintDensity, which is observed in slot 11.
     */
    private InverseBindingListener seventhCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option7.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> highPrintDensity = settingsViewModel.getHighPrintDensity();

                if (highPrintDensity != null) {
                    highPrintDensity.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option8's state into the LiveData returned by getKioskModeEnabled. executeBindings
     * reads the same getter for slot 16 to set option8 back.
     */
    private InverseBindingListener eighthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option8.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> kioskModeEnabled = settingsViewModel.getKioskModeEnabled();

                if (kioskModeEnabled != null) {
                    kioskModeEnabled.setValue(checked);
                }
            }
        }
    };
    /**
     * TextViewBindingAdapter.getTextString returns the field's text as a String, or null when the
     * view has no text. The result goes into transactionReportCutTime unchanged, so an empty or
     * null field is stored as such.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // On the way back, TextViewBindingAdapter.setText does nothing when the text is
            // unchanged, which keeps an edit from resetting the cursor through its own round trip.
            String text = TextViewBindingAdapter.getTextString(firstInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> transactionReportCutTime = settingsViewModel.getTransactionReportCutTime();

                if (transactionReportCutTime != null) {
                    transactionReportCutTime.setValue(text);
                }
            }
        }
    };
    /**
     * Copies secondInput's text into printTransactionReportTime after every text change, not only
     * when editing finishes.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(secondInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> printTransactionReportTime = settingsViewModel.getPrintTransactionReportTime();

                if (printTransactionReportTime != null) {
                    printTransactionReportTime.setValue(text);
                }
            }
        }
    };
    /**
     * Copies thirdInput's text into finishTimeout. No validation happens here, so any typed string
     * reaches the view model.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(thirdInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> finishTimeout = settingsViewModel.getFinishTimeout();

                if (finishTimeout != null) {
                    finishTimeout.setValue(text);
                }
            }
        }
    };
    /**
     * Copies fourthInput's text into bluetoothPrinterChunkSize as typed. Any conversion to a
     * number is left to the view model.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(fourthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> bluetoothPrinterChunkSize = settingsViewModel.getBluetoothPrinterChunkSize();

                if (bluetoothPrinterChunkSize != null) {
                    bluetoothPrinterChunkSize.setValue(text);
                }
            }
        }
    };
    /**
     * Copies fifthInput's text into autoRebootTime.
     */
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(fifthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> autoRebootTime = settingsViewModel.getAutoRebootTime();

                if (autoRebootTime != null) {
                    autoRebootTime.setValue(text);
                }
            }
        }
    };
    /**
     * Copies sixthInput's text into terminalId, which is observed in slot 6.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(sixthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> terminalId = settingsViewModel.getTerminalId();

                if (terminalId != null) {
                    terminalId.setValue(text);
                }
            }
        }
    };
    /**
     * Copies seventhInput's text into gratuityOperators. This happens even while seventhLayout is
     * disabled, if the text changes by other means.
     */
    private InverseBindingListener seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(seventhInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> gratuityOperators = settingsViewModel.getGratuityOperators();

                if (gratuityOperators != null) {
                    gratuityOperators.setValue(text);
                }
            }
        }
    };
    /**
     * Copies eighthInput's text into gratuityOptions, which is observed in slot 19.
     */
    private InverseBindingListener eighthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(eighthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> gratuityOptions = settingsViewModel.getGratuityOptions();

                if (gratuityOptions != null) {
                    gratuityOptions.setValue(text);
                }
            }
        }
    };
    /**
     * Copies ninthInput's text into terminalSecret, which is observed in slot 15.
     */
    private InverseBindingListener ninthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ninthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> terminalSecret = settingsViewModel.getTerminalSecret();

                if (terminalSecret != null) {
                    terminalSecret.setValue(text);
                }
            }
        }
    };
    /**
     * Copies tenthInput's text into requestSecret, which is observed in slot 5.
     */
    private InverseBindingListener tenthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tenthInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> requestSecret = settingsViewModel.getRequestSecret();

                if (requestSecret != null) {
                    requestSecret.setValue(text);
                }
            }
        }
    };
    /**
     * Copies eleventhInput's text into defaultCents, which is observed in slot 1.
     */
    private InverseBindingListener eleventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(eleventhInput);
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<String> defaultCents = settingsViewModel.getDefaultCents();

                if (defaultCents != null) {
                    defaultCents.setValue(text);
                }
            }
        }
    };
    /**
     * Writes option9's state into onlyCards, which is observed in slot 3.
     */
    private InverseBindingListener ninthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option9.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> onlyCards = settingsViewModel.getOnlyCards();

                if (onlyCards != null) {
                    onlyCards.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option10's state into printerCompatibilityMode, which is observed in slot 14.
     */
    private InverseBindingListener tenthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option10.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> printerCompatibilityMode = settingsViewModel.getPrinterCompatibilityMode();

                if (printerCompatibilityMode != null) {
                    printerCompatibilityMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option11's state into forceQrSlip, which is observed in slot 13.
     */
    private InverseBindingListener eleventhCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option11.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> forceQrSlip = settingsViewModel.getForceQrSlip();

                if (forceQrSlip != null) {
                    forceQrSlip.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes option12's state into remoteCashRegister, which is observed in slot 12.
     */
    private InverseBindingListener twelfthCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option12.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            if (settingsViewModel != null) {
                MutableLiveData<Boolean> remoteCashRegister = settingsViewModel.getRemoteCashRegister();

                if (remoteCashRegister != null) {
                    remoteCashRegister.setValue(checked);
                }
            }
        }
    };
    /**
     * Bits 0 to 26 mark the 27 observed LiveData slots (bit n is 1L << n). 0x8000000 marks a new
     * view model, 0x10000000 marks a full refresh, and 0x40000000 is a local request to re-read
     * gratuity. Starting at -1 sets every bit until the constructor's invalidateAll replaces the
     * value.
     */
    private long mDirtyFlags = -1L;


    /**
     * Public entry point that finds the views and passes them to the private constructor.
     */
    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 46-entry array. Views are found by their binding tags, and slots 44
        // and 45 are found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the already-mapped bindings array. It must cast each slot to the type the layout
     * actually has there, or a ClassCastException follows.
     */
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 27 tells the superclass how many LiveData slots to track, matching cases 0 to 26 in
        // onFieldChange. The twelve CheckBox slots become option1 to option12, in order: 37, 27,
        // 21, 23, 24, 32, 25, 29, 22, 28, 30, 26.
        super(bindingComponent, root, 27
                , (android.widget.CheckBox) bindings[37]
                , (android.widget.CheckBox) bindings[27]
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.CheckBox) bindings[23]
                , (android.widget.CheckBox) bindings[24]
                , (android.widget.CheckBox) bindings[32]
                , (android.widget.CheckBox) bindings[25]
                , (android.widget.CheckBox) bindings[29]
                , (android.widget.CheckBox) bindings[22]
                , (android.widget.CheckBox) bindings[28]
                , (android.widget.CheckBox) bindings[30]
                , (android.widget.CheckBox) bindings[26]
                , (android.widget.LinearLayout) bindings[45]
                , (androidx.appcompat.widget.AppCompatButton) bindings[43]
                , (androidx.appcompat.widget.AppCompatButton) bindings[42]
                , (android.widget.TextView) bindings[44]
        );
        // Clears each view's tag once it has been located, so the tag used for lookup is not left
        // on the view.
        this.option1.setTag(null);
        this.option2.setTag(null);
        this.option3.setTag(null);
        this.option4.setTag(null);
        this.option5.setTag(null);
        this.option6.setTag(null);
        this.option7.setTag(null);
        this.option8.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.firstLayout = (com.google.android.material.textfield.TextInputLayout) bindings[10];
        this.firstLayout.setTag(null);
        this.firstInput = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.firstInput.setTag(null);
        this.secondLayout = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        this.secondLayout.setTag(null);
        this.secondInput = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.secondInput.setTag(null);
        this.thirdLayout = (com.google.android.material.textfield.TextInputLayout) bindings[14];
        this.thirdLayout.setTag(null);
        this.thirdInput = (com.google.android.material.textfield.TextInputEditText) bindings[15];
        this.thirdInput.setTag(null);
        this.fourthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.fourthLayout.setTag(null);
        this.fourthInput = (com.google.android.material.textfield.TextInputEditText) bindings[17];
        this.fourthInput.setTag(null);
        this.fifthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[18];
        this.fifthLayout.setTag(null);
        this.fifthInput = (com.google.android.material.textfield.TextInputEditText) bindings[19];
        this.fifthInput.setTag(null);
        // Slot order follows the layout, not the field names. For example, sixthLayout sits in
        // slot 2 while firstLayout sits in slot 10, so a slot number cannot be guessed from a
        // field name.
        this.sixthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.sixthLayout.setTag(null);
        this.sixthContainer = (android.widget.LinearLayout) bindings[20];
        this.sixthContainer.setTag(null);
        this.sixthInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.sixthInput.setTag(null);
        this.seventhContainer = (android.widget.LinearLayout) bindings[31];
        this.seventhContainer.setTag(null);
        this.seventhLayout = (com.google.android.material.textfield.TextInputLayout) bindings[33];
        this.seventhLayout.setTag(null);
        this.seventhInput = (com.google.android.material.textfield.TextInputEditText) bindings[34];
        this.seventhInput.setTag(null);
        this.eighthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[35];
        this.eighthLayout.setTag(null);
        this.eighthInput = (com.google.android.material.textfield.TextInputEditText) bindings[36];
        this.eighthInput.setTag(null);
        this.firstButton = (androidx.appcompat.widget.AppCompatButton) bindings[38];
        this.firstButton.setTag(null);
        this.secondButton = (androidx.appcompat.widget.AppCompatButton) bindings[39];
        this.secondButton.setTag(null);
        this.ninthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.ninthLayout.setTag(null);
        this.thirdButton = (androidx.appcompat.widget.AppCompatButton) bindings[40];
        this.thirdButton.setTag(null);
        this.fourthButton = (androidx.appcompat.widget.AppCompatButton) bindings[41];
        this.fourthButton.setTag(null);
        this.ninthInput = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.ninthInput.setTag(null);
        this.tenthLayout = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.tenthLayout.setTag(null);
        this.tenthInput = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.tenthInput.setTag(null);
        this.eleventhLayout = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.eleventhLayout.setTag(null);
        this.eleventhInput = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.eleventhInput.setTag(null);
        this.option9.setTag(null);
        this.option10.setTag(null);
        this.option11.setTag(null);
        this.option12.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Marks the root view with this binding, after every field is assigned, so code that later
        // looks up a binding from the root finds a complete one.
        setRootTag(root);
        // The click listeners are created before invalidateAll, because the first executeBindings
        // pass attaches them to buttons and would otherwise pass null.
        this.fourthClickListener = new ClickListener(this, 4);
        this.fifthClickListener = new ClickListener(this, 5);
        this.secondClickListener = new ClickListener(this, 2);
        this.thirdClickListener = new ClickListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
        this.sixthClickListener = new ClickListener(this, 6);
        // Runs last so that every final field exists before the first pass is scheduled. That
        // first pass fills all views and installs every listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so the -1 from construction becomes exactly 0x10000000. Every mask
     * tested in executeBindings includes that bit, so the next pass refreshes every view and
     * reinstalls all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000000L;
        }
        // Schedules executeBindings instead of running it. Several invalidations before the pass
        // therefore merge into one refresh.
        requestRebind();
    }

    /**
     * Reports work pending whenever any dirty bit is set, including the local-only bit 0x40000000
     * if it were ever stored. The lock matches the writers so the read sees their updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the view model and marks bit 0x8000000, which is part of every value mask. The next
     * pass therefore re-reads and re-registers all 27 LiveData slots against the new object.
     */
    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // The field is written outside the lock. The listeners and onClick read it at event time,
        // so they switch to the new view model at once, before the rebind has run.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Sets only 0x8000000, not 0x10000000, so listeners are not reinstalled. They still
            // reach the new view model because they read the field on each event.
            mDirtyFlags |= 0x8000000L;
        }
        // Uses 8, the same variable id that setVariable accepts, so observers of that property see
        // the change.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot localFieldId emits. It returns true only when a
     * dirty bit was set, which lets the superclass decide whether to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots 0, 17, 25 and 26 are cast to LiveData rather than MutableLiveData. They
                // have no listener writing back to them and only feed the views.
                return onSource0Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSource1Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSource2Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onSource3Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onSource4Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onSource5Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onSource6Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onSource7Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onSource8Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onSource9Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onSource10Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onSource11Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onSource12Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onSource13Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onSource14Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onSource15Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onSource16Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onSource17Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onSource18Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onSource19Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onSource20Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onSource21Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onSource22Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onSource23Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onSource24Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onSource25Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onSource26Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slot ids outside 0 to 26 set nothing and report no change.
        return false;
    }
    /**
     * Slot 0 is pinEntered. Bit 0x1 makes the next pass pass its value to scrollView and
     * primaryButton. Only fieldId 0, the whole value, counts as a change.
     */
    private boolean onSource0Changed(androidx.lifecycle.LiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is defaultCents. Bit 0x2 refreshes eleventhInput.
     */
    private boolean onSource1Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is bluetoothPrinter. Bit 0x4 refreshes option2.
     */
    private boolean onSource2Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is onlyCards. Bit 0x8 refreshes option9.
     */
    private boolean onSource3Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is disableManualVoid. Bit 0x10 refreshes option5.
     */
    private boolean onSource4Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is requestSecret. Bit 0x20 refreshes tenthInput.
     */
    private boolean onSource5Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is terminalId. Bit 0x40 refreshes sixthInput.
     */
    private boolean onSource6Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is bluetoothPrinterChunkSize. Bit 0x80 refreshes fourthInput.
     */
    private boolean onSource7Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is gratuityOperators. Bit 0x100 refreshes seventhInput.
     */
    private boolean onSource8Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is disableManualPayment. Bit 0x200 refreshes option4.
     */
    private boolean onSource9Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is advertsDisabled. Bit 0x400 refreshes option3.
     */
    private boolean onSource10Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is highPrintDensity. Bit 0x800 refreshes option7.
     */
    private boolean onSource11Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is remoteCashRegister. Bit 0x1000 refreshes option12.
     */
    private boolean onSource12Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is forceQrSlip. Bit 0x2000 refreshes option11.
     */
    private boolean onSource13Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is printerCompatibilityMode. Bit 0x4000 refreshes option10.
     */
    private boolean onSource14Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is terminalSecret. Bit 0x8000 refreshes ninthInput.
     */
    private boolean onSource15Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 holds the LiveData from getKioskModeEnabled. Bit 0x10000 refreshes option8.
     */
    private boolean onSource16Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 is simpleViewUnlocked. Bit 0x20000 refreshes seventhContainer.
     */
    private boolean onSource17Changed(androidx.lifecycle.LiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is finishTimeout. Bit 0x40000 refreshes thirdInput.
     */
    private boolean onSource18Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is gratuityOptions. Bit 0x80000 refreshes eighthInput.
     */
    private boolean onSource19Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 is autoRebootTime. Bit 0x100000 refreshes fifthInput.
     */
    private boolean onSource20Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 is transactionReportCutTime. Bit 0x200000 refreshes firstInput.
     */
    private boolean onSource21Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 is gratuityEnabled. Bit 0x400000 refreshes option6 and also falls inside mask
     * 0x1a400000, so a gratuity change re-reads pinLocked and re-enables the gratuity inputs.
     */
    private boolean onSource22Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 is printTransactionReportTime. Bit 0x800000 refreshes secondInput.
     */
    private boolean onSource23Changed(androidx.lifecycle.MutableLiveData<String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 is pinRequired. Bit 0x1000000 refreshes option1's checked state.
     */
    private boolean onSource24Changed(androidx.lifecycle.MutableLiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 is pinLocked. Bit 0x2000000 drives both inputsEnabled and gratuityInputsEnabled.
     */
    private boolean onSource25Changed(androidx.lifecycle.LiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 is adminView. Bit 0x4000000 passes its value to five views.
     */
    private boolean onSource26Changed(androidx.lifecycle.LiveData<Boolean> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes view model state into the views. It first reads each LiveData whose bit is set into a
     * local, then applies the locals to views under the same masks. Each mask is the slot's own
     * bit ORed with 0x18000000, so a full refresh or a new view model touches every view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so the whole pass works against one object even if
        // setViewModel runs meanwhile.
        SettingsViewModel settingsViewModel = viewModel;
        // These defaults are what views receive when the view model or a LiveData is null: false
        // for unboxed flags and null for strings and nullable Booleans.
        Boolean gratuityEnabledValue = null;
        String defaultCents = null;
        boolean onlyCards = false;
        String requestSecret = null;
        String terminalId = null;
        String bluetoothPrinterChunkSize = null;
        String gratuityOperators = null;
        boolean disableManualPayment = false;
        boolean remoteCashRegister = false;
        boolean forceQrSlip = false;
        boolean printerCompatibilityMode = false;
        String terminalSecret = null;
        boolean pinFailedEvent = false;
        String finishTimeout = null;
        String gratuityOptions = null;
        String autoRebootTime = null;
        Boolean pinEnteredValue = null;
        boolean inputsEnabled = false;
        boolean bluetoothPrinter = false;
        boolean disableManualVoid = false;
        LiveData<Boolean> viewModelGratuityEnabled = null;
        boolean highPrintDensity = false;
        boolean advertsDisabled = false;
        boolean pinRequired = false;
        boolean pinUnlocked = false;
        Boolean simpleViewUnlockedValue = null;
        String printTransactionReportTime = null;
        boolean gratuityEnabled = false;
        String transactionReportCutTime = null;
        Boolean adminViewValue = null;
        boolean actionButtonsVisible = false;

        // 0x1fffffff covers bits 0 to 28, so any source change, a new view model or a full refresh
        // enters the read phase.
        if ((dirtyFlags & 0x1fffffffL) != 0) {
            // Worked example: after setViewModel, dirtyFlags is 0x8000000, and 0x8000000 &
            // 0x18000001 is nonzero, so pinEntered is fetched and registered again.
            if ((dirtyFlags & 0x18000001L) != 0) {
                LiveData<Boolean> viewModelPinEntered = null;
                if (settingsViewModel != null) {
                    viewModelPinEntered = settingsViewModel.getPinEntered();
                }
                // Makes slot 0 observe this LiveData and drop whatever it observed before. Passing
                // null when there is no view model simply stops observing.
                updateLiveDataRegistration(0, viewModelPinEntered);

                if (viewModelPinEntered != null) {
                    // pinEnteredValue stays a nullable Boolean, because the adapter receives it
                    // unboxed-free.
                    pinEnteredValue = viewModelPinEntered.getValue();
                }
            }
            if ((dirtyFlags & 0x18000002L) != 0) {
                MutableLiveData<String> viewModelDefaultCents = null;
                if (settingsViewModel != null) {
                    viewModelDefaultCents = settingsViewModel.getDefaultCents();
                }
                updateLiveDataRegistration(1, viewModelDefaultCents);

                if (viewModelDefaultCents != null) {
                    defaultCents = viewModelDefaultCents.getValue();
                }
            }
            if ((dirtyFlags & 0x18000004L) != 0) {
                MutableLiveData<Boolean> viewModelBluetoothPrinter = null;
                if (settingsViewModel != null) {
                    viewModelBluetoothPrinter = settingsViewModel.getBluetoothPrinter();
                }
                updateLiveDataRegistration(2, viewModelBluetoothPrinter);

                // ViewDataBinding.safeUnbox turns a null Boolean into false, so a missing LiveData
                // or an unset value leaves option2 unchecked.
                bluetoothPrinter = ViewDataBinding.safeUnbox(viewModelBluetoothPrinter != null ? viewModelBluetoothPrinter.getValue() : null);
            }
            if ((dirtyFlags & 0x18000008L) != 0) {
                MutableLiveData<Boolean> viewModelOnlyCards = null;
                if (settingsViewModel != null) {
                    viewModelOnlyCards = settingsViewModel.getOnlyCards();
                }
                updateLiveDataRegistration(3, viewModelOnlyCards);

                onlyCards = ViewDataBinding.safeUnbox(viewModelOnlyCards != null ? viewModelOnlyCards.getValue() : null);
            }
            if ((dirtyFlags & 0x18000010L) != 0) {
                MutableLiveData<Boolean> viewModelDisableManualVoid = null;
                if (settingsViewModel != null) {
                    viewModelDisableManualVoid = settingsViewModel.getDisableManualVoid();
                }
                updateLiveDataRegistration(4, viewModelDisableManualVoid);

                disableManualVoid = ViewDataBinding.safeUnbox(viewModelDisableManualVoid != null ? viewModelDisableManualVoid.getValue() : null);
            }
            if ((dirtyFlags & 0x18000020L) != 0) {
                MutableLiveData<String> viewModelRequestSecret = null;
                if (settingsViewModel != null) {
                    viewModelRequestSecret = settingsViewModel.getRequestSecret();
                }
                updateLiveDataRegistration(5, viewModelRequestSecret);

                if (viewModelRequestSecret != null) {
                    requestSecret = viewModelRequestSecret.getValue();
                }
            }
            if ((dirtyFlags & 0x18000040L) != 0) {
                MutableLiveData<String> viewModelTerminalId = null;
                if (settingsViewModel != null) {
                    viewModelTerminalId = settingsViewModel.getTerminalId();
                }
                updateLiveDataRegistration(6, viewModelTerminalId);

                if (viewModelTerminalId != null) {
                    terminalId = viewModelTerminalId.getValue();
                }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {
                MutableLiveData<String> viewModelBluetoothPrinterChunkSize = null;
                if (settingsViewModel != null) {
                    viewModelBluetoothPrinterChunkSize = settingsViewModel.getBluetoothPrinterChunkSize();
                }
                updateLiveDataRegistration(7, viewModelBluetoothPrinterChunkSize);

                if (viewModelBluetoothPrinterChunkSize != null) {
                    bluetoothPrinterChunkSize = viewModelBluetoothPrinterChunkSize.getValue();
                }
            }
            if ((dirtyFlags & 0x18000100L) != 0) {
                MutableLiveData<String> viewModelGratuityOperators = null;
                if (settingsViewModel != null) {
                    viewModelGratuityOperators = settingsViewModel.getGratuityOperators();
                }
                updateLiveDataRegistration(8, viewModelGratuityOperators);

                if (viewModelGratuityOperators != null) {
                    gratuityOperators = viewModelGratuityOperators.getValue();
                }
            }
            if ((dirtyFlags & 0x18000200L) != 0) {
                MutableLiveData<Boolean> viewModelDisableManualPayment = null;
                if (settingsViewModel != null) {
                    viewModelDisableManualPayment = settingsViewModel.getDisableManualPayment();
                }
                updateLiveDataRegistration(9, viewModelDisableManualPayment);

                disableManualPayment = ViewDataBinding.safeUnbox(viewModelDisableManualPayment != null ? viewModelDisableManualPayment.getValue() : null);
            }
            if ((dirtyFlags & 0x18000400L) != 0) {
                MutableLiveData<Boolean> viewModelAdvertsDisabled = null;
                if (settingsViewModel != null) {
                    viewModelAdvertsDisabled = settingsViewModel.getAdvertsDisabled();
                }
                updateLiveDataRegistration(10, viewModelAdvertsDisabled);

                advertsDisabled = ViewDataBinding.safeUnbox(viewModelAdvertsDisabled != null ? viewModelAdvertsDisabled.getValue() : null);
            }
            if ((dirtyFlags & 0x18000800L) != 0) {
                MutableLiveData<Boolean> viewModelHighPrintDensity = null;
                if (settingsViewModel != null) {
                    viewModelHighPrintDensity = settingsViewModel.getHighPrintDensity();
                }
                updateLiveDataRegistration(11, viewModelHighPrintDensity);

                highPrintDensity = ViewDataBinding.safeUnbox(viewModelHighPrintDensity != null ? viewModelHighPrintDensity.getValue() : null);
            }
            if ((dirtyFlags & 0x18001000L) != 0) {
                MutableLiveData<Boolean> viewModelRemoteCashRegister = null;
                if (settingsViewModel != null) {
                    viewModelRemoteCashRegister = settingsViewModel.getRemoteCashRegister();
                }
                updateLiveDataRegistration(12, viewModelRemoteCashRegister);

                remoteCashRegister = ViewDataBinding.safeUnbox(viewModelRemoteCashRegister != null ? viewModelRemoteCashRegister.getValue() : null);
            }
            if ((dirtyFlags & 0x18002000L) != 0) {
                MutableLiveData<Boolean> viewModelForceQrSlip = null;
                if (settingsViewModel != null) {
                    viewModelForceQrSlip = settingsViewModel.getForceQrSlip();
                }
                updateLiveDataRegistration(13, viewModelForceQrSlip);

                forceQrSlip = ViewDataBinding.safeUnbox(viewModelForceQrSlip != null ? viewModelForceQrSlip.getValue() : null);
            }
            if ((dirtyFlags & 0x18004000L) != 0) {
                MutableLiveData<Boolean> viewModelPrinterCompatibilityMode = null;
                if (settingsViewModel != null) {
                    viewModelPrinterCompatibilityMode = settingsViewModel.getPrinterCompatibilityMode();
                }
                updateLiveDataRegistration(14, viewModelPrinterCompatibilityMode);

                printerCompatibilityMode = ViewDataBinding.safeUnbox(viewModelPrinterCompatibilityMode != null ? viewModelPrinterCompatibilityMode.getValue() : null);
            }
            if ((dirtyFlags & 0x18008000L) != 0) {
                MutableLiveData<String> viewModelTerminalSecret = null;
                if (settingsViewModel != null) {
                    viewModelTerminalSecret = settingsViewModel.getTerminalSecret();
                }
                updateLiveDataRegistration(15, viewModelTerminalSecret);

                if (viewModelTerminalSecret != null) {
                    terminalSecret = viewModelTerminalSecret.getValue();
                }
            }
            // The local is named pinFailedEvent, but its value comes from getKioskModeEnabled, and
            // it is what option8 shows.
            if ((dirtyFlags & 0x18010000L) != 0) {
                MutableLiveData<Boolean> viewModelPinFailedEvent = null;
                if (settingsViewModel != null) {
                    viewModelPinFailedEvent = settingsViewModel.getKioskModeEnabled();
                }
                updateLiveDataRegistration(16, viewModelPinFailedEvent);

                pinFailedEvent = ViewDataBinding.safeUnbox(viewModelPinFailedEvent != null ? viewModelPinFailedEvent.getValue() : null);
            }
            if ((dirtyFlags & 0x18020000L) != 0) {
                LiveData<Boolean> viewModelSimpleViewUnlocked = null;
                if (settingsViewModel != null) {
                    viewModelSimpleViewUnlocked = settingsViewModel.getSimpleViewUnlocked();
                }
                updateLiveDataRegistration(17, viewModelSimpleViewUnlocked);

                if (viewModelSimpleViewUnlocked != null) {
                    simpleViewUnlockedValue = viewModelSimpleViewUnlocked.getValue();
                }
            }
            if ((dirtyFlags & 0x18040000L) != 0) {
                MutableLiveData<String> viewModelFinishTimeout = null;
                if (settingsViewModel != null) {
                    viewModelFinishTimeout = settingsViewModel.getFinishTimeout();
                }
                updateLiveDataRegistration(18, viewModelFinishTimeout);

                if (viewModelFinishTimeout != null) {
                    finishTimeout = viewModelFinishTimeout.getValue();
                }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {
                MutableLiveData<String> viewModelGratuityOptions = null;
                if (settingsViewModel != null) {
                    viewModelGratuityOptions = settingsViewModel.getGratuityOptions();
                }
                updateLiveDataRegistration(19, viewModelGratuityOptions);

                if (viewModelGratuityOptions != null) {
                    gratuityOptions = viewModelGratuityOptions.getValue();
                }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {
                MutableLiveData<String> viewModelAutoRebootTime = null;
                if (settingsViewModel != null) {
                    viewModelAutoRebootTime = settingsViewModel.getAutoRebootTime();
                }
                updateLiveDataRegistration(20, viewModelAutoRebootTime);

                if (viewModelAutoRebootTime != null) {
                    autoRebootTime = viewModelAutoRebootTime.getValue();
                }
            }
            if ((dirtyFlags & 0x18200000L) != 0) {
                MutableLiveData<String> viewModelTransactionReportCutTime = null;
                if (settingsViewModel != null) {
                    viewModelTransactionReportCutTime = settingsViewModel.getTransactionReportCutTime();
                }
                updateLiveDataRegistration(21, viewModelTransactionReportCutTime);

                if (viewModelTransactionReportCutTime != null) {
                    transactionReportCutTime = viewModelTransactionReportCutTime.getValue();
                }
            }
            if ((dirtyFlags & 0x18400000L) != 0) {
                // Unlike the other slots, the gratuity LiveData is kept in an outer variable so
                // the later block at mask 0x40000000 can fall back to it.
                if (settingsViewModel != null) {
                    viewModelGratuityEnabled = settingsViewModel.getGratuityEnabled();
                }
                updateLiveDataRegistration(22, viewModelGratuityEnabled);

                if (viewModelGratuityEnabled != null) {
                    gratuityEnabledValue = viewModelGratuityEnabled.getValue();
                }

                // A null gratuityEnabledValue unboxes to false.
                gratuityEnabled = ViewDataBinding.safeUnbox(gratuityEnabledValue);
            }
            if ((dirtyFlags & 0x18800000L) != 0) {
                MutableLiveData<String> viewModelPrintTransactionReportTime = null;
                if (settingsViewModel != null) {
                    viewModelPrintTransactionReportTime = settingsViewModel.getPrintTransactionReportTime();
                }
                updateLiveDataRegistration(23, viewModelPrintTransactionReportTime);

                if (viewModelPrintTransactionReportTime != null) {
                    printTransactionReportTime = viewModelPrintTransactionReportTime.getValue();
                }
            }
            if ((dirtyFlags & 0x19000000L) != 0) {
                MutableLiveData<Boolean> viewModelPinRequired = null;
                if (settingsViewModel != null) {
                    viewModelPinRequired = settingsViewModel.getPinRequired();
                }
                updateLiveDataRegistration(24, viewModelPinRequired);

                pinRequired = ViewDataBinding.safeUnbox(viewModelPinRequired != null ? viewModelPinRequired.getValue() : null);
            }
            // Runs for pinLocked, gratuity, view model or full refresh changes (0x2000000 |
            // 0x400000 | 0x18000000). Both enable flags computed from it therefore stay current
            // when either input changes.
            if ((dirtyFlags & 0x1a400000L) != 0) {
                LiveData<Boolean> viewModelPinLocked = null;
                if (settingsViewModel != null) {
                    viewModelPinLocked = settingsViewModel.getPinLocked();
                }
                updateLiveDataRegistration(25, viewModelPinLocked);

                // A null pinLocked unboxes to false, so pinUnlocked becomes true and the inputs
                // are enabled until a locked value arrives.
                pinUnlocked = !ViewDataBinding.safeUnbox(viewModelPinLocked != null ? viewModelPinLocked.getValue() : null);
                // The gratuity state is only needed again while the pin is not locked
                if (pinUnlocked) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }

                // This inner mask leaves out the gratuity bit. A gratuity-only change therefore
                // leaves inputsEnabled false here, and block 1273 uses the same mask, so it does
                // not apply that stale value.
                if ((dirtyFlags & 0x1a000000L) != 0) {
                    inputsEnabled = ViewDataBinding.safeUnbox(pinUnlocked);
                }
            }
            // Worked example: a full refresh sets 0x10000000, which lies in 0x1c000000, so
            // adminView is read and registered in slot 26.
            if ((dirtyFlags & 0x1c000000L) != 0) {
                LiveData<Boolean> viewModelAdminView = null;
                if (settingsViewModel != null) {
                    viewModelAdminView = settingsViewModel.getAdminView();
                }
                updateLiveDataRegistration(26, viewModelAdminView);

                if (viewModelAdminView != null) {
                    adminViewValue = viewModelAdminView.getValue();
                }
            }
            // canAccessAdmin is a plain call, not an observed LiveData. It is re-evaluated only on
            // a full refresh or a new view model, and any change inside the view model stays
            // invisible until then.
            if ((dirtyFlags & 0x18000000L) != 0 && settingsViewModel != null) {
                actionButtonsVisible = settingsViewModel.canAccessAdmin();
            }
        }
        // Set during this pass when the pin is unlocked. It re-registers slot 22 and reads
        // gratuityEnabled again, so gratuityEnabled is current even when its own bit was not
        // dirty, for example when only pinLocked changed.
        if ((dirtyFlags & 0x40000000L) != 0) {
            LiveData<Boolean> gratuityEnabledData = settingsViewModel != null ? settingsViewModel.getGratuityEnabled() : viewModelGratuityEnabled;
            updateLiveDataRegistration(22, gratuityEnabledData);

            // When the LiveData is missing, it falls back to the value read earlier in this pass,
            // and null unboxes to false.
            gratuityEnabled = ViewDataBinding.safeUnbox(gratuityEnabledData != null ? gratuityEnabledData.getValue() : gratuityEnabledValue);
        }
        boolean gratuityInputsEnabled = false;
        if ((dirtyFlags & 0x1a400000L) != 0) {
            // Worked example: pinLocked false and gratuityEnabled true give true. If pinLocked is
            // true, the result is false whatever the gratuity value is.
            gratuityInputsEnabled = pinUnlocked ? gratuityEnabled : false;
        }

        // Only a pinRequired change, a new view model or a full refresh rechecks option1. This
        // keeps an unrelated pass from overwriting the user's click.
        if ((dirtyFlags & 0x19000000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option1, pinRequired);
        }
        // option1's enabled state follows the gratuity and pin rules, not pinRequired, so it
        // becomes disabled whenever gratuity is off.
        if ((dirtyFlags & 0x1a400000L) != 0) {
            this.option1.setEnabled(gratuityInputsEnabled);
            this.seventhLayout.setEnabled(gratuityInputsEnabled);
            this.eighthLayout.setEnabled(gratuityInputsEnabled);
        }
        // Listeners are installed only on a full refresh. They read viewModel at event time, so a
        // later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Passing null as the first argument leaves no separate change callback, and only the
            // inverse listener reports changes.
            CompoundButtonBindingAdapter.setListeners(this.option1, null, firstCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option2, null, secondCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option3, null, thirdCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option4, null, fourthCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option5, null, fifthCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option6, null, sixthCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option7, null, seventhCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option8, null, eighthCheckBoxListener);
            // The null before, on and after callbacks leave firstTextListener as the only reaction
            // to edits.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, null, null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.seventhInput, null, null, null, seventhTextListener);
            TextViewBindingAdapter.setTextWatcher(this.eighthInput, null, null, null, eighthTextListener);
            // Attaching the click listeners here, rather than in the constructor, ties them to the
            // same full-refresh bit as every other listener.
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
            this.fourthButton.setOnClickListener(fourthClickListener);
            TextViewBindingAdapter.setTextWatcher(this.ninthInput, null, null, null, ninthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.tenthInput, null, null, null, tenthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.eleventhInput, null, null, null, eleventhTextListener);
            CompoundButtonBindingAdapter.setListeners(this.option9, null, ninthCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option10, null, tenthCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option11, null, eleventhCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.option12, null, twelfthCheckBoxListener);
            // primaryButton gets id 6 and secondaryButton gets id 5, so the superclass buttons
            // also route through onClick.
            this.primaryButton.setOnClickListener(sixthClickListener);
            this.secondaryButton.setOnClickListener(fifthClickListener);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option2, bluetoothPrinter);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option3, advertsDisabled);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option4, disableManualPayment);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option5, disableManualVoid);
        }
        // option6 uses gratuityEnabled as computed in this pass. When block 1198 also ran, that
        // value came from a second read of the LiveData.
        if ((dirtyFlags & 0x18400000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option6, gratuityEnabled);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option7, highPrintDensity);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option8, pinFailedEvent);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {
            // pinEnteredValue is passed as a possibly null Boolean. How null affects scrollView
            // and primaryButton is decided by LiveDataAdapters.
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.scrollView, pinEnteredValue);
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.primaryButton, pinEnteredValue);
        }
        // Applies the pin lock state to nine layouts at once. A locked pin disables every field
        // except the gratuity pair, which block 1212 handles.
        if ((dirtyFlags & 0x1a000000L) != 0) {
            this.firstLayout.setEnabled(inputsEnabled);
            this.secondLayout.setEnabled(inputsEnabled);
            this.thirdLayout.setEnabled(inputsEnabled);
            this.fourthLayout.setEnabled(inputsEnabled);
            this.fifthLayout.setEnabled(inputsEnabled);
            this.sixthLayout.setEnabled(inputsEnabled);
            this.ninthLayout.setEnabled(inputsEnabled);
            this.tenthLayout.setEnabled(inputsEnabled);
            this.eleventhLayout.setEnabled(inputsEnabled);
        }
        // A null transactionReportCutTime reaches setText as null, and TextViewBindingAdapter
        // treats it as empty text.
        if ((dirtyFlags & 0x18200000L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, transactionReportCutTime);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, printTransactionReportTime);
        }
        if ((dirtyFlags & 0x18040000L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, finishTimeout);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            TextViewBindingAdapter.setText(this.fourthInput, bluetoothPrinterChunkSize);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            TextViewBindingAdapter.setText(this.fifthInput, autoRebootTime);
        }
        // adminViewValue is passed unchanged to five views, so any one of them can be moved
        // between admin and non-admin display by adminView.
        if ((dirtyFlags & 0x1c000000L) != 0) {
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.sixthLayout, adminViewValue);
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.sixthContainer, adminViewValue);
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.ninthLayout, adminViewValue);
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.tenthLayout, adminViewValue);
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.secondaryButton, adminViewValue);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            TextViewBindingAdapter.setText(this.sixthInput, terminalId);
        }
        // seventhContainer depends only on simpleViewUnlocked, while the gratuity fields inside it
        // are enabled separately by block 1212.
        if ((dirtyFlags & 0x18020000L) != 0) {
            LiveDataAdapters.LiveDataBindingAdapter.bindValue(this.seventhContainer, simpleViewUnlockedValue);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            TextViewBindingAdapter.setText(this.seventhInput, gratuityOperators);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            TextViewBindingAdapter.setText(this.eighthInput, gratuityOptions);
        }
        // Runs only on a full refresh or a new view model, since canAccessAdmin is not observed.
        if ((dirtyFlags & 0x18000000L) != 0) {
            ButtonAdapters.ButtonAdapter.setVisible(this.firstButton, actionButtonsVisible);
            ButtonAdapters.ButtonAdapter.setVisible(this.secondButton, actionButtonsVisible);
            ButtonAdapters.ButtonAdapter.setVisible(this.thirdButton, actionButtonsVisible);
            ButtonAdapters.ButtonAdapter.setVisible(this.fourthButton, actionButtonsVisible);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            TextViewBindingAdapter.setText(this.ninthInput, terminalSecret);
        }
        if ((dirtyFlags & 0x18000020L) != 0) {
            TextViewBindingAdapter.setText(this.tenthInput, requestSecret);
        }
        if ((dirtyFlags & 0x18000002L) != 0) {
            TextViewBindingAdapter.setText(this.eleventhInput, defaultCents);
        }
        // The last four check boxes are refreshed from their own bits, so each one changes only
        // when its LiveData emits.
        if ((dirtyFlags & 0x18000008L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option9, onlyCards);
        }
        if ((dirtyFlags & 0x18004000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option10, printerCompatibilityMode);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option11, forceQrSlip);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.option12, remoteCashRegister);
        }
    }

    /**
     * Callback for every ClickListener built in the constructor. sourceId is the number given to
     * that ClickListener, and the tapped view is not used.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads viewModel at tap time and does nothing when none is set, so taps before
        // setViewModel are silently dropped.
        switch(sourceId) {
            case 1: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.onFirstButtonClick();
                }
                break;
            }
            case 2: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    // Id 2 belongs to secondButton, which is visible only when canAccessAdmin
                    // returned true on the last full refresh.
                    settingsViewModel.disconnectMpas();
                }
                break;
            }
            case 3: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.connectMpas();
                }
                break;
            }
            case 4: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.reloadSettings();
                }
                break;
            }
            case 5: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    // Id 5 belongs to secondaryButton, which is also passed adminViewValue in
                    // executeBindings.
                    settingsViewModel.save();
                }
                break;
            }
            case 6: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.onPrimaryButtonClick();
                }
                break;
            }
            // Ids other than 1 to 6 are ignored.
            default:
                break;
        }
    }

    /**
     * Accepts only variable id 8, the view model, and routes it through setViewModel so the dirty
     * bit and rebind follow. A wrong object type for id 8 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        // Any other id reports that this binding has no such variable.
        return false;
    }
}
