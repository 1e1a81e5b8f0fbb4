package androidx.databinding;

import android.view.View;

import app.ui.binding.LoadingFragmentBindingImpl;
import app.ui.binding.NavDrawerBindingImpl;
import app.ui.binding.NavHeaderBindingImpl;
import si.raldetor.pos.android.AppResources;

/**
 * The mapper DataBindingUtil loads by this name: it hands every layout on to the app's mapper
 * (si.raldetor.pos.android.DataBinderMapperImpl), loaded by its name once it is built. Until it
 * is, CompiledBindings maps the layouts whose bindings are built already.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new CompiledBindings());
    addMapper("si.raldetor.pos.android");
  }

  static final class CompiledBindings extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      final Object tag = view.getTag();
      if (layoutId == AppResources.layout.activity_main && "layout/activity_main_0".equals(tag)) {
        return new NavDrawerBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.nav_header && "layout/nav_header_0".equals(tag)) {
        return new NavHeaderBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.loading_frag && "layout/loading_frag_0".equals(tag)) {
        return new LoadingFragmentBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.keyboard && "layout/keyboard_0".equals(tag)) {
        return new app.ui.binding.KeypadBinding(component, view);
      }
      if (layoutId == AppResources.layout.settings_frag && "layout/settings_frag_0".equals(tag)) {
        return new app.ui.binding.SettingsBinding(component, view);
      }
      if (layoutId == AppResources.layout.network_selector_frag && "layout/network_selector_frag_0".equals(tag)) {
        return new app.ui.binding.NetworkSelectorFragmentBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.network_warning_frag && "layout/network_warning_frag_0".equals(tag)) {
        return new app.ui.binding.NetworkFragmentBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.coupon_frag && "layout/coupon_frag_0".equals(tag)) {
        return new app.ui.binding.CouponFragBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.coupon_status_frag && "layout/coupon_status_frag_0".equals(tag)) {
        return new app.ui.binding.CouponStatusFragBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.kyc_frag && "layout/kyc_frag_0".equals(tag)) {
        return new app.ui.binding.KycFragmentBinding(component, view);
      }
      if (layoutId == AppResources.layout.wallet_selector_frag && "layout/wallet_selector_frag_0".equals(tag)) {
        return new app.ui.binding.NetworkListBinding(component, view);
      }
      if (layoutId == AppResources.layout.void_methods_frag && "layout/void_methods_frag_0".equals(tag)) {
        return new app.ui.binding.TormeTraFragBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.amount_frag && "layout/amount_frag_0".equals(tag)) {
        return new app.ui.binding.AmountBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.amount_topbar && "layout/amount_topbar_0".equals(tag)) {
        return new app.ui.binding.LanguageHeaderBinding(component, view);
      }
      if (layoutId == AppResources.layout.language_bottombar && "layout/language_bottombar_0".equals(tag)) {
        return new app.ui.binding.LanguageBottombarBinding(component, view);
      }
      if (layoutId == AppResources.layout.gratuity_frag && "layout/gratuity_frag_0".equals(tag)) {
        return new app.ui.binding.GratuityGridBinding(component, view);
      }
      if (layoutId == AppResources.layout.payment_methods_frag && "layout/payment_methods_frag_0".equals(tag)) {
        return new app.ui.binding.PaymentMethodsFragBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.payment_method_item && "layout/payment_method_item_0".equals(tag)) {
        return new app.ui.binding.PaymentMethodItemBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.payment_method_item_big && "layout/payment_method_item_big_0".equals(tag)) {
        return new app.ui.binding.PaymentMethodItemBigBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.gratuity_option_item && "layout/gratuity_option_item_0".equals(tag)) {
        return new app.ui.binding.TipSelectionBinding(component, view);
      }
      if (layoutId == AppResources.layout.gratuity_amount_frag && "layout/gratuity_amount_frag_0".equals(tag)) {
        return new app.ui.binding.AmountBinding2(component, view);
      }
      if (layoutId == AppResources.layout.status_frag && "layout/status_frag_0".equals(tag)) {
        return new app.ui.binding.StatusBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.payment_frag && "layout/payment_frag_0".equals(tag)) {
        return new app.ui.binding.PaymentFragBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.advert_frag && "layout/advert_frag_0".equals(tag)) {
        return new app.ui.binding.AdvertBindingImpl(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }
}
