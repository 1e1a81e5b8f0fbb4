/*
 * Zero-argument Kotlin function that reports a failure for the captured request through
 * RequestDispatcher.reportFailure, passing the captured StartHandler. ResponseHandler schedules it
 * when a StartHandler is present but the response result is null.
 */
package app.request;

import app.client.StartHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailRequestAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request $req;
    public final StartHandler $rh;

    public FailRequestAction(RequestDispatcher requestDispatcher, Request request, StartHandler startHandler) {
        super(0);
        dispatcher = requestDispatcher;
        $req = request;
        $rh = startHandler;
    }

    @Override
    public Object invoke() {
        notifyFailure();
        return Unit.INSTANCE;
    }

    public final void notifyFailure() {
        RequestDispatcher.reportFailure(dispatcher, $req, $rh);
    }
}
