/*
 * Deferred job that finishes a request with a stored failure. get2 runs execute and returns Unit,
 * so the job can be handed to anything that expects a Supplier2.
 */
package app.request;

import kotlin.Unit;

import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;

public final class JobCancelRun extends Lambda implements Supplier2 {
    public final RequestDispatcher dispatcher;
    public final Request request;
    public final Failure failure;

    public JobCancelRun(RequestDispatcher dispatcher, Request request, Failure failure) {
        super(0);
        this.dispatcher = dispatcher;
        this.request = request;
        this.failure = failure;
    }

    @Override
    public Object get2() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The value 114 is the Kotlin default-argument mask. The parameters it flags take their
        // defaults instead of the null and false values written here.
        RequestDispatcher.finishRequest$default(this.dispatcher, this.request, null, this.failure, false, null, false, false, 114, null);
    }
}
