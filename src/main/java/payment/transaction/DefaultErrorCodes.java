/*
 * Zero-argument supplier behind the processor's lazy allowedCodes field, so the set is built once,
 * on first read.
 */
package payment.transaction;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Client error codes whose payment result is reported as cancelled
public final class DefaultErrorCodes extends Lambda<Set<? extends Integer>> implements Function0<Set<? extends Integer>> {
    public static final DefaultErrorCodes INSTANCE = new DefaultErrorCodes();

    public DefaultErrorCodes() {
        super(0);
    }

    @Override
    public final Set<Integer> invoke() {
        // createErrorResponse can produce all four codes: for example, detailed code 5540 maps to
        // 1600 and detailed code 5510 maps to 1410.
        return SetsKt.setOf(new Integer[]{1100, 1410, 1600, 1510});
    }
}
