/*
 * Keeps per-thread dispatch state and posts callbacks to Android handlers or runs them inline.
 * postDispatchTask wraps a callback in a DispatchTask and posts it. dispatch instead runs the
 * callback inline when the caller is already inside a dispatch on that handler's thread, and
 * otherwise returns the handler for posting. Three thread-locals hold the running handler, the
 * packed callback id and priority, and a pending throwable with a log flag. Dispatch tasks set and
 * clear the first two around each callback; the third is consumed by takeExceptionHandler and
 * rethrown by reportDispatchError.
 */
package app.request;

import app.client.ClientOptions;
import app.event.AidConfig;
import app.event.Framework;
import app.log.LogFailure;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import app.util.EnabledKt;
import app.util.HandlerKt;
import app.util.ObjectDescriptionsKt;

import android.os.Handler;
import android.os.Looper;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerDispatcher {
    public static final HandlerDispatcher INSTANCE = new HandlerDispatcher();
    /**
     * Set by the dispatch tasks only while a callback runs on this thread, then removed.
     */
    public static final ThreadLocal<Handler> currentHandler = new ThreadLocal<>();
    // Low 32 bits: callback id, high 32 bits: priority.
    public static final ThreadLocal<Long> tokens = new ThreadLocal<>();
    /**
     * Returned by takeExceptionHandler when nothing is pending: no throwable, no logging.
     */
    public static final Pair<Throwable, Boolean> defaultCallback = TuplesKt.to(null, Boolean.FALSE);
    /**
     * Pending throwable and whether to log it, filled by assignExceptionHandler.
     */
    public static final ThreadLocal<Pair<Throwable, Boolean>> exceptionHandlers = new ThreadLocal<>();

    /**
     * Mask bits: 1 clears the callback id, 2 clears the request, and 4 sets z to true.
     */
    public static Handler dispatch$default(HandlerDispatcher handlerDispatcher, Handler handler, Integer num, Request request, boolean z, Function0 function0, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        if ((i & 2) != 0) {
            request = null;
        }
        if ((i & 4) != 0) {
            z = true;
        }
        return handlerDispatcher.dispatch(handler, num, request, z, function0);
    }

    public static final Client getDispatchScope(HandlerDispatcher handlerDispatcher) {
        return handlerDispatcher.getScope();
    }

    public static final Integer storeTokens(HandlerDispatcher handlerDispatcher, Integer num, Integer num2) {
        return handlerDispatcher.putTokens(num, num2);
    }

    public static final ThreadLocal getTokenStore() {
        return tokens;
    }

    public static final void reportDispatchError(HandlerDispatcher handlerDispatcher, int i, Throwable th, boolean z) {
        handlerDispatcher.reportDispatchError(i, th, z);
    }

    public static final void assignExceptionHandler(HandlerDispatcher handlerDispatcher, Pair pair) {
        handlerDispatcher.assignExceptionHandler(pair);
    }

    /**
     * Mask bits: 2 clears the request, 4 sets priority 0, and 8 sets force to true; the handler
     * and id are always passed as given.
     */
    public static void postDispatchTask$default(HandlerDispatcher handlerDispatcher, Handler handler, int i, Request request, int i2, boolean z, Function0 function0, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            request = null;
        }
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        if ((i3 & 8) != 0) {
            z = true;
        }
        handlerDispatcher.postDispatchTask(handler, i, request, i2, z, function0);
    }

    public static final boolean checkHandlerThread(HandlerDispatcher handlerDispatcher, Handler handler) {
        return handlerDispatcher.isOnHandlerThread(handler);
    }

    public static final ThreadLocal getHandlerStore() {
        return currentHandler;
    }

    public static final DelegatingLogger getLogger(HandlerDispatcher handlerDispatcher) {
        return handlerDispatcher.getLogger();
    }

    public static final boolean isTracing(HandlerDispatcher handlerDispatcher) {
        return handlerDispatcher.isTracing();
    }

    /**
     * Runs the callback right away when already on the current dispatch handler's thread and
     * returns null; otherwise returns the handler so the caller can post to it.
     */
    public final Handler dispatch(Handler handler, Integer num, Request request, boolean z, Function0<Unit> function0) {
        if (!Intrinsics.areEqual(handler, getCurrentHandler()) || !isOnHandlerThread(handler)) {
            return handler;
        }
        // A request flagged true is dropped unless z is set; null is still returned, so the caller
        // does not post it either.
        if (!EnabledKt.isEnabledOr(request, false) || z) {
            if (num != null) {
                int intValue = num.intValue();
                Handler2 handler2 = handler instanceof Handler2 ? (Handler2) handler : null;
                // A Handler2 that is not running gets the callback with no thread rename.
                if (handler2 != null && !handler2.isRunning()) {
                    function0.invoke();
                } else {
                    // Same name form as DispatchTask, for example "7-r1", but without the "!"
                    // suffix, since the thread is already correct.
                    String str = request == null ? String.valueOf(intValue) : intValue + "-" + request.getId();
                    String name;
                    if (handler2 == null || (name = handler2.getName()) == null) {
                        name = "dispatch-thread";
                    }
                    HandlerKt.withRenamedThread$default(str, "" + name, false, new CallbackWrapper(function0), 4, null);
                }
            } else {
                function0.invoke();
            }
        }
        return null;
    }

    /**
     * Writes only when both values are present, and otherwise keeps the earlier tokens; callback 7
     * with priority 2 stores 8589934599.
     */
    public final Integer putTokens(Integer num, Integer num2) {
        if (num != null && num2 != null) {
            tokens.set((long) num2.intValue() << 32 | num.intValue());
        }
        return num;
    }

    /**
     * A null throwable returns silently. Otherwise it logs at level 5 when z is set and then
     * throws th. The catch rethrows through sneakyThrow, so checked throwables leave unwrapped,
     * and so does a throwable raised by the logger itself.
     */
    public final void reportDispatchError(int i, Throwable th, boolean z) {
        try {
            if (th != null) {
                Logger logger = INSTANCE.getLogger();
                if (logger != null && z && logger.isEnabled(5)) {
                    LogFailure messageFailure = logger.messageFailure("Raising suppressed dispatch exception: %s -> %s", i, th);
                    if (!(messageFailure instanceof LogFailure)) {
                        if (messageFailure != null) {
                            logger.withTagLevel(logger.getTag(), 5, messageFailure);
                        }
                    } else {
                        logger.withTagFailure(logger.getTag(), 5, messageFailure);
                    }
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void assignExceptionHandler(Pair<? extends Throwable, Boolean> pair) {
        // A null throwable clears the pending slot instead of storing an empty pair.
        if (pair.getFirst() == null) {
            exceptionHandlers.remove();
        } else {
            exceptionHandlers.set((Pair<Throwable, Boolean>) pair);
        }
    }

    public final void postDispatchTask(Handler handler, int i, Request request, int i2, boolean z, Function0<Unit> function0) {
        Handler2 handler2 = handler instanceof Handler2 ? (Handler2) handler : null;
        // The closed state and post time are captured when posting, not when the task later runs.
        boolean z2 = handler2 != null && handler2.isClosed();
        long currentTimeMillis = System.currentTimeMillis();
        // Label from ThreadLabels with its flag set to true, used in the task's log entries.
        String label = ThreadLabels.INSTANCE.formatLabel(Integer.valueOf(i), true);
        HandlerKt.postOrRun$default(handler, false, null, null, new DispatchTask(handler, request, handler2, i, currentTimeMillis, z2, z, i2, function0, label), 7, null);
    }

    public final DelegatingLogger getLogger() {
        Client scope = getScope();
        DelegatingLogger stats = scope != null ? scope.getStats() : null;
        // The client stats logger wins when its delegate is enabled at level 3. Otherwise the same
        // stats value, possibly null, is returned only when a keyed framework sink exists; with no
        // client, both checks fail and the result is null.
        if (stats != null && stats.delegate.isEnabled(3)) {
            return stats;
        }
        Framework findCurrentSink = findCurrentSink();
        if (findCurrentSink != null) {
            return stats;
        }
        return null;
    }

    public final Framework findCurrentSink() {
        ClientOptions options;
        AidConfig credentials;
        Client scope = getScope();
        // Walks client, options, credentials and framework; any null link gives null, as does a
        // framework that ClassUtils.isKeyed rejects.
        if (scope != null && (options = scope.getOptions()) != null && (credentials = options.getCredentials()) != null) {
            Framework current = credentials.getFramework();
            if (current != null && ClassUtils.isKeyed(current)) {
                return current;
            }
        }
        return null;
    }

    public final Client getScope() {
        return ClientHolder.current;
    }

    public final boolean isTracing() {
        ClientManager session;
        Client scope = getScope();
        // False when there is no client or no session.
        if (scope != null && (session = scope.getSession()) != null) {
            return session.isActive();
        }
        return false;
    }

    public final boolean isOnHandlerThread(Handler handler) {
        Handler2 handler2 = handler instanceof Handler2 ? (Handler2) handler : null;
        // For a Handler2 the answer is its isClosing() value. For other handlers the looper is
        // compared with this thread's, so a null handler on a thread without a looper counts as
        // matching.
        return handler2 != null ? handler2.isClosing() : Intrinsics.areEqual(handler != null ? handler.getLooper() : null, Looper.myLooper());
    }

    public final Pair<Throwable, Boolean> takeExceptionHandler() {
        ThreadLocal<Pair<Throwable, Boolean>> threadLocal = exceptionHandlers;
        // Removed on read, so each stored throwable is reported once.
        Pair<Throwable, Boolean> pair = threadLocal.get();
        if (pair != null) {
            threadLocal.remove();
        }
        return pair != null ? pair : defaultCallback;
    }

    @Override
    public String toString() {
        Pair<Throwable, Boolean> pair = exceptionHandlers.get();
        Throwable throwable = pair != null ? pair.getFirst() : null;
        // Describes the current handler, the callback id and the pending throwable; the last
        // argument is true when a throwable is pending.
        return ObjectDescriptionsKt.describe(this, new Object[]{getCurrentHandler(), getTokenLow(), throwable}, throwable != null);
    }

    public final Handler getCurrentHandler() {
        return currentHandler.get();
    }

    public final Integer getTokenLow() {
        Long l = tokens.get();
        if (l != null) {
            // The int cast keeps the low 32 bits, which hold the callback id.
            return Integer.valueOf((int) l.longValue());
        }
        return null;
    }

    public final Pair<Integer, Integer> getTokenPair() {
        Pair<Integer, Integer> of;
        Long l = tokens.get();
        if (l != null) {
            long longValue = l.longValue();
            // Splits the packed value back: 8589934599 gives (7, 2), with the callback id first
            // and the priority taken from the high bits.
            of = TuplesKt.to(Integer.valueOf((int) longValue), Integer.valueOf((int) (longValue >> 32)));
        } else {
            of = null;
        }
        return of;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so any throwable escapes; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
