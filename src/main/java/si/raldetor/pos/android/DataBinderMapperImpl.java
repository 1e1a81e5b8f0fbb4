/*
 * Maps layout resource ids to view binding classes for Android data binding. A static
 * SparseIntArray turns each of 34 ids from AppResources.layout into a private index from 1 to 34.
 * getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way,
 * reading a layout id out of such a tag by reflection. convertBrIdToString finds the BR field name
 * for a numeric id, and collectDependencies adds the library's base adapters mapper so the
 * framework asks it as well.
 */
package si.raldetor.pos.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AdvertBindingImpl;
import app.ui.binding.AmountBindingImpl;
import app.ui.binding.AmountBinding2;
import app.ui.binding.ContactDetailsBinding;
import app.ui.binding.CouponFragBindingImpl;
import app.ui.binding.CouponStatusFragBindingImpl;
import app.ui.binding.GratuityGridBinding;
import app.ui.binding.TipSelectionBinding;
import app.ui.binding.KeypadBinding;
import app.ui.binding.KycFragmentBinding;
import app.ui.binding.LanguageBottombarBinding;
import app.ui.binding.LanguageFragmentBindingImpl;
import app.ui.binding.LoadingFragmentBindingImpl;
import app.ui.binding.NavHeaderBindingImpl;
import app.ui.binding.NetworkSelectorFragmentBindingImpl;
import app.ui.binding.NetworkFragmentBindingImpl;
import app.ui.binding.OnboardingFragBindingImpl;
import app.ui.binding.PaymentFragBindingImpl;
import app.ui.binding.PaymentMethodItemBindingImpl;
import app.ui.binding.PaymentMethodItemBigBindingImpl;
import app.ui.binding.PaymentMethodsFragBindingImpl;
import app.ui.binding.PinFragBindingImpl;
import app.ui.binding.PosInfoFragBindingImpl;
import app.ui.binding.RefundFragBindingImpl;
import app.ui.binding.SettingsBinding;
import app.ui.binding.StatusBindingImpl;
import app.ui.binding.TerminalDataBinding;
import app.ui.binding.TransactionListBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.VoidMethodItemBindingImpl;
import app.ui.binding.TormeTraFragBindingImpl;
import app.ui.binding.NetworkListBinding;
import app.ui.binding.LanguageHeaderBinding;
import app.ui.binding.NavDrawerBindingImpl;

