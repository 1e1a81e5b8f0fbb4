/*
 * Zero-argument Kotlin function that, when invoked, restarts dispatch on the captured
 * RequestDispatcher with the captured listener, capabilities, interval and result. ResponseHandler
 * creates it when a StartHandler is present and the response produced a non-null result, and hands
 * it to scheduleTask.
 */
package app.request;

import app.client.Listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompleteRequestAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Listener $handler;
    public final Capabilities $remote;
    public final Long $interval;
    public final Object $res;

    public CompleteRequestAction(RequestDispatcher requestDispatcher, Listener listener, Capabilities capabilities, Long l, Object obj) {
        super(0);
        dispatcher = requestDispatcher;
        $handler = listener;
        $remote = capabilities;
        $interval = l;
        $res = obj;
    }

    @Override
    public Object invoke() {
        completeRequest();
        return Unit.INSTANCE;
    }

    public final void completeRequest() {
        RequestDispatcher.startDispatch(dispatcher, $handler, $remote, $interval, $res, false, false, 32, null);
    }
}
