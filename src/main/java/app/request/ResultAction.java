/*
 * Zero-argument Kotlin function that passes the captured request, result and Callback to
 * RequestDispatcher.reportResult. ResponseHandler schedules it when no StartHandler was given, and
 * the request and the result may each be null.
 */
package app.request;

import app.client.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request $req;
    public final Object $res;
    public final Callback $cb;

    public ResultAction(RequestDispatcher requestDispatcher, Request request, Object obj, Callback callback) {
        super(0);
        dispatcher = requestDispatcher;
        $req = request;
        $res = obj;
        $cb = callback;
    }

    @Override
    public Object invoke() {
        notifyResult();
        return Unit.INSTANCE;
    }

    public final void notifyResult() {
        RequestDispatcher.reportResult(dispatcher, $req, $res, $cb);
    }
}
