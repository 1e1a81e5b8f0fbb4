/*
 * A Listener that reports through isDeferred, false by default, whether handling is deferred.
 */
package app.client;

public interface ResultHandler<R>  extends Listener<R> {
    default boolean isDeferred() {
        return false;
    }
}
