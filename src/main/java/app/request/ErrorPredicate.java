/*
 * Callback that tests a typed error against its source object and returns a boxed Boolean.
 */
package app.request;

public interface ErrorPredicate<T> {
    Boolean test(Object source, T error);
}
