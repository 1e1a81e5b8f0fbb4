/*
 * Turns an abort of a request into a Failure and settles it according to the request's state.
 * invoke builds the Failure from the request target, code and message, and writes a level-4 log
 * entry when the dispatcher's logger allows it. It then dispatches through dispatchLocked,
 * resolves through the dispatcher's coordinator, or does neither, and returns a Pair of that
 * outcome and the Failure.
 */
package app.request;

import app.client.ResultHandler;
import app.client.State;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;

public final class AbortRequest extends Lambda implements Function0 {
    public final Request request;
    public final int code;
    public final String message;
    public final RequestDispatcher dispatcher;
    /**
     * Only chooses the log wording: "coerced for" when true, "requested by" otherwise.
     */
    public final boolean coerced;

    public AbortRequest(Request request, int code, String message, RequestDispatcher dispatcher,
            boolean coerced) {
        super(0);
        this.request = request;
        this.code = code;
        this.message = message;
        this.dispatcher = dispatcher;
        this.coerced = coerced;
    }

    @Override
    public final Object invoke() {
        final Failure failureData = new Failure(
                null, this.request.getRequestTarget(), null, null,
                800, Integer.valueOf(code), 0, null,
                null, message, null, null, 3533, null);

        Logger logger = this.dispatcher.getLogger();
        boolean shouldDispatch = false;
        if (logger != null && logger.isEnabled(4)) {
            String trigger = this.coerced ? "coerced for" : "requested by";
            // Log argument that is "submitted " when the request has a non-null submitted value
            // and empty otherwise.
            String s = new StringBuilder().append(this.request.getSubmitted() != null
                ? "submitted "
                : "").toString();
            LogFailure _f = logger.messageFailure(
                new StringBuilder()
                    .append("Abort ")
                    .append("%s client for %s")
                    .append("request: %s")
                    .append(" -> (%d, %s)")
                    .toString(),
                trigger,
                this.request,
                s,
                failureData.getCode(),
                failureData.getMessage()
                );
            if (_f instanceof LogFailure) logger.withTagFailure(logger.getTag(), 4, _f);
            else if (_f != null) logger.withTagLevel(logger.getTag(), 4, _f);
        }

        State state = request.getState();
        switch (state) {
            case CREATED:
                shouldDispatch = true;
                break;
            case PROCESSING:
                // A processing request is dispatched only when its listener is not a ResultHandler
                // and the request is enabled. Otherwise the coordinator resolves it and that
                // result is returned at once, skipping dispatchLocked.
                if (!(request.getListener() instanceof ResultHandler) && request.isEnabled()) {
                    shouldDispatch = true;
                    break;
                }
                return new Pair<>(RequestDispatcher.getCoordinator(dispatcher)
                    .resolve(request, failureData), failureData);
            default:
                break;
        }
        // Any state other than CREATED or PROCESSING leaves shouldDispatch false, so the result is
        // (false, failure) and nothing is dispatched.
        boolean outcome = shouldDispatch
            ? this.dispatcher.dispatchLocked(this.request, failureData)
            : shouldDispatch;
        return new Pair<>(outcome, failureData);
    }
}
