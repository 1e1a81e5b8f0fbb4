/*
 * Abstract base binding for the gratuity list screen. It holds the views of the gratuity_frag
 * layout and two bindable view models, and concrete subclasses supply setLanguageModel and
 * setGratuityModel. Callers create it through inflate, which inflates the layout and returns the
 * binding generated for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gratuity.GratuityViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class GratuityBinding extends ViewDataBinding {

    @NonNull
    public final PaymentBaseBinding amountTopbar;

    @NonNull
    public final RecyclerView gratuityList;

    @NonNull
    public final TextView gratuityTitleText;

    @NonNull
    public final LanguageBottombarBindingBase languageBar;

    /**
     * The subclass setters write these bindable fields, and their executeBindings reads them.
     */
    @Bindable
    protected MainActivityViewModel languageModel;

    @Bindable
    protected GratuityViewModel gratuityModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the view arguments
     * arrive already unpacked from mapBindings.
     */
    protected GratuityBinding(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              PaymentBaseBinding amountTopbar,
                              RecyclerView gratuityList,
                              TextView gratuityTitleText,
                              LanguageBottombarBindingBase languageBar) {
        super(bindingComponent, root, localFieldCount);
        this.amountTopbar = amountTopbar;
        this.gratuityList = gratuityList;
        this.gratuityTitleText = gratuityTitleText;
        this.languageBar = languageBar;
    }

    public static GratuityBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GratuityBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot,
                                          Object component) {
        // The cast throws ClassCastException if the generated binding for gratuity_frag is not a
        // GratuityBinding.
        return (GratuityBinding) inflateInternal(inflater,
                AppResources.layout.gratuity_frag,
                root,
                attachToRoot,
                component);
    }

    public abstract void setLanguageModel(MainActivityViewModel model);

    public abstract void setGratuityModel(GratuityViewModel model);
}
