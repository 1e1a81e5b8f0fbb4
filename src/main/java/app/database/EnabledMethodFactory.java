/*
 * Turns the eight column values of a selectAllEnabled row into a PaymentMethod2, and
 * selectAllEnabled hands it in as its default mapper. The generic invoke casts each argument and
 * unboxes the enabled flag, then calls the typed invoke. That invoke throws on a null id,
 * provider, name or logotype and passes the rest on unchanged.
 */
package app.database;

import kotlin.jvm.functions.Function8;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.PaymentMethod2;

final class EnabledMethodFactory extends Lambda implements Function8 {
    /**
     * Holds no state, so one shared instance serves every selectAllEnabled call.
     */
    public static final EnabledMethodFactory INSTANCE = new EnabledMethodFactory();

    EnabledMethodFactory() {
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
        // Unboxing throws if isMethodEnabled is null; the mappers in this package pass a Boolean
        // built from the stored number.
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, ((Boolean) isMethodEnabled).booleanValue(), (String) submethods, (String) applicationId);
    }
}
