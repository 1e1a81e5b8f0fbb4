/*
 * Abstract binding base for the onboarding layout. It holds the views the layout exposes as public
 * final fields and the OnboardingViewModel variable, while OnboardingFragBindingImpl supplies
 * setViewModel and the binding logic. The static inflate methods inflate R.layout.onboarding_frag
 * through ViewDataBinding.inflateInternal and return its binding, using the default
 * DataBindingComponent unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.R;
import si.raldetor.pos.android.onboarding.OnboardingViewModel;

public abstract class OnboardingFragBinding extends ViewDataBinding {
  public final ImageView cardImage;

  public final LinearLayout installLayout;

  public final ConstraintLayout mainLayout;

  public final ImageView phoneImage;

  public final LinearLayout preparingLayout;

  public final LinearLayout scanLayout;

  public final LinearLayout topLayout;

  public final TextView welcomeText;

  /**
   * Set only through the subclass setter; getViewModel returns null until then.
   */
  protected OnboardingViewModel viewModel;

  protected OnboardingFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, LinearLayout installLayout, ConstraintLayout mainLayout,
      ImageView phoneImage, LinearLayout preparingLayout, LinearLayout scanLayout,
      LinearLayout topLayout, TextView welcomeText) {
    // _localFieldCount tells the base class how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.installLayout = installLayout;
    this.mainLayout = mainLayout;
    this.phoneImage = phoneImage;
    this.preparingLayout = preparingLayout;
    this.scanLayout = scanLayout;
    this.topLayout = topLayout;
    this.welcomeText = welcomeText;
  }

  public OnboardingViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(OnboardingViewModel viewModel);

  public static OnboardingFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes inflateInternal returns the binding created for R.layout.onboarding_frag.
    return (OnboardingFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_frag, root, attachToRoot, component);
  }
}
