/*
 * Singleton whose ConstantNames table, built over the instance itself, turns Integer tags into
 * names.
 */
package app.request;

import java.util.Arrays;

public final class DispatchTags {
    public static final DispatchTags INSTANCE = new DispatchTags();
    public static final ConstantNames<Integer> tags;

    static {
        Object[] objects = {INSTANCE};
        tags = new ConstantNames<>(Integer.class, Arrays.copyOf(objects, 1));
    }

    public static String nameOf$default(DispatchTags dispatchTags, Integer num, boolean z, int i, Object obj) {
        // Mask bit 2 means the caller omitted the flag, so it becomes false.
        if ((i & 2) != 0) {
            z = false;
        }
        return tags.nameOf(num, z);
    }
}
