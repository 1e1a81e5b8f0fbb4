/*
 * A zero-argument function with one shared instance; fromBundle passes it to validateOrDefault as
 * the fallback text for code-999 failures.
 */
package app.bundle2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaintenanceMessage extends Lambda implements Function0 {
    public static final MaintenanceMessage INSTANCE = new MaintenanceMessage();

    public MaintenanceMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Acme maintenance";
    }
}
