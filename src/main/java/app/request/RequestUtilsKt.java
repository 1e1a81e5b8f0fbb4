/*
 * Small request helpers: two codeFor overloads that reduce to computeCode, an unchecked cast from
 * ExecutionContext to a RequestDispatcher, a run-under-lock helper, and a message formatter built
 * on ObjectDescriptionsKt.
 */
package app.request;

import app.bridge.Envelope;
import app.bridge.Version;

import app.client.ExecutionContext;
import app.client.Listener;
import app.client.State;

import app.bundle2.StatusCodes;

import app.util.ObjectDescriptionsKt;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.locks.ReentrantLock;

public final class RequestUtilsKt {

    public static final int codeFor(Request request, Envelope msg, boolean trace) {
        // The envelope's id is the Version handed to computeCode.
        return computeCode(request, msg.getId(), trace);
    }

    public static final int codeFor(Request request, Version message, boolean trace) {
        return computeCode(request, message, trace);
    }

    public static final <A extends Listener<?>, M extends RequestDispatcher<A>> M castRequest(ExecutionContext<A> executionContext) {
        // Generic types are erased, so this cast is not checked here; a wrong type fails later,
        // where the result is used as a RequestDispatcher.
        return (M) executionContext;
    }

    public static final <T> T runOn$factory(ReentrantLock reentrantLock, Function0<? extends T> body) {
        // lock() waits without limit, unlike the fetch actions' one-second tryLock; the finally
        // block unlocks even when the body throws.
        reentrantLock.lock();
        try {
            return body.invoke();
        } finally {
            reentrantLock.unlock();
        }
    }

    public static final String formatMessage(Listener<?> listener, String msg, Long interval, String str) {
        return ObjectDescriptionsKt.describe$default(listener, ClassUtils.prefixFirstLetter(HandlerDispatcher.INSTANCE.findCurrentSink(), msg), null, new Object[]{interval, str}, false, 8, null);
    }

    // Terminal requests and messages of the API version get the higher pair of levels
    public static final int computeCode(Request request, Version message, boolean trace) {
        State state;
        // A terminal request wins before the message is looked at. Example: a non-terminal request
        // with a null message and trace true gives 5, while the same request with a message whose
        // major matches codeThirty gives 7.
        if (request == null || (state = request.state) == null || !state.isTerminal()) {
            if (message == null) {
                return trace ? 5 : 4;
            }
            int major = message.major;
            if (major != StatusCodes.codeThirty.major) {
                return trace ? 5 : 4;
            }
        }
        return trace ? 7 : 6;
    }
}
