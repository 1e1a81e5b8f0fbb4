package app.request;

import O2.n_2;

/**
 * Finishes the request with a known failure and no result; TimedLockDispatchTask queues this when
 * findFailure returns one.
 */
public final class RefreshTask extends n_2 implements N2.a_2 {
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
    public Object a() {
        refresh();
        return B2.w_2.a;
    }

    public final void refresh() {
        RequestDispatcher.finishRequest(this.dispatcher, this.request, null, this.failure, true, null, false, false, 114, null);
    }
}
