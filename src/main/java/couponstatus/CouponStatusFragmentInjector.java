package couponstatus;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.couponstatus.CouponStatusFragment;

public final class CouponStatusFragmentInjector {
    /**
     * Overwrites the fragment's viewModelFactory field with the given factory.
     */
    public static void injectViewModelFactory(CouponStatusFragment couponStatusFragment, W_2.b_2 factory) {
        couponStatusFragment.viewModelFactory = factory;
    }
}
