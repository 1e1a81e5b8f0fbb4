package app.request;

import O2.n_2;

/**
 * Finishes the request with a failure; flag goes in negated in one position and unchanged in
 * another, so exactly one of the two is true.
 */
public final class RetryRefreshTask extends n_2 implements N2.a_2 {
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
    public Object a() {
        retry();
        return B2.w_2.a;
    }

    public final void retry() {
        RequestDispatcher.finishRequest(this.dispatcher, this.request, null, this.failure, !this.flag, null, false, this.flag, 50, null);
    }
}
