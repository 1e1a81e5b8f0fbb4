package app.client;

/**
 * A transaction's view of its id, timestamp, state, response, listener, route and session;
 * tryHandle offers it a result code and a message together with a finish handler.
 */
public interface Transaction2 extends Invocable, ContinuationPolicy {
    Long getTimestamp();

    String getId();

    Response2 getResponse();

    State getState();

    Listener<?> getListener();

    ExecutionContext<? extends Listener<?>> getRoute();

    Session getSession();

    boolean isClosed();

    boolean tryHandle(int resultCode, String message, FinishHandler finishHandler);
}
