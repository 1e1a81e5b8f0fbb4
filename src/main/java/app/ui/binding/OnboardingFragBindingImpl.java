/*
 * Concrete binding for the onboarding layout that only wires click listeners. Four buttons each
 * get a ClickListener with its own id, and onClick routes the id to the current
 * OnboardingViewModel. No view-model data is bound into views, so there are no observed fields and
 * executeBindings only attaches the listeners after a full invalidation. setViewModel and
 * setVariable store the view model, which the click handlers read when a click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.onboarding.OnboardingViewModel;
import app.ui.binding.ClickListener;

public class OnboardingFragBindingImpl extends OnboardingFragBinding
  implements ClickListener.ClickHandler {
  /**
   * No included layouts; every view is found by binding tag or by the ids in sViewsWithIds.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();;
  private final ConstraintLayout rootLayout;

  private final AppCompatButton backButton;
  private final TextView installButton;
  private final TextView skipButton;
  private final AppCompatButton startButton;
  private final View.OnClickListener skipClickListener;
  private final View.OnClickListener backClickListener;
  private final View.OnClickListener installClickListener;
  private final View.OnClickListener startClickListener;

  public OnboardingFragBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 slots: 0 root, 1 to 4 the start, back, install and skip buttons, 5 to 12 the views mapped
    // by id in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int id, Object value, int fieldId) {
    // No LiveData or observables are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  public void setViewModel(OnboardingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 is not checked by executeBindings; it only makes hasPendingBindings true until the
      // next pass clears it.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void onClick(int clickId, View view) {
    OnboardingViewModel viewModel;
    // Ids come from the constructor: 1 start calls requestFinish, 2 back calls requestRetry, 3
    // install and 4 skip both call requestContinue. A click while the view model is null does
    // nothing.
    switch(clickId) {
      case 1: {
        OnboardingViewModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
          viewModel1.requestFinish();
        }
        break;
      }
      case 2: {
        OnboardingViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
          viewModel2.requestRetry();
        }
        break;
      }
      case 4: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.requestContinue();
        }
        break;
      }
      case 3: {
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.requestContinue();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and clear under the lock so bits set while binding are kept for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Only invalidateAll sets 0x2, so listeners are attached on the first pass after construction
    // and after any later invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      this.startButton.setOnClickListener(this.startClickListener);
      this.backButton.setOnClickListener(this.backClickListener);
      this.installButton.setOnClickListener(this.installClickListener);
      this.skipButton.setOnClickListener(this.skipClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x2, the only bit executeBindings acts on.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirty flag
  private  long dirtyFlags = -1L;

  private OnboardingFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, matching the empty onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.startButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
    this.startButton.setTag(null);
    this.backButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
    this.backButton.setTag(null);
    this.installButton = (android.widget.TextView) bindings[3];
    this.installButton.setTag(null);
    this.skipButton = (android.widget.TextView) bindings[4];
    this.skipButton.setTag(null);

    setRootTag(root);
    // listeners
    this.skipClickListener = new ClickListener(this, 4);
    this.backClickListener = new ClickListener(this, 2);
    this.installClickListener = new ClickListener(this, 3);
    this.startClickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  static {
    sViewsWithIds.put(R.id.mainLayout, 5);
    sViewsWithIds.put(R.id.topLayout, 6);
    sViewsWithIds.put(R.id.welcomeToEllypos, 7);
    sViewsWithIds.put(R.id.phoneImage, 8);
    sViewsWithIds.put(R.id.cardImage, 9);
    sViewsWithIds.put(R.id.installLayout, 10);
    sViewsWithIds.put(R.id.scanLayout, 11);
    sViewsWithIds.put(R.id.preparingLayout, 12);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 8 is the id also passed to notifyPropertyChanged in setViewModel; any other id returns
    // false.
    if (8 == variableId) {
      setViewModel((OnboardingViewModel) variable);
      return true;
    }
    return false;
  }
}
