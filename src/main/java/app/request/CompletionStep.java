/*
 * Settles a request once a result or failure arrives, and returns a pair of an action code and the
 * value kept. A request already done is only logged and yields (0, null). Otherwise the stored
 * TimedRequest with the same id is checked. If it is COMPLETED, its existing payload wins over the
 * new result: FAILED when it is a Failure, SUCCEEDED otherwise. The action code then decides
 * whether a DelayedResultHandler is built, and the request is completed through RequestDispatcher
 * with the switch-back timeout as ttl.
 */
package app.request;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.client.ConnectionMode;
import app.client.State;
import app.log.LogFailure;
import app.log.Logger;

public final class CompletionStep extends Lambda implements Function0 {
    public final Request request;
    public final Object result;
    public final RequestDispatcher dispatcher;
    public final Object fallback;
    public final String label;
    public final ForegroundTracker tracker;

    public CompletionStep(Request request, Object result, RequestDispatcher dispatcher, Object fallback, String label, ForegroundTracker tracker) {
        super(0);
        this.request = request;
        this.result = result;
        this.dispatcher = dispatcher;
        this.fallback = fallback;
        this.label = label;
        this.tracker = tracker;
    }

    @Override // Function0
    public Object invoke() {
        DelayedResultHandler delayedResultHandler = null;
        long ttl = 0;
        if (this.request.getState().isDone()) {
            Failure outcome = AppSwitchErrorsKt.errorFromSource(this.result, true);
            // Level 3 is used only for an unmarshalled failure whose origin is REMOTE; every other
            // outcome, including a null one, is logged at level 5.
            int level = (outcome == null || !outcome.isUnmarshalled() || outcome.getOrigin() != ConnectionMode.REMOTE) ? 5 : 3;
            Logger logger = this.dispatcher.getLogger();
            if (logger != null && logger.isEnabled(level)) {
                String requestLabel = this.label;
                Request request = this.request;
                Object reported = this.result;
                // When the result is null, the fallback is shown in the log instead.
                if (reported == null) {
                    reported = this.fallback;
                }
                LogFailure withTagLevel = logger.messageFailure("Request already final, ignoring result: '%s' -> %s: %s", requestLabel, request, reported);
                if (withTagLevel instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), level, withTagLevel);
                } else if (withTagLevel != null) {
                    logger.withTagLevel(logger.getTag(), level, withTagLevel);
                }
            }
            // No completion call is made in this case.
            return new Pair<>(0, null);
        }
        // A missing entry gives a null state, so the code falls to the branch where the new result
        // decides the outcome.
        TimedRequest<?> timedRequest = this.dispatcher.getRequests().getStore().getItems().get(this.request.getId());
        State state = timedRequest != null ? timedRequest.getState() : null;
        Triple<State, Object, Boolean> resolution;
        if (state == State.COMPLETED) {
            Object existing = timedRequest.getPayload();
            if (existing instanceof Failure) {
                Logger logger2 = this.dispatcher.getLogger();
                if (logger2 != null && logger2.isEnabled(3)) {
                    Failure existingFailure = (Failure) existing;
                    // The attached throwable is chosen in order. If the stored failure already
                    // contains the result, a plain message with no throwable is logged. Otherwise
                    // a Throwable result is attached. Failing that, a grouped request attaches the
                    // stored failure's error. Else nothing is attached.
                    Pair containsCheck = existingFailure.containsFailure(this.result) ? new Pair(true, null) : this.result instanceof Throwable ? new Pair(false, this.result) : this.request.hasGroup() ? new Pair(false, existingFailure.getError()) : new Pair(false, null);
                    boolean contains = (Boolean) containsCheck.component1();
                    Throwable throwable = (Throwable) containsCheck.component2();
                    LogFailure withTagLevel2 = contains ? logger2.messageFailure("Request already failed: '%s' -> %s: %s", this.label, this.request, existing) : logger2.throwableEntry(throwable, "Request already failed, ignoring failure: '%s' -> %s: %s -> %s", this.label, this.request, this.result, existing);
                    if (withTagLevel2 instanceof LogFailure) {
                        logger2.withTagFailure(logger2.getTag(), 3, withTagLevel2);
                    } else if (withTagLevel2 != null) {
                        logger2.withTagLevel(logger2.getTag(), 3, withTagLevel2);
                    }
                }
                // The preserve flag comes from hasGroup; when true it later forces action 0, so no
                // delayed handler is built.
                resolution = new Triple<>(State.FAILED, existing, Boolean.valueOf(this.request.hasGroup()));
            } else {
                if (existing == null) {
                    // A null stored payload is replaced by the fallback, the same substitution the
                    // non-completed branch uses for a null result.
                    existing = this.fallback;
                }
                Logger logger3 = this.dispatcher.getLogger();
                // Logged only when a non-null result is being discarded in favour of the earlier
                // success.
                if (logger3 != null && this.result != null && logger3.isEnabled(3)) {
                    LogFailure withTagLevel3 = logger3.throwableEntry(AppSwitchErrorsKt.asThrowable(this.result), "Request already completed, ignoring failure: '%s' -> %s: %s -> %s", this.label, this.request, this.result, existing);
                    if (withTagLevel3 instanceof LogFailure) {
                        logger3.withTagFailure(logger3.getTag(), 3, withTagLevel3);
                    } else if (withTagLevel3 != null) {
                        logger3.withTagLevel(logger3.getTag(), 3, withTagLevel3);
                    }
                }
                resolution = new Triple<>(State.SUCCEEDED, existing, Boolean.FALSE);
            }
        } else {
            // No completed entry: a null result means SUCCEEDED and anything else FAILED. The
            // carried value is the result, with the fallback standing in for null.
            resolution = new Triple<>(this.result == null ? State.SUCCEEDED : State.FAILED, this.result == null ? this.fallback : this.result, Boolean.FALSE);
        }
        State finalState = resolution.component1();
        Object existingResult = resolution.component2();
        boolean preserve = resolution.component3().booleanValue();
        // When there is no timeout, ttl stays 0, which later keeps the action at 2 instead of 3.
        Long ttlMillis = this.request.getResponse().getSwitchBackTimeout();
        if (ttlMillis != null) {
            ttl = ttlMillis;
        }
        // an action of 3 or more defers the result to a DelayedResultHandler
        int action = preserve ? 0
                : !Intrinsics.areEqual(this.label, "B") ? 1
                : this.request.getAction().isNone() ? 2
                : !RequestDispatcher.limiterOf(this.dispatcher).isAvailable() ? 1
                : CollectionsKt.firstOrNull(this.dispatcher.getScope().getSession().sortedBy(new Classifier(this.request))) != null ? 2
                : !Request.isCancellableDefault(this.request, false, 1, null) ? 1
                : ttl != 0 ? 3 : 2;
        // For example: label "B", an action that is not none, an available limiter, a session sort
        // that yields no first element, a request cancellable by default and ttl 5000 give 3. The
        // same request with ttl 0 gives 2. A grouped failure gives 0.
        if (action >= 3) {
            delayedResultHandler = new DelayedResultHandler(this.request, this.dispatcher, existingResult, this.fallback, this.result, this.tracker);
        }
        // Done states go through completeWith. Other states use the defaulted variant with null
        // for its fourth argument and mask 4. Both receive the handler, which may be null, and the
        // ttl.
        if (finalState.isDone()) {
            RequestDispatcher.completeWith(this.dispatcher, this.request, finalState, delayedResultHandler, ttl);
        } else {
            RequestDispatcher.completeWithFlags$default(this.dispatcher, this.request, finalState, null, delayedResultHandler, ttl, 4, null);
        }
        // The returned value is the one kept, which may be the stored payload or the fallback
        // rather than this.result.
        return new Pair<>(action, existingResult);
    }
}
