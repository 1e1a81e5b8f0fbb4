/*
 * Singleton one-argument Kotlin function that accepts a Throwable, does nothing and returns Unit.
 * It serves as the cancellation handler when resuming a continuation.
 */
package app.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrors extends Lambda implements Function1 {
    public static final IgnoreErrors INSTANCE = new IgnoreErrors();
    public IgnoreErrors() {
        super(1);
    }

    public final void ignore(Throwable it) {}

    @Override
    public Object invoke(Object throwable) {
        ignore((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
