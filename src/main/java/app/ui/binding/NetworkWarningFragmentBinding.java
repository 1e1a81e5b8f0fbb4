package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import network.NetworkViewModel;
import si.raldetor.pos.android.R;

/**
 * Base binding for R.layout.network_warning_frag, with the same included top and bottom bars as
 * the network selector
 */
public abstract class NetworkWarningFragmentBinding extends ViewDataBinding {
	
	public final PaymentBaseBinding amountTopbar;
	
	public final LanguageBottombarBindingBase languageBottombar;
	
	public final LinearLayout buttonsLayout;

	public final TextView warningAction;	
	
	public final TextView warningMessage;

	public final ImageView warningIcon;	
	
	public final TextView warningTitle;	
	
	/**
	 * Set through the abstract setters below. presenter is a NetworkViewModel, viewModel is a
	 * MainActivityViewModel
	 */
	protected NetworkViewModel presenter;
	protected MainActivityViewModel viewModel;

	/**
	 * The parameter order differs from the field order. Subclass arguments must follow this list
	 */
	protected NetworkWarningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PaymentBaseBinding amountTopbar, TextView warningAction, LanguageBottombarBindingBase languageBottombar, ImageView warningIcon, LinearLayout buttonsLayout, TextView warningMessage, TextView warningTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.amountTopbar = amountTopbar;
		this.warningAction = warningAction;
		this.languageBottombar = languageBottombar;
		this.warningIcon = warningIcon;
		this.buttonsLayout = buttonsLayout;
		this.warningMessage = warningMessage;
		this.warningTitle = warningTitle;
	}

	public abstract void setPresenter(NetworkViewModel presenter);
	public abstract void setViewModel(MainActivityViewModel viewModel);
	
	public static NetworkWarningFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
		return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated 
	public static NetworkWarningFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object c) { 
		// The cast holds only while network_warning_frag is bound by a subclass of this type
		return (NetworkWarningFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_warning_frag, root, attachToParent, c);
	}
	
}
