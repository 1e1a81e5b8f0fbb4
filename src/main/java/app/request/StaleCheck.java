/*
 * Returns a Boolean verdict for a request from its state, elapsed time and two flags, logging or
 * completing it through the dispatcher in some cases.
 */
package app.request;

import app.client.State;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class StaleCheck extends Lambda implements Function3 {
    public final Request request;
    public final RequestDispatcher requestDispatcher;

    public StaleCheck(Request request, RequestDispatcher requestDispatcher) {
        super(3);
        this.request = request;
        this.requestDispatcher = requestDispatcher;
    }

    /**
     * Traced order: processed gives false; a state other than PROCESSING gives true; a processing
     * request for which hasElapsed reports 20 minutes is logged at level 6 and gives true.
     * Otherwise a fallback of TRUE completes the request and gives true, and any other fallback
     * gives false.
     */
    public final Boolean resolveStale(Boolean fallback, boolean alreadySent, boolean processed) {
        if (processed) {
            return false;
        } else if (request.getState() == State.PROCESSING) {
            if (request.hasElapsed(20L, TimeUnit.MINUTES)) {
                requestDispatcher.getLogger().throwableAt(
                    6, ((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("stale: " + request, null), requestDispatcher.getScope())),
                    "Ignoring late resumed request: %s -> %s",
                    request, requestDispatcher);
                return true;
            } else if (Intrinsics.areEqual(fallback, Boolean.TRUE)) {
                RequestDispatcher.completeRequest$default(requestDispatcher, request, 0, 0L, 6, null);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public Object invoke(Object input, Object argument2, Object argument3) {
        // The last two casts unbox into primitive booleans, so a null there throws
        // NullPointerException; a null fallback is allowed and counts as not TRUE.
        return resolveStale(
            (Boolean) input, (Boolean) argument2, (Boolean) argument3);
    }
}
