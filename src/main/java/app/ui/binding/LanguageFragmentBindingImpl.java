/*
 * Concrete language_frag binding that keeps a bit mask of stale inputs and redraws only what they
 * cover. A new view model, a change in its status LiveData, or a full invalidation each set a bit
 * and request a rebind. executeBindings then takes and clears the mask under the lock and
 * re-observes the status LiveData. It writes the status subtext, and on a full invalidation it
 * attaches the container's click listener, which forwards clicks to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.ClickListener;
import app.language.LanguageSubtextHelper;
import app.language.LanguageViewModel;
import si.raldetor.pos.android.R;

public class LanguageFragmentBindingImpl extends LanguageFragmentBinding implements ClickListener.ClickHandler {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// Only the list view is looked up by id, landing in slot 3 of the bindings array. Slots 0
		// to 2 hold the root, container and status text.
		sViewsWithIds.put(R.id.languagesListView, 3);
	}
	
	private final RelativeLayout rootLayout;
	
	private final TextView statusText;
	
	private final View.OnClickListener callback;
	/**
	 * Dirty bits are 0x1 for a status LiveData change, 0x2 for a new view model and 0x4 for
	 * everything. The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public LanguageFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	
	private LanguageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 gives one observable slot, slot 0, which holds the status
		// LiveData.
		super(bindingComponent, root, 1, (FrameLayout) bindings[1], (ListView) bindings[3]);
		this.container.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.statusText = (TextView) bindings[2];
		this.statusText.setTag(null);
		setRootTag(root);
		this.callback = new ClickListener(this, 1);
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
			return onChangeData((LiveData<Boolean>) object, fieldId);
		}
		}
		return false;
	}

	private boolean onChangeData(LiveData<Boolean> data, int fieldId) {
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
	public void setViewModel(LanguageViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public final void onClick(int id, View view) {
		// Reads the field once. A null view model makes the click a no-op.
		LanguageViewModel model = viewModel;
		if (model != null) {
			model.onContainerClick();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing under the lock means a change that arrives mid-binding sets
			// fresh bits and is not lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		boolean subtext = false;
		LanguageViewModel model = viewModel;
		// 0x7 covers every bit, so any pending change re-reads the status. A null model or
		// LiveData clears slot 0, and safeUnbox turns a null value into false.
		if ((dirtyFlags & 0x7L) != 0) {
			LiveData<Boolean> data = (model != null) ? model.getStatusData() : null;
			updateLiveDataRegistration(0, data);
			Boolean bSubtext = (data != null) ? data.getValue() : null;
			subtext = safeUnbox(bSubtext);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			this.container.setOnClickListener(this.callback);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			LanguageSubtextHelper.setSubtext(this.statusText, subtext);
		}
	}
	

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (8 == variableId) {
			setViewModel((LanguageViewModel) variable);
			return true;
		}
		return false;
	}
}
