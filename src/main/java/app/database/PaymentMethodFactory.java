/*
 * Turns the eight columns of a selectAll row into a PaymentMethod2, and selectAll passes it in as
 * its default mapper. The generic invoke casts and unboxes its arguments and calls the typed
 * invoke. That invoke throws on a null id, provider, name or logotype and otherwise passes every
 * value to the constructor unchanged.
 */
package app.database;

import kotlin.jvm.functions.Function8;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.PaymentMethod2;

/**
 * Builds PaymentMethod2 rows for selectAll. The 8 given to super equals the number of values invoke
 * receives.
 */
final class PaymentMethodFactory extends Lambda implements Function8 {
    /**
     * Holds no state, so selectAll reuses this one instance on every call.
     */
    public static final PaymentMethodFactory INSTANCE = new PaymentMethodFactory();

    PaymentMethodFactory() {
        super(8);
    }

    public final PaymentMethod2 invoke(String paymentMethodId, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean isMethodEnabled, String submethods, String applicationId) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        return new PaymentMethod2(paymentMethodId, provider, name, logotype, logotypeBig, isMethodEnabled, submethods, applicationId);
    }

    @Override
    public Object invoke(Object paymentMethodId, Object provider, Object name, Object logotype, Object logotypeBig, Object isMethodEnabled, Object submethods, Object applicationId) {
        // Unboxing isMethodEnabled throws if it is null; SelectAllMapper passes a Boolean built
        // from the stored number.
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, ((Boolean) isMethodEnabled).booleanValue(), (String) submethods, (String) applicationId);
    }
}