/**
 * All instances share the one static table, which the class initializer fills before any method
 * can run and which no method changes afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean
   * "not one of these layouts". Each constant must stay unique and must be matched by exactly one
   * case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ADVERTFRAG = 2;

  private static final int LAYOUT_AMOUNTFRAG = 3;

  private static final int LAYOUT_AMOUNTTOPBAR = 4;

  private static final int LAYOUT_CONTACTFRAG = 5;

  private static final int LAYOUT_COUPONFRAG = 6;

  private static final int LAYOUT_COUPONSTATUSFRAG = 7;

  private static final int LAYOUT_GRATUITYAMOUNTFRAG = 8;

  private static final int LAYOUT_GRATUITYFRAG = 9;

  private static final int LAYOUT_GRATUITYOPTIONITEM = 10;

  private static final int LAYOUT_KEYBOARD = 11;

  private static final int LAYOUT_KYCFRAG = 12;

  private static final int LAYOUT_LANGUAGEBOTTOMBAR = 13;

  private static final int LAYOUT_LANGUAGEFRAG = 14;

  private static final int LAYOUT_LOADINGFRAG = 15;

  private static final int LAYOUT_NAVHEADER = 16;

  private static final int LAYOUT_NETWORKSELECTORFRAG = 17;

  private static final int LAYOUT_NETWORKWARNINGFRAG = 18;

  private static final int LAYOUT_ONBOARDINGFRAG = 19;

  private static final int LAYOUT_PAYMENTFRAG = 20;

  private static final int LAYOUT_PAYMENTMETHODITEM = 21;

  private static final int LAYOUT_PAYMENTMETHODITEMBIG = 22;

  private static final int LAYOUT_PAYMENTMETHODSFRAG = 23;

  private static final int LAYOUT_PINFRAG = 24;

  private static final int LAYOUT_POSINFOFRAG = 25;

  private static final int LAYOUT_REFUNDFRAG = 26;

  private static final int LAYOUT_SETTINGSFRAG = 27;

  private static final int LAYOUT_STATUSFRAG = 28;

  private static final int LAYOUT_TRANSACTIONREPORTFRAG = 29;

  private static final int LAYOUT_TRANSACTIONSLIPFRAG = 30;

  private static final int LAYOUT_TRANSACTIONSLIPITEM = 31;

  private static final int LAYOUT_VOIDMETHODITEM = 32;

  private static final int LAYOUT_VOIDMETHODSFRAG = 33;

  private static final int LAYOUT_WALLETSELECTORFRAG = 34;

  /**
   * Capacity 34 equals the number of put calls below, so filling the table needs no growth. Keys
   * are resource ids and values are the indices above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Adding a layout needs a new constant, a put here and a case in getDataBinder. Without the
    // put the lookup yields 0, and without the case the switch falls through; either way
    // getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.advert_frag, LAYOUT_ADVERTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.amount_frag, LAYOUT_AMOUNTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.amount_topbar, LAYOUT_AMOUNTTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.contact_frag, LAYOUT_CONTACTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.coupon_frag, LAYOUT_COUPONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.coupon_status_frag, LAYOUT_COUPONSTATUSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.gratuity_amount_frag, LAYOUT_GRATUITYAMOUNTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.gratuity_frag, LAYOUT_GRATUITYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.gratuity_option_item, LAYOUT_GRATUITYOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.keyboard, LAYOUT_KEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.kyc_frag, LAYOUT_KYCFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.language_bottombar, LAYOUT_LANGUAGEBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.language_frag, LAYOUT_LANGUAGEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.loading_frag, LAYOUT_LOADINGFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.network_selector_frag, LAYOUT_NETWORKSELECTORFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.network_warning_frag, LAYOUT_NETWORKWARNINGFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.onboarding_frag, LAYOUT_ONBOARDINGFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.payment_frag, LAYOUT_PAYMENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.payment_method_item, LAYOUT_PAYMENTMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.payment_method_item_big, LAYOUT_PAYMENTMETHODITEMBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.payment_methods_frag, LAYOUT_PAYMENTMETHODSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.pin_frag, LAYOUT_PINFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.posinfo_frag, LAYOUT_POSINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.refund_frag, LAYOUT_REFUNDFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.settings_frag, LAYOUT_SETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.status_frag, LAYOUT_STATUSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.transaction_report_frag, LAYOUT_TRANSACTIONREPORTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.transaction_slip_frag, LAYOUT_TRANSACTIONSLIPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.transaction_slip_item, LAYOUT_TRANSACTIONSLIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.void_method_item, LAYOUT_VOIDMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.void_methods_frag, LAYOUT_VOIDMETHODSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.layout.wallet_selector_frag, LAYOUT_WALLETSELECTORFRAG);
  }

  /**
   * Returns a one-element list so the data binding framework also queries the base adapters mapper
   * for layouts and ids this class does not handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for a layout id that is not in the table. For a known layout it throws
   * RuntimeException when the root view has no tag and IllegalArgumentException when the tag
   * differs from the expected string. Otherwise it builds a new binding over the view on every
   * call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: AppResources.layout.pin_frag yields 24 and reaches the pin_frag case. An unknown id
    // yields the default 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts may carry no tag without
      // failing here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: only the "_0" tag string is accepted, and equals is used,
      // so a tag of a non-String type also fails.
      switch(localizedLayoutId) {
        // The activity_main layout binds to NavDrawerBindingImpl. Layout names and binding class
        // names do not always match, so check this switch rather than relying on names when
        // changing a binding.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new NavDrawerBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view inflated from a different
          // layout shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVERTFRAG: {
          if ("layout/advert_frag_0".equals(tag)) {
            return new AdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for advert_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_AMOUNTFRAG: {
          if ("layout/amount_frag_0".equals(tag)) {
            return new AmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amount_frag is invalid. Received: " + tag);
        }
        // amount_topbar binds to LanguageHeaderBinding, not to a class named after the layout.
        case  LAYOUT_AMOUNTTOPBAR: {
          if ("layout/amount_topbar_0".equals(tag)) {
            return new LanguageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for amount_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFRAG: {
          if ("layout/contact_frag_0".equals(tag)) {
            return new ContactDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONFRAG: {
          if ("layout/coupon_frag_0".equals(tag)) {
            return new CouponFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONSTATUSFRAG: {
          if ("layout/coupon_status_frag_0".equals(tag)) {
            return new CouponStatusFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_status_frag is invalid. Received: " + tag);
        }
        // gratuity_amount_frag binds to AmountBinding2, which is separate from the
        // AmountBindingImpl used by amount_frag.
        case  LAYOUT_GRATUITYAMOUNTFRAG: {
          if ("layout/gratuity_amount_frag_0".equals(tag)) {
            return new AmountBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for gratuity_amount_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_GRATUITYFRAG: {
          if ("layout/gratuity_frag_0".equals(tag)) {
            return new GratuityGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gratuity_frag is invalid. Received: " + tag);
        }
        // gratuity_option_item binds to TipSelectionBinding, and gratuity_frag above binds to
        // GratuityGridBinding.
        case  LAYOUT_GRATUITYOPTIONITEM: {
          if ("layout/gratuity_option_item_0".equals(tag)) {
            return new TipSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gratuity_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARD: {
          if ("layout/keyboard_0".equals(tag)) {
            return new KeypadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_KYCFRAG: {
          if ("layout/kyc_frag_0".equals(tag)) {
            return new KycFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for kyc_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEBOTTOMBAR: {
          if ("layout/language_bottombar_0".equals(tag)) {
            return new LanguageBottombarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for language_bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEFRAG: {
          if ("layout/language_frag_0".equals(tag)) {
            return new LanguageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGFRAG: {
          if ("layout/loading_frag_0".equals(tag)) {
            return new LoadingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKSELECTORFRAG: {
          if ("layout/network_selector_frag_0".equals(tag)) {
            return new NetworkSelectorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_selector_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKWARNINGFRAG: {
          if ("layout/network_warning_frag_0".equals(tag)) {
            return new NetworkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_warning_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGFRAG: {
          if ("layout/onboarding_frag_0".equals(tag)) {
            return new OnboardingFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTFRAG: {
          if ("layout/payment_frag_0".equals(tag)) {
            return new PaymentFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODITEM: {
          if ("layout/payment_method_item_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODITEMBIG: {
          if ("layout/payment_method_item_big_0".equals(tag)) {
            return new PaymentMethodItemBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_item_big is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODSFRAG: {
          if ("layout/payment_methods_frag_0".equals(tag)) {
            return new PaymentMethodsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_methods_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PINFRAG: {
          if ("layout/pin_frag_0".equals(tag)) {
            return new PinFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_POSINFOFRAG: {
          if ("layout/posinfo_frag_0".equals(tag)) {
            return new PosInfoFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for posinfo_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDFRAG: {
          if ("layout/refund_frag_0".equals(tag)) {
            return new RefundFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAG: {
          if ("layout/settings_frag_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUSFRAG: {
          if ("layout/status_frag_0".equals(tag)) {
            return new StatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_frag is invalid. Received: " + tag);
        }
        // transaction_report_frag binds to TerminalDataBinding, and transaction_slip_frag below
        // binds to TransactionListBinding.
        case  LAYOUT_TRANSACTIONREPORTFRAG: {
          if ("layout/transaction_report_frag_0".equals(tag)) {
            return new TerminalDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_report_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONSLIPFRAG: {
          if ("layout/transaction_slip_frag_0".equals(tag)) {
            return new TransactionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_slip_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONSLIPITEM: {
          if ("layout/transaction_slip_item_0".equals(tag)) {
            return new TransactionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_slip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VOIDMETHODITEM: {
          if ("layout/void_method_item_0".equals(tag)) {
            return new VoidMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for void_method_item is invalid. Received: " + tag);
        }
        // void_methods_frag binds to TormeTraFragBindingImpl, while its item layout above uses
        // VoidMethodItemBindingImpl.
        case  LAYOUT_VOIDMETHODSFRAG: {
          if ("layout/void_methods_frag_0".equals(tag)) {
            return new TormeTraFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for void_methods_frag is invalid. Received: " + tag);
        }
        // wallet_selector_frag binds to NetworkListBinding, while network_selector_frag above uses
        // NetworkSelectorFragmentBindingImpl.
        case  LAYOUT_WALLETSELECTORFRAG: {
          if ("layout/wallet_selector_frag_0".equals(tag)) {
            return new NetworkListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_selector_frag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because each of the 34 known indices has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and otherwise reads the tag of
   * views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still needs a tag on its first root view, or a RuntimeException is thrown
      // before any binding is chosen.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every known layout also falls through to
      // null. This mapper builds no binding from a view array.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the table: turns a root tag into a layout resource id. It returns 0 when the tag
   * has the wrong shape or names no field of AppResources.layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag "layout/<name>_0" names its layout.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Index 7 skips "layout/" and length - 2 drops "_0". For example, "layout/pin_frag_0" (17
      // characters) gives substring(7, 15) = "pin_frag", whose static int is then read with a null
      // receiver.
      return AppResources.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, such as "layout/nosuch_0", raises NoSuchFieldException,
      // which is caught here and mapped to 0.
      return 0;
    }
  }

  /**
   * Scans the public fields of BR one by one and returns the name of the first whose int value
   * equals localId, or null when none does. The cost grows with the number of fields.
   */
  @Override
  public String convertBrIdToString(int localId) {
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads static fields. When two fields share a value, the one getFields lists
        // first wins, and Java does not fix that order.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole scan with null instead of moving on to the next
        // field.
        return null;
      }
    }
    return null;
  }
}
