/*
 * Abstract binding for a single gratuity option item. It declares three bindable variables (the
 * option itself, the language model and the options model) and leaves setting them to a subclass.
 * inflate builds it from the gratuity_option_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gratuity.GratuityViewModel;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.GratuityOption;

public abstract class GratuityOptionBinding extends ViewDataBinding {

    /**
     * Subclass setters store these bindable variables; this class reads no views.
     */
    @Bindable
    protected GratuityOption gratuityOption;

    @Bindable
    protected MainActivityViewModel languageModel;

    @Bindable
    protected GratuityViewModel gratuityOptionsModel;

    /**
     * There are no view fields here; localFieldCount tells the base class how many observable
     * slots the subclass uses.
     */
    protected GratuityOptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static GratuityOptionBinding inflate(LayoutInflater inflater,
                                                ViewGroup root,
                                                boolean attachToRoot) {
        // Delegates with the default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GratuityOptionBinding inflate(LayoutInflater inflater,
                                                ViewGroup root,
                                                boolean attachToRoot,
                                                Object component) {
        // Throws ClassCastException if the generated binding for the layout isn't a
        // GratuityOptionBinding.
        return (GratuityOptionBinding) inflateInternal(inflater,
                AppResources.layout.gratuity_option_item,
                root,
                attachToRoot,
                component);
    }

    public abstract void setLanguageModel(MainActivityViewModel model);

    public abstract void setGratuityOption(GratuityOption gratuityOption);

    public abstract void setGratuityOptionsModel(GratuityViewModel gratuityOptionsModel);
}
