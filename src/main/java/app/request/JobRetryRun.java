/*
 * Deferred job that finishes a transaction with a failure and passes along whether a retry was
 * asked for. get2 runs the job and returns Unit.
 */
package app.request;

import kotlin.Unit;

import app.client.Transaction2;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;

public final class JobRetryRun extends Lambda implements Supplier2 {
    public final RequestDispatcher dispatcher;
    public final Transaction2 session;
    public final Failure failure;
    public final boolean retry;

    public JobRetryRun(RequestDispatcher dispatcher, Transaction2 session, Failure failure, boolean retry) {
        super(0);
        this.dispatcher = dispatcher;
        this.session = session;
        this.failure = failure;
        this.retry = retry;
    }

    @Override
    public Object get2() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Unlike the cancel job, this one forwards the retry flag. The value 50 is the Kotlin
        // default-argument mask for this call.
        RequestDispatcher.finishRequest$default(this.dispatcher, this.session, null, this.failure, false, null, false, this.retry, 50, null);
    }
}
