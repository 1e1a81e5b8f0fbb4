/*
 * Declares the typed view holder for the advert_frag layout, with the VideoView as its only
 * exposed view. The static inflate methods build it through the data-binding library, which
 * returns the concrete subclass with the VideoView already looked up. Callers then attach an
 * AdvertViewModel through setViewModel, which a subclass implements, and getViewModel returns
 * whatever that setter last stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.advert.AdvertViewModel;
import si.raldetor.pos.android.AppResources;

public abstract class AdvertBinding extends ViewDataBinding {
    // views
    public final android.widget.VideoView video;
    // variables
    protected AdvertViewModel viewModel;

    protected AdvertBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.VideoView video
    ) {
        super(bindingComponent, root, localFieldCount);
        this.video = video;
    }

    public static AdvertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with the library's default component, so callers that never configured one get
        // the same result as calling the deprecated overload with it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdvertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library builds the binding class registered for advert_frag; the cast assumes that
        // class extends AdvertBinding.
        return (AdvertBinding) ViewDataBinding.inflateInternal(inflater, AppResources.layout.advert_frag, root, attachToRoot, bindingComponent);
    }


    public AdvertViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(AdvertViewModel viewModel);

}
