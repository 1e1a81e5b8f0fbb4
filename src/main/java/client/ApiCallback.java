package client;

/**
 * Passed to the buildCall methods of the API classes. Every caller executes its call synchronously
 * and passes null, so nothing is called back.
 */
public interface ApiCallback<T> {
}
