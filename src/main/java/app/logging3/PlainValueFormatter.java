/*
 * Formats a log value as text. An Invocable is shortened through RenderUtils.renderShort only when
 * expand is true; any other value, including null, goes through String.valueOf.
 */
package app.logging3;

import app.client.Invocable;
import app.client.RenderUtils;

import java.util.Locale;

import app.log.LogFilter;
import app.log.ValueFormatter;

public final class PlainValueFormatter implements ValueFormatter {
    @Override
    public String format(final Locale locale, final LogFilter filter, final int level, final String tag, final Object value, final boolean expand, final Integer shouldTruncate) {
        return String.valueOf(value instanceof Invocable && expand ? RenderUtils.renderShort((Invocable) value) : value);
    }
}
