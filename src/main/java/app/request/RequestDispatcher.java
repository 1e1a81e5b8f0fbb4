package app.request;

import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.bridge.SnapshotKt;
import app.bridge.Version;
import app.bundle2.RequestSender;
import app.client.Callback;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Listener;
import app.client.RetryPolicy;
import app.client.StartHandler;
import app.client.State;
import app.client.Transaction2;
import app.func.Supplier2;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import app.util.Tagged;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

/**
 * The request engine one kind of listener goes through (payments: TransactionProcessor, store and login:
 * PaymentHandler). It validates a listener's call against its ParamSpec, hands it to the RequestSender of the
 * subclass, and moves the Request through its states on the request's handler thread. The steps are the small
 * lambda classes of this package (TryDispatchTask, LockedProcessTask, ResponseHandler, ...): the statics here are
 * what they call.
 */
public abstract class RequestDispatcher<A extends Listener<?>> implements ExecutionContext<A> {
    public final RequestList<A> requests;
    public final Client config;
    public final DelegatingLogger logger;
    public final Tagged monitor;
    public final ReentrantLock dispatchLock;
    public final Lazy sender;
    public String tag;

    public RequestDispatcher(RequestList<A> requests) {
        this.requests = requests;
        this.config = requests.getClient();
        this.logger = this.config.getLogger();
        this.monitor = requests.getScope();
        this.dispatchLock = new ReentrantLock();
        this.sender = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<RequestSender<A>>() {
            @Override
            public final RequestSender<A> invoke() {
                return RequestDispatcher.this.createTarget();
            }
        });
    }

    // ---- what the subclasses say about their listeners

    public abstract String describeRequest(Request request);

    public abstract Class<? extends A> getRequestClass(Version version);

    public abstract TaskResult<A> buildRequest(A listener, int sequence);

    public abstract Class<? extends A> classOf(A listener);

    public abstract int getMaxConcurrency();

    public abstract ParamSpec<A> findRecord(Class<? extends A> cls, boolean updateVersion);

    // An event the server app sends during a call: the subclasses take theirs first; any other goes to the
    // callback as it came.
    public Boolean handleCallback(Request request, Envelope envelope, Object value, Function7<? super Transaction2, ? super Envelope, Object, ? super ParamSpec.Param, ? super PersistableBundle, Object, ? super Boolean, Integer> callback) {
        callback.invoke(request, envelope, value, null, null, null, Boolean.FALSE);
        return Boolean.TRUE;
    }

    public abstract RequestSender<A> createTarget();

    public RequestOptions applyLocale(RequestOptions requestOptions, PersistableBundle bundle) {
        return requestOptions;
    }

    public boolean isExpired(Request2<?> request, long now) {
        return false;
    }

    public Failure logUnsupportedOptions(RequestOptions requestOptions, Capabilities capabilities) {
        return null;
    }

    // A failure answered by the server app for a request: the failure as it came, if it is one.
    public Failure createErrorResponse(Object source, Transaction2 transaction, Object payload, Integer requestId) {
        return source instanceof Failure ? (Failure) source : null;
    }

    // ---- state

    public final DelegatingLogger getLogger() {
        return this.logger;
    }

    public final RequestList<A> getRequests() {
        return this.requests;
    }

    @Override
    public Client getScope() {
        return this.config;
    }

    public final Client getClient() {
        return this.config;
    }

    public String getName() {
        return this.requests.getName();
    }

    @Override
    public boolean hasMoreActions() {
        return this.requests.hasMoreActions();
    }

    @Override
    public java.util.Iterator<app.client.ActionContext> iterator() {
        return this.requests.iterator();
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void showMessage(String message) {
        Logger logger = this.logger;
        if (logger != null && logger.isEnabled(4)) {
            logger.withTagLevel(logger.getTag(), 4, logger.messageFailure(message, new Object[0]));
        }
    }

    public final String keyFor(Request request) {
        return getName() + ":" + describeRequest(request);
    }

    public final Class<? extends A> lookupPayloadType(int actionId) {
        return getRequestClass(SnapshotKt.decodeKey(actionId));
    }

    // The spec of a listener's call.
    public final ParamSpec<A> getParams(A listener) {
        return findRecord(classOf(listener), false);
    }

    public final PagedList<TimedRequest<? extends A>> queryRequests(Function3 filter) {
        return this.requests.filter(filter);
    }

    public final TaskResult<A> createTask(A listener, int sequence) {
        return buildRequest(listener, sequence);
    }

    // ---- starting a call

    @Override
    public boolean shouldRetryAt(A listener, Long delay, RetryPolicy retryPolicy) {
        Callback callback = retryPolicy instanceof Callback ? (Callback) retryPolicy : null;
        StartHandler startHandler = retryPolicy instanceof StartHandler ? (StartHandler) retryPolicy : retryPolicy == null || callback != null ? null : transaction -> retryPolicy.configure((app.client.Request) transaction);
        return (Boolean) new TryDispatchTask(this.dispatchLock, this.logger, this, listener, 0, delay, callback, startHandler).get2();
    }

    public static final Handler resolveHandler(RequestDispatcher<?> dispatcher, Listener<?> listener) {
        Handler handler = dispatcher.config.getOptions().getHandler();
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public static final RequestSender getSender(RequestDispatcher<?> dispatcher) {
        return (RequestSender) dispatcher.sender.getValue();
    }

    public static final RequestSender getRequestsHolder(RequestDispatcher<?> dispatcher) {
        return getSender(dispatcher);
    }

    public static final RequestSender getCoordinator(RequestDispatcher<?> dispatcher) {
        return getSender(dispatcher);
    }

    public static final RequestSender limiterOf(RequestDispatcher<?> dispatcher) {
        return getSender(dispatcher);
    }

    // Checks the call against the server app's capabilities; null when it may go.
    public static Failure prepareDispatch(RequestDispatcher dispatcher, TaskResult validator, Listener listener, Object arg, int attempt, Object extra, Object context, boolean force, int mask, Object marker) {
        return validator == null ? new Failure(null, null, null, null, 320, Integer.valueOf(1016), 0, null, null, "unsupported: " + listener, null, null, 3535, null) : null;
    }

    // The outcome of starting a call: its Request is started (the listener's StartHandler hears of it), a failure
    // goes to the listener's callback.
    public static void startDispatch(RequestDispatcher dispatcher, Listener listener, Object arg, Long delay, Object result, boolean notify, boolean retry, int mask, Object marker) {
        if (result instanceof Request) {
            Request request = (Request) result;
            if (listener instanceof StartHandler) {
                ((StartHandler) listener).onStart(request);
            }
            dispatcher.tryProcess(request);
        } else if (listener instanceof Callback && result instanceof Failure) {
            dispatcher.dispatch(null, (Failure) result, (Callback) listener);
        } else if (listener != null && result instanceof Failure) {
            listener.handleError(dispatcher, null, (Failure) result);
        }
    }

    public final void dispatch(Request request, Failure failure, Callback callback) {
        if (callback != null) {
            callback.deliver(null, failure);
        }
    }

    // ---- the request's life on its handler

    public static void scheduleTask$default(RequestDispatcher dispatcher, Request request, int code, boolean immediate, boolean background, Function task, int mask, Object marker) {
        if ((mask & 2) != 0) {
            immediate = false;
        }
        if ((mask & 4) != 0) {
            background = false;
        }
        dispatcher.scheduleTask(request, code, immediate, background, task);
    }

    public final void scheduleTask(Request request, int code, boolean immediate, boolean background, final Function task) {
        // No request when the call failed before one was made (ResponseHandler: the bind failed).
        Handler handler = request != null ? request.getHandler() : null;
        HandlerDispatcher.INSTANCE.postDispatchTask(handler != null ? handler : resolveHandler(this, request != null ? request.getListener() : null), code, request, 0, immediate, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                run(task);
                return Unit.INSTANCE;
            }
        });
    }

    public static Object run(Function task) {
        if (task instanceof Function0) {
            return ((Function0) task).invoke();
        }
        return ((Supplier2) task).get2();
    }

    public static void dispatchTask(RequestDispatcher dispatcher, Request request, Integer code, Function task, int mask, Object marker) {
        dispatcher.scheduleTask(request, (mask & 2) != 0 || code == null ? 110 : code.intValue(), false, false, task);
    }

    public final void dispatchCallback(Request request, PendingRequest<?> pending, Function task) {
        scheduleTask(request, 110, false, false, task);
    }

    public static Date applyState$default(RequestDispatcher dispatcher, Request request, State state, Failure failure, Object extra, int mask, Object marker) {
        return transitionWithCheck(dispatcher, request, state, failure, null, extra, mask | 8, marker);
    }

    public static Date transitionWithCheck(RequestDispatcher dispatcher, Request request, State state, Failure failure, StaleCheck check, Object extra, int mask, Object marker) {
        if (check != null && Boolean.TRUE.equals(check.resolveStale(null, false, request.getState().isDone()))) {
            return new Date(request.getCreatedMillis());
        }
        request.setState(state);
        dispatcher.updateStates(request, failure);
        return new Date();
    }

    public final void updateStates(Request request, Failure failure) {
        if (failure != null) {
            request.updateStatus(failure.getMessage());
        }
    }

    public final Pair<Boolean, Failure> acquireLock(Request request, int code, String message, boolean force) {
        Failure failure = new Failure(null, null, null, null, 320, Integer.valueOf(code), 0, null, null, message, null, null, 3535, null);
        return new Pair<>(Boolean.valueOf(abortDispatch(request, failure, force)), failure);
    }

    public final boolean abortDispatch(Request request, Failure failure, boolean force) {
        if (request.getState().isDone() && !force) {
            return false;
        }
        // The sender drops it (an answer still coming is not delivered) and the listener hears of the failure.
        return getRequestsHolder(this).abort(request, failure) | completeWithFailure(request, failure);
    }

    public final boolean dispatchLocked(Request request, Failure failure) {
        this.dispatchLock.lock();
        try {
            return completeWithFailure(request, failure);
        } finally {
            this.dispatchLock.unlock();
        }
    }

    public final boolean completeWithFailure(Request request, Failure failure) {
        if (request.getState().isDone()) {
            return false;
        }
        applyState$default(this, request, State.FAILED, failure, null, 12, null);
        reportResult(this, request, failure, resolveCallback(request));
        return true;
    }

    public static Callback resolveCallback(Request request) {
        Listener<?> listener = request.getListener();
        return listener instanceof Callback ? (Callback) listener : null;
    }

    public final void awaitRequestOptions(Request request, RequestOptions options) {
        request.setRequestTime(Long.valueOf(System.currentTimeMillis()));
    }

    public final boolean enforceBackgroundLimit(Request request, int code, long timeoutMillis) {
        return request.hasElapsed(timeoutMillis, java.util.concurrent.TimeUnit.MILLISECONDS) && acquireLock(request, code, "timeout", false).getFirst().booleanValue();
    }

    public final boolean tryProcess(Request request) {
        if (request.getState() != State.CREATED) {
            return false;
        }
        executeRequest(request.requestCode, request, null);
        return true;
    }

    public final void executeRequest(Long requestCode, Request request, Object argument) {
        scheduleTask(request, 350, false, false, new LockedProcessTask(this.dispatchLock, this.logger, this, request));
    }

    // The listener's answer to a message of the server app during the request (JobRunTask): it goes back as the
    // reply to that message; only a request that failed or was aborted meanwhile gives a failure.
    public static Failure executeRequest(RequestDispatcher dispatcher, Request request, int attempt, Object argument, ParamSpec.Param param) {
        return findFailure(dispatcher, request, 0, null, null, 14, null);
    }

    public static Failure resolveFailure(RequestDispatcher dispatcher, Request request, int attempt, Object context, ParamSpec.Param param) {
        return executeRequest(dispatcher, request, attempt, context, param);
    }

    public static void launchJob(RequestDispatcher dispatcher, Request request, Envelope envelope, Object argument, JobRunTask task) {
        dispatcher.handleCallback(request, envelope, argument, task);
    }

    public static Failure findFailure(RequestDispatcher dispatcher, Transaction2 request, int code, Object arg, Object extra, int mask, Object marker) {
        if ((mask & 2) != 0) {
            code = 0;
        }
        Request r = (Request) request;
        return r.getState() == State.ABORTED || r.getState() == State.FAILED
                ? new Failure(null, null, null, null, 320, Integer.valueOf(code), 0, null, null, "state: " + r.getState(), null, null, 3535, null) : null;
    }

    public static Failure checkRequest(RequestDispatcher dispatcher, Request request) {
        return findFailure(dispatcher, request, 0, null, null, 14, null);
    }

    public static void prepareRequest(RequestDispatcher dispatcher, Request request) {
        request.setRequestTime(Long.valueOf(System.currentTimeMillis()));
    }

    // The server app's answer (event: its envelope, state: the value the codec read or its failure) reaches the
    // listener on the request's handler.
    public final void runAndDispatch(final Request request, Object event, final Object state) {
        applyState$default(this, request, state instanceof Failure ? State.FAILED : State.COMPLETED, null, null, 12, null);
        scheduleTask(request, 110, false, false, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                reportResult(RequestDispatcher.this, request, state, resolveCallback(request));
                return Unit.INSTANCE;
            }
        });
    }

    public static void finishRequest$default(RequestDispatcher dispatcher, Transaction2 transaction, Object arg, Failure failure, boolean notify, Object extra, boolean cancelled, boolean retry, int mask, Object marker) {
        Request request = (Request) transaction;
        if (retry) {
            dispatcher.executeRequest(request.requestCode, request, extra);
        } else if (failure != null) {
            dispatcher.completeWithFailure(request, failure);
        }
    }

    public static void completeWith(RequestDispatcher dispatcher, Request request, State state, DelayedResultHandler handler, long delay) {
        completeWithFlags$default(dispatcher, request, state, null, handler, delay, 0, null);
    }

    public static void completeWithFlags$default(RequestDispatcher dispatcher, Request request, State state, Failure failure, DelayedResultHandler handler, long delay, int mask, Object marker) {
        applyState$default(dispatcher, request, state, failure, null, 12, null);
        if (handler != null) {
            dispatcher.scheduleTask(request, 110, delay <= 0, false, handler);
        }
    }

    public static void completeRequest$default(RequestDispatcher dispatcher, Request request, int code, long delay, int mask, Object marker) {
        applyState$default(dispatcher, request, State.COMPLETED, null, null, 12, null);
    }

    public static void completeRequest(RequestDispatcher dispatcher, Failure failure, boolean notify, long since) {
        if (notify) {
            dispatcher.showMessage(failure.getMessage());
        }
    }

    public static void rescheduleWithDelay(RequestDispatcher dispatcher, Failure failure, boolean notify, long delay) {
        completeRequest(dispatcher, failure, notify, delay);
    }

    public static void finishDelayed(RequestDispatcher dispatcher, Request request, Object value, Object fallback, Object result, boolean cancellable) {
        reportResult(dispatcher, request, value != null ? value : fallback, resolveCallback(request));
    }

    public static void reportFailure(RequestDispatcher dispatcher, Request request, StartHandler handler) {
        Failure failure = findFailure(dispatcher, request, 0, null, null, 14, null);
        if (handler != null) {
            handler.onStart(request);
        }
    }

    public static void reportResult(RequestDispatcher dispatcher, Request request, Object result, Callback callback) {
        if (callback != null) {
            if (result instanceof Failure) {
                callback.deliver(null, (Failure) result);
            } else {
                callback.deliver(result, null);
            }
        } else if (request != null && result instanceof Failure) {
            request.getListener().handleError(dispatcher, request, (Failure) result);
        } else if (request != null && result != null) {
            ((Listener) request.getListener()).accept(request, result);
        }
    }

    // Runs the handler for a message that asks the listener for more (a card, an amount, ...) with the param the
    // request's spec declares for its id; false when it declares none.
    public final boolean tryDispatch(Request request, Version id, Object context, int code, Function2 handler) {
        Object param = request.getAction().takeValue(request, id, context);
        if (!(param instanceof ParamSpec.Param) || context == null) {
            return false;
        }
        handler.invoke(param, context);
        return true;
    }
}
