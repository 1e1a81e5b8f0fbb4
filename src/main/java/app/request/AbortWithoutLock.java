/*
 * Makes the same abort decision as AbortTask but takes no lock, so the store reads and the state
 * change are not guarded here. get2 returns true after marking the request ABORTED and scheduling
 * a RetryAction. It returns false after scheduling a ResumeAction.
 */
package app.request;

import app.client.State;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Task for aborting an operation without lock
 */
public final class AbortWithoutLock extends Lambda implements Supplier2 {
    public final Request request;
    public final RequestDispatcher dispatcher;
    /**
     * When null, get2 skips both the abort and the unsuccessful log and only schedules a
     * ResumeAction.
     */
    public final Failure failure;

    public AbortWithoutLock(Request request, RequestDispatcher dispatcher, Failure failure) {
        super(0);
        this.request = request;
        this.dispatcher = dispatcher;
        this.failure = failure;
    }

    @Override
    public final Object get2() {
        boolean completed = RequestStates.isCompleted(this.request);
        String requestId = this.request.requestId;
        Map ids = this.dispatcher.getRequests().store.attempts;
        LinkedHashMap timed = this.dispatcher.getRequests().store.items;

        // Both checks must pass: a completed request, or an id missing from attempts, is never
        // aborted even when a failure is given.
        if (this.failure != null && !completed) {
            TimedRequest timedRequest = (TimedRequest) timed.get(requestId);
            State state;
            // A missing timed entry or a null state counts as not done, so the abort can go ahead
            // for a request that has no timed entry yet.
            boolean notDone = timedRequest == null || (state = timedRequest.state) == null || !state.isDone();
            if (notDone && ids.containsKey(requestId)) {
                RequestDispatcher.applyState$default(this.dispatcher, this.request, State.ABORTED, null, null, 12, null);
                Logger dispatcherLogger = this.dispatcher.getLogger();
                if (dispatcherLogger != null && dispatcherLogger.isEnabled(4)) {
                    LogFailure abortEntry = dispatcherLogger.messageFailure("Abort successful: %s -> (%d, %s)", this.request,
                        Integer.valueOf(this.failure.getCallbackId()),
                        this.failure.message);
                    if (abortEntry instanceof LogFailure) {
                        dispatcherLogger.withTagFailure(dispatcherLogger.getTag(), 4, abortEntry);
                    } else if (abortEntry != null) {
                        dispatcherLogger.withTagLevel(dispatcherLogger.getTag(), 4, abortEntry);
                    }
                }
                RequestDispatcher requestDispatcher = this.dispatcher;
                Request abortedRequest = this.request;
                RequestDispatcher.scheduleTask$default(requestDispatcher, abortedRequest, 320, false, 
                    false, new RetryAction(abortedRequest, requestDispatcher, this.failure), 6, null);
                // The RetryAction is built with the failure as well as the request and dispatcher.
                // Returning true here skips the unsuccessful log and the ResumeAction.
                return true;
            }
        }
        
        if (this.failure != null) {
            DelegatingLogger delegatingLogger = this.dispatcher.getLogger();
            delegatingLogger.delegate.atLevel(5, "Abort unsuccessful: %s -> (%d, %s)", this.request,
                Integer.valueOf(this.failure.getCallbackId()),
                this.failure.message);
        }
        
        // Reached whenever the abort did not apply. This is the same scheduling call as the
        // success path, but with a ResumeAction.
        RequestDispatcher requestDispatcher = this.dispatcher;
        Request abortedRequest = this.request;
        RequestDispatcher.scheduleTask$default(requestDispatcher, abortedRequest, 320, false, 
            false, new ResumeAction(requestDispatcher, abortedRequest), 6, null);
        return false;
    }
}
