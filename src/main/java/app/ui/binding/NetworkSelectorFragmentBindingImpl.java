/*
 * Concrete network selector binding that wires three network buttons and two included bars to two
 * view models. The presenter's transaction LiveData, observed in slot 2, supplies the amount with
 * tip for the top bar. It also supplies the payment method's sub-methods, which decide each
 * button's visibility. The main view model goes to both bars, and each button click calls
 * selectNetwork on the presenter with that button's fixed string. Included bindings are
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.ui.binding.ClickListener;
import app.viewmodel.CustomPaymentViewModel;
import app.wallet.ViewVisibilityKt;
import si.raldetor.pos.android.activity.MainActivityViewModel;
import networkselector.NetworkSelectorViewModel;
import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;

public class NetworkSelectorFragmentBindingImpl extends NetworkSelectorFragmentBinding implements ClickListener.ClickHandler {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		// The two included layouts occupy slots 4 and 5 inside the root entry (index 0), so the
		// super call can cast those slots to the sub-binding types.
		sIncludes.setIncludes(0, new String[]{"amount_topbar", "language_bottombar"}, new int[]{4, 5}, new int[]{R.layout.amount_topbar, R.layout.language_bottombar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.networkList, 6);
	}
	
	private final ConstraintLayout rootLayout;
	
	private final View.OnClickListener ethClickListener;
	
	private final View.OnClickListener plyClickListener;
	
	private final View.OnClickListener trxClickListener;
	
	/**
	 * Dirty bits: 0x1 bottom bar, 0x2 top bar, 0x4 transaction, 0x8 main view model, 0x10
	 * presenter, 0x20 everything.
	 */
	private long mDirtyFlags = -1;

	public NetworkSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Seven slots: 0 root, 1 ply button, 2 eth button, 3 trx button, 4 and 5 the included
		// bars, 6 the network list found by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	
	private NetworkSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3, (PaymentBaseBinding) bindings[4], (TextView) bindings[3], (LanguageBottombarBindingBase) bindings[5], (TextView) bindings[1], (LinearLayout) bindings[6], (TextView) bindings[2]);
		setContainedBinding(this.amountTopbar);
		this.trxButton.setTag(null);
		setContainedBinding(this.languageBottombar);
		this.plyButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.ethButton.setTag(null);
		setRootTag(root);
		// The ids given here are the case labels in onClick: 1 ply, 2 eth, 3 trx.
		this.ethClickListener = new ClickListener(this, 2);
		this.plyClickListener = new ClickListener(this, 1);
		this.trxClickListener = new ClickListener(this, 3);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// The included bars are checked too, so pending work in either keeps this binding reported
		// as pending.
		if (amountTopbar.hasPendingBindings()) {
			return true;
		}
		if (languageBottombar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x20L;
		}
		// A full invalidation cascades to both bars before this binding's own rebind is requested.
		amountTopbar.invalidateAll();
		languageBottombar.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slots 0 and 1 are the included bars and slot 2 the transaction LiveData. Each maps to
		// its own dirty bit.
		switch (localFieldId) {
		case 0: {
			return onChangeLanguageBottombar((LanguageBottombarBindingBase) object, fieldId);
		}
		case 1: {
			return onChangeAmountTopbar((PaymentBaseBinding) object, fieldId);
		}
		case 2: {
			return onChangeTransaction((LiveData<Transaction>) object, fieldId);
		}
		}
		return false;
	}

	private boolean onChangeAmountTopbar(PaymentBaseBinding amountTopbar, int fieldId) {
		// field id 0 stands for every property
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeLanguageBottombar(LanguageBottombarBindingBase languageBottombar, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeTransaction(LiveData<Transaction> transaction, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		amountTopbar.setLifecycleOwner(owner);
		languageBottombar.setLifecycleOwner(owner);
	}

	@Override
	public void setViewModel(MainActivityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setPresenter(NetworkSelectorViewModel presenter) {
		this.presenter = presenter;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (si.raldetor.pos.android.BR.mainViewModel == variableId) {
			setViewModel((MainActivityViewModel) variable);
		}
		else if (si.raldetor.pos.android.BR.viewModel == variableId) {
			setPresenter((NetworkSelectorViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onClick(int id, View view) {
		switch (id) {
		case 1: {
			// A null presenter makes the click a no-op.
			NetworkSelectorViewModel viewModel = presenter;
			if (viewModel != null) {
				viewModel.selectNetwork("UST_PLY");
			}
			break;
		}
		case 2: {
			NetworkSelectorViewModel viewModel = presenter;
			if (viewModel != null) {
				viewModel.selectNetwork("UST_ETH");
			}
			break;
		}
		case 3: {
			NetworkSelectorViewModel viewModel = presenter;
			if (viewModel != null) {
				viewModel.selectNetwork("UST_TRX");
			}
			break;
		}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		Money amount = null;
		MainActivityViewModel model = viewModel;
		CustomPaymentViewModel selector = presenter;
		List networks = null;
		// 0x34 is 0x20|0x10|0x4: a full invalidation, a new presenter or a transaction change. A
		// main-view-model-only change (0x8) skips this block and leaves the amount and buttons
		// untouched.
		if ((dirtyFlags & 0x34L) != 0) {
			LiveData<Transaction> transaction = (selector != null) ? selector.getTransaction() : null;
			updateLiveDataRegistration(2, transaction);
			if (transaction != null) {
				Transaction trx = transaction.getValue();
				PaymentMethod pm = null;
				// A null transaction leaves amount null. A null method leaves networks null, and
				// that null is what the visibility helper receives.
				if (trx != null) {
					amount = trx.getAmountWithTip();
					pm = trx.getMethod();
				}
				if (pm != null) {
					networks = pm.getSubMethods();
				}
			}
		}
		// 0x28 is 0x20|0x8, so the bars get the main view model only on full invalidation or when
		// it is replaced.
		if ((dirtyFlags & 0x28L) != 0) {
			this.amountTopbar.setLanguageViewModel(model);
			this.languageBottombar.setPaymentViewModel(model);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			this.amountTopbar.setMoney(amount);
			ViewVisibilityKt.setViewVisibleIfContainsMethod(this.trxButton, "UST_TRX", networks);
			ViewVisibilityKt.setViewVisibleIfContainsMethod(this.plyButton, "UST_PLY", networks);
			ViewVisibilityKt.setViewVisibleIfContainsMethod(this.ethButton, "UST_ETH", networks);
		}
		// Click listeners are attached only on a full invalidation (0x20), which the constructor
		// always triggers.
		if ((dirtyFlags & 0x20L) != 0) {
			this.trxButton.setOnClickListener(this.trxClickListener);
			this.plyButton.setOnClickListener(this.plyClickListener);
			this.ethButton.setOnClickListener(this.ethClickListener);
		}
		// 0x30 is 0x20|0x10, so the bottom bar receives the presenter as its selector on full
		// invalidation or a new presenter.
		if ((dirtyFlags & 0x30L) != 0) {
			this.languageBottombar.setLanguageSelector(selector);
		}
		// Runs the included bars' pending bindings after their inputs have been set above.
		ViewDataBinding.executeBindingsOn(amountTopbar);
		ViewDataBinding.executeBindingsOn(languageBottombar);
	}
	
}
