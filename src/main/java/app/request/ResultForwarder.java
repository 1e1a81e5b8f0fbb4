/*
 * Forwards a three-argument event callback to the dispatcher: each call passes the event and
 * state, together with the stored request, to runAndDispatch.
 */
package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ResultForwarder extends Lambda implements Function3 {
    public final RequestDispatcher dispatcher;
    public final Request request;

    public ResultForwarder(RequestDispatcher dispatcher, Request request) {
        super(3);
        this.dispatcher = dispatcher;
        this.request = request;
    }

    public final void handleEvent(Object event, Object state, Capabilities capabilities) {
        dispatcher.runAndDispatch(request, event, state);
    }

    @Override
    public Object invoke(Object input, Object argument2, Object argument3) {
        // The third argument is cast to Capabilities, so a non-null value of another type throws
        // ClassCastException before anything is forwarded.
        handleEvent(
            input, argument2, (Capabilities) argument3);
        return Unit.INSTANCE;
    }
}
