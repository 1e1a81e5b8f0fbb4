/*
 * Produces the result code for one run of a request under the dispatcher's monitor. It takes a
 * failure from the payload, builds one when the session is not the request object, or otherwise
 * runs the request through executeRequest. When there is an envelope, the resolver then judges
 * that failure. A failure can also schedule a retry refresh and set the dispatcher's tag.
 */
package app.request;

import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.client.Transaction2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LockedJobRun extends Lambda implements Function0 {
    public final Object payload;
    public final Request request;
    public final Transaction2 session;
    public final int attempt;
    public final RequestDispatcher dispatcher;
    public final Object argument;
    public final ParamSpec.Param callback;
    public final Envelope envelope;
    public final Function4 resolver;
    public final PersistableBundle bundle;
    public final boolean notify;

    public LockedJobRun(Object payload, Request request, Transaction2 session, int attempt, RequestDispatcher dispatcher,
                        Object argument, ParamSpec.Param callback, Envelope envelope, Function4 resolver, PersistableBundle bundle,
                        boolean notify) {

        super(0);
        this.payload = payload;
        this.request = request;
        this.session = session;
        this.attempt = attempt;
        this.dispatcher = dispatcher;
        this.argument = argument;
        this.callback = callback;
        this.envelope = envelope;
        this.resolver = resolver;
        this.bundle = bundle;
        this.notify = notify;
    }

    @Override
    public final Object invoke() {
        Failure failure;
        // A non-null payload wins. The session check and the request execution are skipped
        // entirely.
        if (payload != null) {
            failure = Failure.Companion.fromObject(payload, request.getRequestTarget(), request.getTimestamp());
        } else {
            // This is a reference comparison. A session that is a different object from the
            // request produces a failure naming the session, and the request is not executed.
            if (session != request) {
                // The seventh argument grows with the attempt, so attempt 3 gives 73.
                failure = new Failure(request.getId(), request.getRequestTarget(), request.getTimestamp(), null, 310, 125, 70 + attempt, null, null, "POS provided invalid request: " + session, null, null, 3464, null);
            } else {
                failure = RequestDispatcher.executeRequest(dispatcher, request, attempt, argument, callback);
            }
        }

        // Without an envelope, the resolver is never called and counts as not resolved.
        boolean resolved = (envelope != null) ? ((Boolean) resolver.invoke(envelope, argument, bundle, failure)).booleanValue() : false;

        if (failure != null) {
            // For example, a retry count of 73 schedules a RetryRefreshTask under code 110, while
            // 69 does not.
            if (failure.getRetryCount() >= 70) {
                RequestDispatcher.scheduleTask$default(dispatcher, request, 110, false, false, new RetryRefreshTask(dispatcher, request, failure, notify), 6, null);
            }
            if (AppSwitchErrorsKt.markRetryable$default(failure, null, 1, null)) {
                // When markRetryable accepts the failure, its message becomes the dispatcher's
                // tag.
                dispatcher.setTag(failure.getMessage());
            }
        }

        // Resolved with no failure gives 1, resolved with a failure gives 3, a failure alone gives
        // 2, and neither gives 0.
        return Integer.valueOf(resolved ? (failure == null ? 1 : 3) : (failure != null ? 2 : 0));
    }
}
