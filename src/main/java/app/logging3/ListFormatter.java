/*
 * Formats log values against a Callable source. Invocable values are rendered by invoking them
 * with that source. Collections get syntax that depends on the list type and on whether the source
 * unwraps to the CSV result format.
 */
package app.logging3;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

import app.client.Callable;
import app.client.Invocable;
import app.client.RenderUtils;
import app.client.ResultFormats;

import app.request.ReadOnlyList;

import app.log.LogFilter;
import app.log.ValueFormatter;

import java.util.Collection;
import java.util.Locale;

public final class ListFormatter implements ValueFormatter {
    public final Callable<?> source;

    public ListFormatter(final Callable<?> source) {
        this.source = source;
    }

    @Override
    public Triple<String, String, String> collectionSyntax(final Locale locale, final Collection<?> value) {
        // Checks run in order: a ReadOnlyList gets null before the format is looked at, a CSV
        // source gets a Triple of empty, newline and empty strings, and anything else uses the
        // interface default.
        return value instanceof ReadOnlyList ? null : Intrinsics.areEqual(RenderUtils.unwrap(source), ResultFormats.csvFormat) ? new Triple<>("", "\n", "") : ValueFormatter.super.collectionSyntax(locale, value);
    }

    @Override
    public String format(final Locale locale, final LogFilter filter, final int level, final String tag, Object value, final boolean expand, final Integer shouldTruncate) {
        final Invocable inner = value instanceof Invocable ? (Invocable) value : null;
        if (inner != null) {
            // A null result keeps the original value, so the Invocable's own toString is printed
            // instead.
            final Object result = inner.invokeFull(source, expand, shouldTruncate, level, tag);
            if (result != null) {
                value = result;
            }
        }
        // value must be non-null here, since toString is called on it directly.
        return value.toString();
    }

    @Override
    public String toString() {
        return source.toString();
    }
}
