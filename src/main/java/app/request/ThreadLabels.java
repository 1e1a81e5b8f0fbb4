/*
 * Singleton that names Integer codes through a ConstantNames table built over
 * SupportedValues.INSTANCE and this instance; postDispatchTask uses it for callback labels.
 */
package app.request;

import app.limits.SupportedValues;

import java.util.Arrays;

public final class ThreadLabels {
    public static final ThreadLabels INSTANCE = new ThreadLabels();
    public static final ConstantNames<Integer> labels;

    static {
        Object[] objects = {SupportedValues.INSTANCE, INSTANCE};
        labels = new ConstantNames<>(Integer.class, Arrays.copyOf(objects, 2));
    }

    public static String formatLabel$default(ThreadLabels threadLabels, Integer num, boolean z, int i, Object obj) {
        // Mask bit 2 means the flag was omitted, so it defaults to false.
        if ((i & 2) != 0) {
            z = false;
        }
        return threadLabels.formatLabel(num, z);
    }

    public final String formatLabel(Integer num, boolean z) {
        return labels.nameOf(num, z);
    }
}
