/*
 * Adapts an Action to the Listener, ChainedHandler and HandlerProvider interfaces. Each callback
 * is forwarded, with its arguments unchanged, to a differently named method of the wrapped action;
 * for example, accept goes to onRollback and onStep to onRetry. The wrapper holds no state beyond
 * the action, so its handler, target class, mask, size and text all come from that action.
 * onSuccess is the one path that reshapes data: it unwraps list results and adds the pending
 * request's priority.
 */
package app.request;

import android.os.Handler;

import app.client.Action;
import app.client.ChainedHandler;
import app.client.ChunkedListKt;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.HandlerProvider;
import app.client.Listener;
import app.client.Response2;
import app.client.Transaction2;

import kotlin.Pair;
import kotlin.TuplesKt;

public class RequestTargetWrapper<R> implements Listener<R>, ChainedHandler, HandlerProvider {

    public final Action wrapped;

    public RequestTargetWrapper(Action action) {
        this.wrapped = action;
    }

    @Override
    public Handler getHandler() {
        Action action = this.wrapped;
        HandlerProvider handlerProvider = action instanceof HandlerProvider ? (HandlerProvider) action : null;
        // Null when the action does not provide a handler.
        return handlerProvider != null ? handlerProvider.getHandler() : null;
    }

    public final Pair<Integer, Integer> getMaskAndSize() {
        // Pairs the action's mask and size, in that order.
        return TuplesKt.to(this.wrapped.getMask(), this.wrapped.getSize());
    }

    public final Class<? extends Listener<?>> getTargetClass() {
        Class actionType = this.wrapped.getActionType();
        // Falls back to Listener.class when the action declares no type.
        return actionType == null ? (Class) Listener.class : actionType;
    }

    public final Action getWrapped() {
        return this.wrapped;
    }

    @Override
    public void handleError(ExecutionContext<?> executionContext, Transaction2 transaction2, ErrorInfo errorInfo) {
        this.wrapped.onDispatch(executionContext, transaction2, errorInfo);
    }

    @Override
    public final void onResponse(Transaction2 transaction2, Response2 response2) {
        this.wrapped.onResponseCheck(transaction2, response2);
    }

    @Override
    public void accept(Transaction2 transaction2, R r) {
        this.wrapped.onRollback(transaction2, r);
    }

    @Override
    public final void onStart(Transaction2 transaction2) {
        this.wrapped.onBegin(transaction2);
    }

    @Override
    public final void onFinish(Transaction2 transaction2, boolean z, ErrorInfo errorInfo) {
        this.wrapped.onValidate(transaction2, z, errorInfo);
    }

    @Override
    public final void onWarning(Transaction2 transaction2, String str) {
        this.wrapped.onLabel(transaction2, str);
    }

    @Override
    public final void onStep(ExecutionContext executionContext, Long l, Transaction2 transaction2, Object obj) {
        this.wrapped.onRetry(executionContext, l, transaction2, obj);
    }

    public final void onSuccess(Transaction2 transaction2, Object obj, Listener.Filter<? extends Object> filter) {
        // The filter must be a PendingRequest; any other type fails here with a
        // ClassCastException. Its priority and the request itself are passed on with the result
        // and the cursor.
        PendingRequest request = (PendingRequest) filter;
        // A ReadOnlyList is unwrapped to its list, but the cursor is still taken from the
        // original object.
        Object result = obj instanceof ReadOnlyList ? ((ReadOnlyList) obj).getList() : obj;
        this.wrapped.onFilter(transaction2, result, ChunkedListKt.getCursorOf(obj), request.getPriority(), request);
    }

    @Override
    public String toString() {
        // Describes itself as the wrapped action.
        return this.wrapped.toString();
    }
}
