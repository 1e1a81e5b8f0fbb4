/*
 * Base binding for the loading_frag layout. It exposes the version text, the logo image and the
 * left and right guidelines, and keeps the LoadingViewModel. Inflation goes through
 * ViewDataBinding.inflateInternal, using the default component unless one is passed. Storing the
 * view model is left to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import loading.LoadingViewModel;
import si.raldetor.pos.android.R;

public abstract class LoadingFragmentBinding extends ViewDataBinding {
	
	public final Guideline leftGuideline;
	
	public final ImageView logoImage;
	
	public final Guideline rightGuideline;
	
	public final TextView versionText;
	
	protected LoadingViewModel viewModel;

	/**
	 * Parameter order differs from field order: version text first, then left guideline, logo,
	 * right guideline. Subclasses must pass views in this order.
	 */
	protected LoadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView versionText, Guideline leftGuideline, ImageView logoImage, Guideline rightGuideline) {
		super(_bindingComponent, _root, _localFieldCount);
		this.versionText = versionText;
		this.leftGuideline = leftGuideline;
		this.logoImage = logoImage;
		this.rightGuideline = rightGuideline;
	}

	public abstract void setViewModel(LoadingViewModel viewModel);

	public LoadingViewModel getViewModel() {
		return viewModel;
	}
	
	public static LoadingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
		return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The component is passed through untyped, and the inflated binding is cast to this base type.
	 */
	@Deprecated
	public static LoadingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object c) { 
		return (LoadingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loading_frag, root, attachToParent, c);
	}
	
}
