/*
 * Kotlin lambda that builds the default LogCatThresholds. Mask 63 sets all six bits, so the levels
 * become 6, 5, 4, 3, 2 and Integer.MIN_VALUE.
 */
package filelog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLimits extends Lambda<LogCatOptions.LogCatThresholds> implements Function0<LogCatOptions.LogCatThresholds> {
    @Override
    public final LogCatOptions.LogCatThresholds invoke() {
        return new LogCatOptions.LogCatThresholds(0, 0, 0, 0, 0, 0, 63, null);
    }
    public DefaultLimits() {
        super(0);
    }

    public static final DefaultLimits INSTANCE = new DefaultLimits();
}
