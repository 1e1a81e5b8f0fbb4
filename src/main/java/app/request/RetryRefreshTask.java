/*
 * A deferred call that finishes a request after a retry: invoke runs retry, which passes the
 * failure to finishRequest$default with the stored flag deciding two of its boolean arguments.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryRefreshTask extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request request;
    public final Failure failure;
    public final boolean flag;

    public RetryRefreshTask(RequestDispatcher dispatcher, Request request, Failure failure, boolean flag) {
        super(0);
        this.dispatcher = dispatcher;
        this.request = request;
        this.failure = failure;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        // The fourth argument gets the negated flag and the last boolean gets flag itself; 50 sets
        // bits 1, 4 and 5, so the two nulls and the first false are defaulted while flag is passed
        // explicitly.
        RequestDispatcher.finishRequest$default(this.dispatcher, this.request, null, this.failure, !this.flag, null, false, this.flag, 50, null);
    }
}
