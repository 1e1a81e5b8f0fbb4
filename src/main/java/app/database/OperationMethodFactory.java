/*
 * Turns the ten values of a selectByOperation row into a PaymentMethodOperationRow, and
 * selectByOperation passes it to selectByOperationMapped as its default mapper. The generic
 * invoke, reached through Function10, casts each argument, unboxes the enabled flag and delegates
 * to the typed invoke.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.PaymentMethodOperationRow;
import kotlin.jvm.functions.Function10;

/**
 * Builds the joined row for selectByOperation. The 10 given to super equals the number of values invoke
 * receives.
 */
final class OperationMethodFactory extends Lambda implements Function10 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final OperationMethodFactory INSTANCE = new OperationMethodFactory();

    OperationMethodFactory() {
        super(10);
    }

    /**
     * The last two parameters come from the joined link table: paymentMethodId_ repeats the method
     * id and operationName_ is the operation that matched.
     */
    public final PaymentMethodOperationRow invoke(String paymentMethodId, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean isMethodEnabled, String submethods, String applicationId, String paymentMethodId_, String operationName_) {
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        // The two link values must be non-null, unlike logotypeBig, submethods and applicationId,
        // and a null throws before any row object is built.
        Intrinsics.checkNotNullParameter(paymentMethodId_, "paymentMethodId_");
        Intrinsics.checkNotNullParameter(operationName_, "operationName_");
        return new PaymentMethodOperationRow(paymentMethodId, provider, name, logotype, logotypeBig, isMethodEnabled, submethods, applicationId, paymentMethodId_, operationName_);
    }

    @Override
    public Object invoke(Object paymentMethodId, Object provider, Object name, Object logotype, Object logotypeBig, Object isMethodEnabled, Object submethods, Object applicationId, Object paymentMethodId_,
            Object operationName_) {
        return invoke((String) paymentMethodId, (String) provider, (String) name, (byte[]) logotype, (byte[]) logotypeBig, ((Boolean) isMethodEnabled).booleanValue(), (String) submethods, (String) applicationId,
                (String) paymentMethodId_, (String) operationName_);
    }
}
