package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple class that represents possible payment method operations.
 */
public final class PaymentMethodOperation {
    private final String name;

    public PaymentMethodOperation(String name) {
        // The name is set once here and has no setter, so it stays fixed.
        Intrinsics.checkNotNullParameter(name, "name");

        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
