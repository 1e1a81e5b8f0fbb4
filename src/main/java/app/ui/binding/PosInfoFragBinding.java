/*
 * Base type for the device-info screen: the license scroll area, its header and text views and the
 * licenses list are public final fields, and a LicensesViewModel sits in a protected field with a
 * getter. A subclass implements setViewModel and the binding work; inflate builds the binding from
 * AppResources.layout.posinfo_frag through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.posinfo.LicensesViewModel;

public abstract class  PosInfoFragBinding extends ViewDataBinding {
    protected LicensesViewModel viewModel;
    public final ScrollView licenseView;
    public final TextView licenseHeaderView;
    public final TextView licenseTextView;
    public final ListView licensesListView;

    protected PosInfoFragBinding(
            final  Object _bindingComponent, 
            final  View _root, 
            final  int _localFieldCount,
             final  ScrollView licenseView, 
             final  TextView licenseHeaderView, 
             final  TextView licenseTextView, 
             final  ListView licensesListView ) { 
        super(_bindingComponent, _root, _localFieldCount );
        this.licenseView = licenseView;
        this.licenseHeaderView = licenseHeaderView;
        this.licenseTextView = licenseTextView;
        this.licensesListView = licensesListView;
    }

    /**
     * Returns the stored model, which is null until a subclass assigns it.
     */
    public LicensesViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel( final  LicensesViewModel viewModel);

    public static PosInfoFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PosInfoFragBinding inflate( final  LayoutInflater inflater, 
             final  ViewGroup root,  final  boolean attachToRoot,  final  Object _bindingComponent) {
        // The cast holds only if the library maps this layout to a subclass of this type.
        return (PosInfoFragBinding) PosInfoFragBinding.inflateInternal(inflater, AppResources.layout.posinfo_frag, root, attachToRoot, _bindingComponent);
    }
}
