package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import networkselector.NetworkSelectorViewModel;
import si.raldetor.pos.android.R;

/**
 * Base binding for R.layout.network_selector_frag, with included amount top bar and language
 * bottom bar bindings
 */
public abstract class NetworkSelectorFragmentBinding extends ViewDataBinding {
	
	public final PaymentBaseBinding amountTopbar;
	
	public final LanguageBottombarBindingBase languageBottombar;
	
	public final LinearLayout networkList;

	public final TextView ethButton;	
	
	public final TextView plyButton;

	public final TextView trxButton;	
	
	/**
	 * presenter handles network clicks and supplies the transaction. viewModel is handed to both
	 * included bars
	 */
	protected NetworkSelectorViewModel presenter;
	protected MainActivityViewModel viewModel;

	/**
	 * The parameter order differs from the field order. Subclass arguments must follow this list,
	 * not the fields
	 */
	protected NetworkSelectorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PaymentBaseBinding amountTopbar, TextView trxButton, LanguageBottombarBindingBase languageBottombar, TextView plyButton, LinearLayout networkList, TextView ethButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.amountTopbar = amountTopbar;
		this.trxButton = trxButton;
		this.languageBottombar = languageBottombar;
		this.plyButton = plyButton;
		this.networkList = networkList;
		this.ethButton = ethButton;
	}

	public abstract void setPresenter(NetworkSelectorViewModel presenter);
	public abstract void setViewModel(MainActivityViewModel viewModel);
	
	public static NetworkSelectorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
		return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated 
	public static NetworkSelectorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object c) { 
		return (NetworkSelectorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_selector_frag, root, attachToParent, c);
	}
	
}
