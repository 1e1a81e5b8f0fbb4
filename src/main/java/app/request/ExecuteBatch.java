/*
 * Runs one step callback for a dispatched item as a zero-argument function and records how it
 * went. invoke delegates to execute, which first checks the item's enabled flag against the id and
 * may only log and return. Otherwise it adds the id to the request's pending ids, casts the item
 * to Listener and calls chainedHandler.onStep. Success and failure both end in the same
 * bookkeeping through HandlerDispatcher.INSTANCE: a CallbackRecord is built, the id is removed
 * from what QueueHelper.enqueue returns, the session's stats record it, and reportDispatchError is
 * called.
 */
package app.request;

import app.client.ChainedHandler;
import app.client.Listener;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class ExecuteBatch extends Lambda implements Function0 {
    public final Object item;
    public final int id;
    public final Request request;
    public final boolean resumed;
    public final Handler2 session;
    public final String label;
    public final ChainedHandler chainedHandler;
    public final RequestDispatcher requestDispatcher;
    public final Long timeout;
    public final Object payload;

    public ExecuteBatch(Object item, int id, Request request, boolean resumed,
            Handler2 session, String label, ChainedHandler chainedHandler,
            RequestDispatcher requestDispatcher, Long timeout, Object payload) {
        super(0);
        this.item = item;
        this.id = id;
        this.request = request;
        this.resumed = resumed;
        this.session = session;
        this.label = label;
        this.chainedHandler = chainedHandler;
        this.requestDispatcher = requestDispatcher;
        this.timeout = timeout;
        this.payload = payload;
    }

    @Override
    public Object invoke() { execute(); return Unit.INSTANCE; }

    public final void execute() {
            boolean _enabled = EnabledKt.isEnabledOr(item, false);
        // An enabled item whose id is not 110 is logged at level 5 and skipped, with no pending
        // id, record or report. For example, an enabled item with id 7 returns here, while a
        // disabled item or id 110 goes on to run.
        if (_enabled && id != 110) {
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Logger logger = HandlerDispatcher.getLogger(dispatcher);
            if (logger != null && logger.isEnabled(5)) {
                String itemText = item.toString();
                String requestId;
                // The log message falls back to the item's text when there is no request or the
                // request id is null.
                if (request == null || (requestId = request.getId()) == null) {
                    requestId = itemText;
                }
                String msg = "!dispatch: " + label + " ~ " + requestId;
                LogFailure _f = logger.throwableEntry(
                    ((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(msg, null), HandlerDispatcher.getDispatchScope(dispatcher))),
                    new StringBuilder().append("Cannot dispatch, disposed: ").append("%s ~ %s").toString(),
                    label, itemText
                );
                if (_f instanceof LogFailure) logger.withTagFailure(logger.getTag(), 5, _f);
                else if (_f != null) logger.withTagLevel(logger.getTag(), 5, _f);
            }
            return;
        }
        if (request != null) {
            // The id is added before the handler runs, so it sits in the pending deque for the
            // whole call; a null request or deque skips this.
            ConcurrentLinkedDeque<Integer> _pi = request.getPendingIds(); if (_pi != null) _pi.add(id);
        }
        // Taken before the call and stored as the start time in every CallbackRecord below.
        long execStart = System.currentTimeMillis();
        try {
            // fails fast if the dispatched item is not a listener
            Listener code = ((Listener) item);
            chainedHandler.onStep(requestDispatcher, timeout, null, payload);
        } catch (Throwable _ex) {
            HandlerDispatcher dispatcher;
            try {
                dispatcher = HandlerDispatcher.INSTANCE;
                // The throwable is handed to the dispatcher paired with FALSE; the record below
                // uses the pair read back by takeExceptionHandler, not _ex directly.
                HandlerDispatcher.assignExceptionHandler(dispatcher, TuplesKt.to(_ex, Boolean.FALSE));
            } catch (Throwable assignError) {
                HandlerDispatcher current = HandlerDispatcher.INSTANCE;
                Pair<Throwable, Boolean> exc = current.takeExceptionHandler();
                Throwable handled = exc.component1();
                boolean wasDead = exc.component2().booleanValue();
                boolean tracing = HandlerDispatcher.isTracing(current);
                CallbackRecord rec = new CallbackRecord(id, execStart, "exec", Boolean.valueOf(tracing), resumed, _enabled, handled);
                if (request != null) QueueHelper.enqueue(request, rec).remove(Integer.valueOf(id));
                Handler2 session = this.session; if (session != null) session.getRespStats().record(rec);
                HandlerDispatcher.reportDispatchError(current, id, handled, wasDead);
                // If handing over the throwable fails, the same bookkeeping still runs with a
                // fresh INSTANCE. assignError is then rethrown, so the caller sees that error
                // instead of the handler's.
                throw assignError;
            }
            Pair<Throwable, Boolean> exc = dispatcher.takeExceptionHandler();
            Throwable handled = exc.component1();
            boolean wasDead = exc.component2().booleanValue();
            boolean tracing = HandlerDispatcher.isTracing(dispatcher);
            CallbackRecord rec = new CallbackRecord(id, execStart, "exec", Boolean.valueOf(tracing), resumed, _enabled, handled);
            // Boxing the id selects remove(Object). If the returned collection is a List,
            // remove(3) would drop the element at index 3, while the boxed form drops the element
            // equal to 3.
            if (request != null) QueueHelper.enqueue(request, rec).remove(Integer.valueOf(id));
            Handler2 session = this.session; if (session != null) session.getRespStats().record(rec);
            HandlerDispatcher.reportDispatchError(dispatcher, id, handled, wasDead);
            return;
        }
        HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
        // The success path also takes the exception pair and calls reportDispatchError, so every
        // run past the guard reports with whatever cause and flag the dispatcher returns.
        Pair<Throwable, Boolean> handled = dispatcher.takeExceptionHandler();
        Throwable cause = handled.component1();
        boolean wasDead = handled.component2().booleanValue();
        boolean tracing = HandlerDispatcher.isTracing(dispatcher);
        CallbackRecord rec = new CallbackRecord(id, execStart, "exec", Boolean.valueOf(tracing), resumed, _enabled, cause);
        if (request != null) QueueHelper.enqueue(request, rec).remove(Integer.valueOf(id));
        Handler2 session = this.session;
        if (session != null) session.getRespStats().record(rec);
        HandlerDispatcher.reportDispatchError(dispatcher, id, cause, wasDead);
    }
}
