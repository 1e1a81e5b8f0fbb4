/*
 * Runs a start callback for a dispatched request item as a zero-argument function and tracks its
 * outcome with the shared HandlerDispatcher.INSTANCE. execute checks the item's enabled flag and
 * id first, then registers the id in the request's pending ids, casts the item to Request and
 * calls startHandler.onStart with startRequest. Whether that call returns or throws, it ends by
 * building a CallbackRecord and removing the id from the collection QueueHelper.enqueue returns.
 * It then records the stats on the session when there is one and calls reportDispatchError.
 */
package app.request;

import app.client.StartHandler;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.log.LogFailure;
import app.log.Logger;
import app.util.EnabledKt;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class ExecuteCallback extends Lambda implements Function0 {
    public final Object item;
    public final int id;
    public final Request request;
    public final boolean resumed;
    public final Handler2 session;
    public final String label;
    public final StartHandler startHandler;
    /**
     * onStart receives startRequest, not item; item is only checked and cast.
     */
    public final Request startRequest;

    public ExecuteCallback(Object item, int id, Request request, boolean resumed,
            Handler2 session, String label, StartHandler startHandler,
            Request startRequest) {
        super(0);
        this.item = item;
        this.id = id;
        this.request = request;
        this.resumed = resumed;
        this.session = session;
        this.label = label;
        this.startHandler = startHandler;
        this.startRequest = startRequest;
    }

    @Override
    public Object invoke() { execute(); return Unit.INSTANCE; }

    public final void execute() {
            boolean _enabled = EnabledKt.isEnabledOr(item, false);
        // When the item is enabled and its id is not 110, a level-5 entry carrying an
        // IllegalStateException with the dispatch scope attached is logged, and the method returns
        // before any bookkeeping. A disabled item, or id 110, runs.
        if (_enabled && id != 110) {
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Logger logger = HandlerDispatcher.getLogger(dispatcher);
            if (logger != null && logger.isEnabled(5)) {
                String itemText = item.toString();
                String requestId;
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
            // Registered before the callback so the id is in the pending deque while onStart runs;
            // a null request or deque skips this.
            ConcurrentLinkedDeque<Integer> _pi = request.getPendingIds(); if (_pi != null) _pi.add(id);
        }
        long execStart = System.currentTimeMillis();
        try {
            // fails fast if the dispatched item is not a request
            Request code = ((Request) item);
            startHandler.onStart(startRequest);
        } catch (Throwable _ex) {
            HandlerDispatcher dispatcher;
            try {
                dispatcher = HandlerDispatcher.INSTANCE;
                // A thrown callback is passed to the dispatcher with a FALSE flag and then read
                // back with takeExceptionHandler, so the record holds the dispatcher's pair.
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
                // A failure while assigning still produces the record, stats and report, then
                // rethrows assignError instead of the callback's throwable.
                throw assignError;
            }
            Pair<Throwable, Boolean> exc = dispatcher.takeExceptionHandler();
            Throwable handled = exc.component1();
            boolean wasDead = exc.component2().booleanValue();
            boolean tracing = HandlerDispatcher.isTracing(dispatcher);
            CallbackRecord rec = new CallbackRecord(id, execStart, "exec", Boolean.valueOf(tracing), resumed, _enabled, handled);
            // Integer.valueOf forces the remove(Object) overload, so the id is removed by value;
            // with a plain int a List would treat 5 as index 5.
            if (request != null) QueueHelper.enqueue(request, rec).remove(Integer.valueOf(id));
            Handler2 session = this.session; if (session != null) session.getRespStats().record(rec);
            HandlerDispatcher.reportDispatchError(dispatcher, id, handled, wasDead);
            return;
        }
        HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
        // Even after a normal return the exception pair is taken and reported, so
        // reportDispatchError runs once on each path past the guard.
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
