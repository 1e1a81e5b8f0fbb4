package app.di;

import si.raldetor.pos.android.couponstatus.CouponStatusFragment;

/**
 * Typed to CouponStatusFragment; Factory declares nothing beyond S1.b_2.a_2.
 */
public interface CouponStatusSubcomponent extends S1.b_2<CouponStatusFragment> {
    interface Factory extends S1.b_2.a_2<CouponStatusFragment> {
    }
}
