/*
 * Concrete nav_header binding that shows the merchant logo, merchant name and settings text from
 * two LiveData on the MainActivityViewModel. Settings sit in observable slot 0 and merchant in
 * slot 1, and each change marks its own dirty bit. executeBindings therefore re-reads and redraws
 * only the part that changed, while a new view model or a full invalidation redraws both. Values
 * reach the views through MerchantBindingAdapters, which receive null when the model or its data
 * is missing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import app.main.MerchantBindingAdapters;
import si.raldetor.pos.android.R;
import si.raldetor.pos.android.domain.model.Merchant;
import si.raldetor.pos.android.domain.model.Settings;

public class NavHeaderBindingImpl extends NavHeaderBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// terminalData is found by id into slot 4, the header layout. Slots 0 to 3 are root, logo,
		// name and settings text.
		sViewsWithIds.put(R.id.terminalData, 4);
	}
	
	private final ConstraintLayout rootLayout;
	
	private final ImageView merchantLogo;

	private final TextView merchantName;

	private final TextView settingsText;
	/**
	 * Dirty bits are 0x1 for settings, 0x2 for merchant, 0x4 for a new view model and 0x8 for
	 * everything. The constructor's invalidateAll overwrites -1 with 0x8.
	 */
	private long mDirtyFlags = -1;

	public NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	private NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots, one for each LiveData.
		super(bindingComponent, root, 2, (LinearLayout) bindings[4]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.merchantLogo = (ImageView) bindings[1];
		this.merchantLogo.setTag(null);
		this.merchantName = (TextView) bindings[2];
		this.merchantName.setTag(null);
		this.settingsText = (TextView) bindings[3];
		this.settingsText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0: {
			return onChangeSettings((LiveData<Settings>) object, fieldId);
		}
		case 1: {
			return onChangeMerchant((LiveData<Merchant>) object, fieldId);
		}
		}
		return false;
	}

	private boolean onChangeSettings(LiveData<Settings> settings, int fieldId) {
		// field id 0 stands for every property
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

	private boolean onChangeMerchant(LiveData<Merchant> merchant, int fieldId) {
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

	@Override
	public void setViewModel(MainActivityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (si.raldetor.pos.android.BR.viewModel == variableId) {
			setViewModel((MainActivityViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		Merchant merchant = null;
		Settings settings = null;
		MainActivityViewModel model = viewModel;
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd is 0x8|0x4|0x1, so settings are re-read only on full invalidation, a new model
			// or a settings change. A merchant-only change (0x2) skips this block.
			if ((dirtyFlags & 0xdL) != 0) {
				LiveData<Settings> settingsLiveData = (model != null) ? model.getSettings() : null;
				updateLiveDataRegistration(0, settingsLiveData);
				if (settingsLiveData != null) {
					settings = settingsLiveData.getValue();
				}
			}
			// 0xe is 0x8|0x4|0x2, the merchant counterpart. The outer 0xf test is the union of
			// both.
			if ((dirtyFlags & 0xeL) != 0) {
				LiveData<Merchant> merchantLiveData = (model != null) ? model.getMerchant() : null;
				updateLiveDataRegistration(1, merchantLiveData);
				if (merchantLiveData != null) {
					merchant = merchantLiveData.getValue();
				}
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			MerchantBindingAdapters.setMerchantLogo(merchantLogo, merchant);
			MerchantBindingAdapters.setMerchantName(merchantName, merchant);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			MerchantBindingAdapters.setSettingsText(settingsText, settings);
		}
	}
	
}
