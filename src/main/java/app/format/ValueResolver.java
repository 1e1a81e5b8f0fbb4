/*
 * Converts a field name, key and raw value into a ValueEntry.
 */
package app.format;

public interface ValueResolver {
    ValueBundle.ValueEntry resolve(String str, Object obj, Object obj2);
}
