/*
 * A deferred call that finishes a request with a known failure: invoke runs refresh, which calls
 * finishRequest$default with the dispatcher, request, failure and true.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshTask extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request request;
    public final Failure failure;

    public RefreshTask(RequestDispatcher dispatcher, Request request, Failure failure) {
        super(0);
        this.dispatcher = dispatcher;
        this.request = request;
        this.failure = failure;
    }

    @Override
    public Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        // Under the Kotlin $default convention, 114 sets bits 1, 4, 5 and 6, so the null, null,
        // false and false placeholders take their declared defaults.
        RequestDispatcher.finishRequest$default(this.dispatcher, this.request, null, this.failure, true, null, false, false, 114, null);
    }
}
