/*
 * Holds the one navigation argument, paymentMethodId, for the coupon status screen, and rebuilds
 * it from an Android Bundle. fromBundle hands off to Companion.parseBundle, which throws
 * IllegalArgumentException when the key is absent or its value is null. The constructor also
 * rejects null, so every instance carries a non-null id. equals, hashCode and toString all derive
 * from that single field.
 */
package couponstatus;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class CouponStatusFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String paymentMethodId;

    public CouponStatusFragmentArgs(String paymentMethodId) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        this.paymentMethodId = paymentMethodId;
    }

    public static final CouponStatusFragmentArgs fromBundle(Bundle bundle) {
        return Companion.parseBundle(bundle);
    }

    public final String getPaymentMethodId() {
        return this.paymentMethodId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CouponStatusFragmentArgs)) return false;
        CouponStatusFragmentArgs couponStatusFragmentArgs = (CouponStatusFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.paymentMethodId, couponStatusFragmentArgs.paymentMethodId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // No null guard is needed, because the constructor check guarantees a non-null field.
        return this.paymentMethodId.hashCode();
    }

    @Override
    public String toString() {
        return "CouponStatusFragmentArgs(paymentMethodId=" + this.paymentMethodId + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public final CouponStatusFragmentArgs parseBundle(Bundle bundle) {
            String str;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any value is read, so unparceling uses this class's
            // loader.
            bundle.setClassLoader(CouponStatusFragmentArgs.class.getClassLoader());
            // An absent key and a key mapped to null are told apart, and each throws its own
            // message.
            if (!bundle.containsKey("paymentMethodId")) {
                throw new IllegalArgumentException("Required argument \"paymentMethodId\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("paymentMethodId");
            if (string != null) {
                str = string;
            } else {
                throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
            }
            return new CouponStatusFragmentArgs(str);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
