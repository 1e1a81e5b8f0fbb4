/*
 * Pairs a string key with the Class object of its value type T.
 */
package app.bridge;

public interface TypedKey<T> {
    String getKey();
    Class<T> getType();
}
