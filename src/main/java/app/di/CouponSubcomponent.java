package app.di;

import si.raldetor.pos.android.coupon.CouponFragment;

/**
 * Typed to CouponFragment; Factory declares nothing beyond S1.b_2.a_2.
 */
public interface CouponSubcomponent extends S1.b_2<CouponFragment> {
    interface Factory extends S1.b_2.a_2<CouponFragment> {
    }

}
