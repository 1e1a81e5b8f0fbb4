/*
 * Forwards alignWidths to TextLayoutKt, padding wrappers to one shared line count.
 */
package text.format;

import java.util.Collection;

public final class RowAlignKt {
    public static final <C extends Collection<? extends TextWrapper>> int alignWidths(C collection) {
        return TextLayoutKt.alignWidths(collection);
    }
}
