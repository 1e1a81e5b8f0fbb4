/*
 * Base binding for the language_frag layout. It exposes the FrameLayout container and the ListView
 * of languages, and keeps the LanguageViewModel for subclasses to read. Inflation goes through
 * ViewDataBinding.inflateInternal, and the result is cast to this type. Storing a new view model
 * is left to the concrete subclass's setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.language.LanguageViewModel;
import si.raldetor.pos.android.R;

public abstract class LanguageFragmentBinding extends ViewDataBinding {
	
	public final FrameLayout container;
	
	public final ListView languagesListView;
	
	protected LanguageViewModel viewModel;

	protected LanguageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ListView languagesListView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.languagesListView = languagesListView;
	}

	public LanguageViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(LanguageViewModel viewModel);
	
	/**
	 * Supplies DataBindingUtil's default component. The deprecated four-argument overload does the
	 * inflation.
	 */
	public static LanguageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
		return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static LanguageFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object c) { 
		return (LanguageFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_frag, root, attachToParent, c);
	}
	
}
