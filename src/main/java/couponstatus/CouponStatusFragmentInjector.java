package couponstatus;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.couponstatus.CouponStatusFragment;

/**
 * Lets the injection framework assign a CouponStatusFragment's viewModelFactory field from outside
 * the fragment.
 */
public final class CouponStatusFragmentInjector {
    public static void injectViewModelFactory(CouponStatusFragment couponStatusFragment, ViewModelProvider.Factory factory) {
        couponStatusFragment.viewModelFactory = factory;
    }
}
