/*
 * Declares the abstract binding for the void_method_item layout. It holds references to a logo
 * image, two RelativeLayout containers, a method type TextView and an arrow image. It also holds a
 * Transaction variable and a TormeTraViewModel variable, whose setters the concrete binding
 * implements. Its inflate methods go through ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tormetra.TormeTraViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Transaction;

public abstract class VoidMethodItemBinding extends ViewDataBinding {
    public final ImageView methodLogo;
    public final RelativeLayout methodContainer;
    public final RelativeLayout methodTypeContainer;
    public final TextView methodType;
    public final ImageView voidMethodArrow;
    protected Transaction transaction;
    protected TormeTraViewModel methodClickModel;

    /**
     * The subclass passes views from its bindings array in this parameter order.
     */
    protected VoidMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView methodLogo, RelativeLayout methodContainer, RelativeLayout methodTypeContainer,
        TextView methodType, ImageView voidMethodArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.methodLogo = methodLogo;
        this.methodContainer = methodContainer;
        this.methodTypeContainer = methodTypeContainer;
        this.methodType = methodType;
        this.voidMethodArrow = voidMethodArrow;
    }

    /**
     * There are no getters for the two variables, so subclasses read the protected fields
     * directly.
     */
    public abstract void setTransaction(Transaction transaction);

    public abstract void setMethodClickModel(TormeTraViewModel methodClickModel);

    public static VoidMethodItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoidMethodItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (VoidMethodItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.void_method_item, root, attachToRoot, component);
    }
}
