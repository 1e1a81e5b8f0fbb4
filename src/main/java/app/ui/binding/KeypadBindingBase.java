/*
 * Holds the keypad's view references and its view model for KeypadBinding, which fills them from
 * the layout and implements setKeypadViewModel. The view fields are final and assigned once in the
 * constructor. keypadViewModel is protected so that the subclass's click handling can read it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.KeypadViewModel;

public abstract class KeypadBindingBase extends ViewDataBinding {
    /**
     * Unlike the other keys, backspaceButton is a RelativeLayout, and keySpecialIcon is an
     * ImageView rather than a key.
     */
    public final RelativeLayout backspaceButton;
    public final TextView doubleZeroButton;
    public final TextView eightButton;
    public final TextView fiveButton;
    public final TextView fourButton;
    public final ImageView keySpecialIcon;
    public final LinearLayout keypadThemeLayout;
    public final LinearLayout row1Layout;
    public final LinearLayout row2Layout;
    public final LinearLayout row3Layout;
    public final LinearLayout row4Layout;
    public final TextView nineButton;
    public final TextView oneButton;
    public final TextView sevenButton;
    public final TextView sixButton;
    public final TextView threeButton;
    public final TextView twoButton;
    public final TextView zeroButton;
    /**
     * Null until setKeypadViewModel runs, so readers must check for null, as KeypadBinding.onClick
     * does.
     */
    protected KeypadViewModel keypadViewModel;

    /**
     * Parameter order is zero to nine, backspace, double zero, special icon, root layout, then
     * rows one to four; this is not the field order. _localFieldCount is passed through to
     * ViewDataBinding unchanged.
     */
    protected KeypadBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView zeroButton,
                                TextView oneButton, TextView twoButton, TextView threeButton, TextView fourButton, TextView fiveButton,
                                TextView sixButton, TextView sevenButton, TextView eightButton, TextView nineButton,
                                RelativeLayout backspaceButton, TextView doubleZeroButton, ImageView keySpecialIcon,
                                LinearLayout keypadThemeLayout, LinearLayout row1Layout, LinearLayout row2Layout, LinearLayout row3Layout,
                                LinearLayout row4Layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zeroButton = zeroButton;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.fiveButton = fiveButton;
        this.sixButton = sixButton;
        this.sevenButton = sevenButton;
        this.eightButton = eightButton;
        this.nineButton = nineButton;
        this.backspaceButton = backspaceButton;
        this.doubleZeroButton = doubleZeroButton;
        this.keySpecialIcon = keySpecialIcon;
        this.keypadThemeLayout = keypadThemeLayout;
        this.row1Layout = row1Layout;
        this.row2Layout = row2Layout;
        this.row3Layout = row3Layout;
        this.row4Layout = row4Layout;
    }

    /**
     * KeypadBinding's version stores the model, sets a dirty bit, notifies property id 8 and
     * requests a rebind.
     */
    public abstract void setKeypadViewModel(KeypadViewModel keypadViewModel);
}
