/*
 * Receives a result of type T together with an ErrorInfo in one deliver call.
 */
package app.client;

public interface Callback<T> {
    void deliver(T result, ErrorInfo error);
}
