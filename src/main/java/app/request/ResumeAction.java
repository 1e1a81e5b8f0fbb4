package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Scheduled by AbortTask and AbortWithoutLock when an abort does not take: the request goes on as
 * if no abort had been asked for, and a request not started yet is started.
 */
public final class ResumeAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request $req;

    public ResumeAction(RequestDispatcher requestDispatcher, Request request) {
        super(0);
        dispatcher = requestDispatcher;
        $req = request;
    }

    @Override
    public Object invoke() {
        dispatcher.tryProcess($req);
        return Unit.INSTANCE;
    }
}
