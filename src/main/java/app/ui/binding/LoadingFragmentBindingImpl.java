/*
 * Concrete loading_frag binding that keeps the version text in step with the view model's version
 * LiveData. A new view model (0x2), a LiveData change (0x1) or a full invalidation (0x4) marks the
 * dirty mask and requests a rebind. executeBindings clears the mask and re-registers the LiveData
 * in observable slot 0. It then formats the pos_version string with the LiveData's value and sets
 * the result on the text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import loading.LoadingViewModel;
import si.raldetor.pos.android.R;

public class LoadingFragmentBindingImpl extends LoadingFragmentBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.left_guideline, 2);
		sViewsWithIds.put(R.id.right_guideline, 3);
		// Guidelines and logo are found by id into slots 2, 3 and 4 of a 5-slot array. Slot 0 is
		// the root layout and slot 1 the version text.
		sViewsWithIds.put(R.id.logo, 4);
	}
	
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1;

	public LoadingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	private LoadingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The logo comes from slot 4 and the right guideline from slot 3, matching the base
		// constructor's parameter order rather than slot order.
		super(bindingComponent, root, 1, (TextView) bindings[1], (Guideline) bindings[2], (ImageView) bindings[4], (Guideline) bindings[3]);
		this.versionText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0: {
			return onChangeVersion((LiveData<String>) object, fieldId);
		}
		}
		return false;
	}

	private boolean onChangeVersion(LiveData<String> version, int fieldId) {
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

	@Override
	public void setViewModel(LoadingViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only BR.viewModel is accepted. Any other id returns false and changes nothing.
		boolean variableSet = true;
		if (si.raldetor.pos.android.BR.viewModel == variableId) {
			setViewModel((LoadingViewModel) variable);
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
		String string = null;
		LoadingViewModel model = viewModel;
		if ((dirtyFlags & 0x7L) != 0) {
			LiveData<String> version = (model != null) ? model.getVersion() : null;
			updateLiveDataRegistration(0, version);
			String stringValue = (version != null) ? version.getValue() : null;
			// A null model or LiveData still produces a formatted string, with null as the format
			// argument.
			string = this.versionText.getResources().getString(R.string.pos_version, stringValue);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.versionText, string);
		}
	}
	
}
