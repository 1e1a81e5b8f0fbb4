/*
 * Adapts MessageReceiver to a StateHandler delegate. States pass to the delegate, with its default
 * state replacing null. Errors first try a backgrounded fallback state, then a session handler
 * from BindRegistry, and last the base receiver handling, which may rethrow.
 */
package io.renbeza.client.meta.receiver;

import kotlin.Unit;

import app.bind.BindRegistry;
import app.bind.ErrorHandler;
import app.bind.RequestException;
import app.bind.StateHandler;

public final class SingleReceiver<S> extends MessageReceiver implements StateHandler<S> {
    public StateHandler<S> delegate;

    @Override
    public void handleState(S state) {
        StateHandler<S> stateHandler = this.delegate;
        if (state == null) {
            state = stateHandler.getDefaultState();
        }
        stateHandler.handleState(state);
    }

    @Override
    public void handle(Object result, RequestException exception) {
        Unit handled = null;
        boolean backgrounded = exception.isBackgrounded();
        // Only backgrounded exceptions may be absorbed: a non-null fallback state is delivered as
        // a normal state and the error goes no further.
        Object fallback = backgrounded ? this.delegate.getFallbackState() : null;
        if (fallback != null) {
            handleState((S) fallback);
            return;
        }
        ErrorHandler sessionHandler = BindRegistry.INSTANCE.asSession(this.delegate);
        if (sessionHandler != null) {
            sessionHandler.handle(result, exception);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            super.handle(result, exception);
        }
    }
}
