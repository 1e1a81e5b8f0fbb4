/*
 * Base binding for nav_header. It exposes the header layout and keeps a MainActivityViewModel.
 * Unlike the inflate-based bindings, it binds to an existing view through ViewDataBinding.bind,
 * using the default component unless one is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.R;

public abstract class NavHeaderBinding extends ViewDataBinding {
	
	public final LinearLayout headerLayout;
	
	/**
	 * Written only by the subclass's setViewModel. This class offers no getter for it.
	 */
	protected MainActivityViewModel viewModel;

	protected NavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerLayout = headerLayout;
	}

	public abstract void setViewModel(MainActivityViewModel viewModel);
	
	public static NavHeaderBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated 
	public static NavHeaderBinding bind(View view, Object c) { 
		return (NavHeaderBinding) ViewDataBinding.bind(c, view, R.layout.nav_header);
	}
	
}
