/*
 * Connects a numeric keypad layout to a KeypadViewModel so that each key tap becomes a pressKey
 * call with the matching key. The constructor collects the views through mapBindings and passes
 * them to KeypadBindingBase. It then creates one ClickListener per key, each built with this
 * handler and a source id. executeBindings attaches those listeners on a full rebind, and onClick
 * turns the source id back into a key. The view model is read from the keypadViewModel field at
 * tap time, so replacing it takes effect on the next tap without reattaching anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.KeypadViewModel;
import si.raldetor.pos.android.AppResources;

public class KeypadBinding extends KeypadBindingBase implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to their slot in the bindings array that mapBindings fills: the four row
     * layouts go to slots 13 to 16 and the special-key icon to slot 17.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.id.row1, 13);
        viewsWithIds.put(AppResources.id.row2, 14);
        viewsWithIds.put(AppResources.id.row3, 15);
        viewsWithIds.put(AppResources.id.row4, 16);
        viewsWithIds.put(AppResources.id.keySpecial, 17);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback20;
    /**
     * A listener field's number has nothing to do with its source id; for example mCallback14
     * carries source id 1 (the one key) and mCallback25 carries 12 (backspace).
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind. Bit 0x4
     * means a full rebind (set by invalidateAll) and 0x2 means the view model was replaced; only
     * 0x4 changes anything in executeBindings.
     */
    private long mDirtyFlags = -1;

    public KeypadBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: index 0 holds the root layout, 1 to 12 the keys, and 13 to 17 the views
        // listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private KeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow KeypadBindingBase's parameter order, not slot order: slot 11 is the
        // zero key and goes first, slots 1 to 9 are one to nine, slot 12 is backspace, slot 10 is
        // double zero and slot 0 is the root layout. A local field count of 0 means nothing is
        // observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
        );
        // Resets the tags of the key views and the root that mapBindings collected; the id-mapped
        // row layouts and icon are left alone.
        this.backspaceButton.setTag(null);
        this.doubleZeroButton.setTag(null);
        this.eightButton.setTag(null);
        this.fiveButton.setTag(null);
        this.fourButton.setTag(null);
        this.keypadThemeLayout.setTag(null);
        this.nineButton.setTag(null);
        this.oneButton.setTag(null);
        this.sevenButton.setTag(null);
        this.sixButton.setTag(null);
        this.threeButton.setTag(null);
        this.twoButton.setTag(null);
        this.zeroButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new ClickListener(this, 7);
        // Source ids 1 to 9 stand for the digits one to nine, 10 for double zero, 11 for zero and
        // 12 for backspace; onClick depends on exactly these numbers.
        mCallback14 = new ClickListener(this, 1);
        mCallback24 = new ClickListener(this, 11);
        mCallback18 = new ClickListener(this, 5);
        mCallback12 = new ClickListener(this, 3);
        mCallback22 = new ClickListener(this, 8);
        mCallback16 = new ClickListener(this, 6);
        mCallback10 = new ClickListener(this, 4);
        mCallback21 = new ClickListener(this, 10);
        mCallback15 = new ClickListener(this, 2);
        mCallback25 = new ClickListener(this, 12);
        mCallback23 = new ClickListener(this, 9);
        // Runs last so that every listener exists before the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already makes executeBindings redo
            // everything it binds.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setKeypadViewModel(KeypadViewModel KeypadViewModel) {
        this.keypadViewModel = KeypadViewModel;
        synchronized (this) {
            // This bit schedules a rebind pass, but executeBindings does nothing for it because
            // onClick reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        // 8 is the same variable id that setVariable accepts for this view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change made while the views are being
        // bound sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.backspaceButton.setOnClickListener(mCallback25);
            // Listeners never change, so they are attached only on a full rebind; swapping the
            // view model leaves them in place.
            this.doubleZeroButton.setOnClickListener(mCallback21);
            this.eightButton.setOnClickListener(mCallback22);
            this.fiveButton.setOnClickListener(mCallback18);
            this.fourButton.setOnClickListener(mCallback10);
            this.nineButton.setOnClickListener(mCallback23);
            this.oneButton.setOnClickListener(mCallback14);
            this.sevenButton.setOnClickListener(mCallback20);
            this.sixButton.setOnClickListener(mCallback16);
            this.threeButton.setOnClickListener(mCallback12);
            this.twoButton.setOnClickListener(mCallback15);
            this.zeroButton.setOnClickListener(mCallback24);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // keypadViewModel__N
        KeypadViewModel keypadViewModel__N = null;
        // keypadViewModel__N
        keypadViewModel__N = keypadViewModel;
        // keypadViewModel != null
        boolean keypadViewModelJavaLangObjectNull = false;


        // Worked example: tapping the two key runs mCallback15, which was built with source id 2,
        // so case 2 calls pressKey(TWO). While no view model is set, each case ignores the tap,
        // and an id outside 1 to 12 matches no case.
        switch (sourceId) {
            case 7: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.SEVEN);
                }
                break;
            }
            case 1: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.ONE);
                }
                break;
            }
            case 5: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.FIVE);
                }
                break;
            }
            case 3: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.THREE);
                }
                break;
            }
            case 8: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.EIGHT);
                }
                break;
            }
            case 6: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.SIX);
                }
                break;
            }
            case 4: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.FOUR);
                }
                break;
            }
            case 2: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.TWO);
                }
                break;
            }
            case 12: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.BACKSPACE);
                }
                break;
            }
            case 9: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.NINE);
                }
                break;
            }
            case 10: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    // The double-zero key (source id 10) sends TWOZEROS, not two ZERO presses.
                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.TWOZEROS);
                }
                break;
            }
            case 11: {
                // keypadViewModel != null
                keypadViewModelJavaLangObjectNull = (keypadViewModel__N) != (null);
                if (keypadViewModelJavaLangObjectNull) {


                    keypadViewModel__N.pressKey(amount.KeypadKeys.KeypadKey.ZERO);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is accepted, and its value must be a KeypadViewModel or null,
        // otherwise the cast throws ClassCastException. Any other id returns false so the caller
        // can tell that the variable does not belong to this layout.
        if (8 == variableId) {
            setKeypadViewModel((KeypadViewModel) variable);
            return true;
        }
        return false;
    }
}
