/*
 * Turns a value into log text, given the locale, filter, level, tag, a truncation flag and a role.
 * By default, collections use FormatterDefaults' bracket and separator strings.
 */
package app.log;

import kotlin.Triple;

import java.util.Collection;
import java.util.Locale;

public interface ValueFormatter {
    String format(Locale locale, LogFilter filter, int level, String tag, Object value, boolean truncated, Integer role);

    default Triple<String, String, String> collectionSyntax(Locale locale, Collection<?> collection) {
        // The same shared triple of "[", "]" and ", " is returned whatever the locale or
        // collection.
        return FormatterDefaults.getCollectionSyntax();
    }
}
