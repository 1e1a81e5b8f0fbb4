package app.di;

import si.raldetor.pos.android.coupon.CouponFragment;
import dagger.android.AndroidInjector;

/**
 * Typed to CouponFragment; Factory declares nothing beyond AndroidInjector.Factory.
 */
public interface CouponSubcomponent extends AndroidInjector<CouponFragment> {
    interface Factory extends AndroidInjector.Factory<CouponFragment> {
    }

}
