/*
 * Zero-argument Kotlin function that lets the dispatcher abort a request for a given Failure and,
 * only when abortDispatch returns true, finishes the request with that Failure.
 */
package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {
    public final Request $req;
    public final RequestDispatcher dispatcher;
    public final Failure $failure;

    public RetryAction(Request request, RequestDispatcher requestDispatcher, Failure failure) {
        super(0);
        $req = request;
        dispatcher = requestDispatcher;
        $failure = failure;
    }

    @Override
    public Object invoke() {
        processPending();
        return Unit.INSTANCE;
    }

    public final void processPending() {
        // Computed once so that abortDispatch and finishRequest see the same cancellable value.
        boolean zIsCancellable = $req.isCancellable(true);
        if (dispatcher.abortDispatch($req, $failure, zIsCancellable)) {
            RequestDispatcher.finishRequest$default(dispatcher, $req, null, $failure, zIsCancellable, null, false, false, 114, null);
        }
    }
}
