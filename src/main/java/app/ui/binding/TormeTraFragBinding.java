/*
 * Declares the abstract binding for the void_methods_frag layout, exposing its RecyclerView and a
 * TormeTraViewModel variable with a getter and an abstract setter; the inflate methods create the
 * concrete binding through ViewDataBinding.inflateInternal and cast it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tormetra.TormeTraViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class TormeTraFragBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected TormeTraViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and the
     * RecyclerView comes from that subclass's bindings array.
     */
    protected TormeTraFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(TormeTraViewModel viewModel);

    public TormeTraViewModel getViewModel() {
        return viewModel;
    }

    public static TormeTraFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TormeTraFragBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (TormeTraFragBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.void_methods_frag, root, attachToRoot, component);
    }
}
