package app.client;

/**
 * A listener whose values come one after another (ValueHandler).
 */
public interface Stateful<R> extends Listener<R> {
}
