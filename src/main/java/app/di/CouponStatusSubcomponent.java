package app.di;

import si.raldetor.pos.android.couponstatus.CouponStatusFragment;
import dagger.android.AndroidInjector;

/**
 * Typed to CouponStatusFragment; Factory declares nothing beyond AndroidInjector.Factory.
 */
public interface CouponStatusSubcomponent extends AndroidInjector<CouponStatusFragment> {
    interface Factory extends AndroidInjector.Factory<CouponStatusFragment> {
    }
}
