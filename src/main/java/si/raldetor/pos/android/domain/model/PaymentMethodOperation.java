package si.raldetor.pos.android.domain.model;

import O2.m_2;

/**
 * Simple class that represents possible payment method operations.
 */
public final class PaymentMethodOperation {
    private final String name;

    public PaymentMethodOperation(String name) {
        // The name is set once here and has no setter, so it stays fixed.
        m_2.g(name, "name");

        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
