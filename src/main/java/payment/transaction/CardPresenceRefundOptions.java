/*
 * Stateless singleton that derives a request filter from a task result and an incoming filter; the
 * processor's refund parameter spec installs it as that spec's options function.
 */
package payment.transaction;

import app.request.TaskResult;
import app.request.RequestFilter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import payment.request.Payload;

public final class CardPresenceRefundOptions extends Lambda<RequestFilter> implements Function2<TaskResult<Payload<?>>, RequestFilter, RequestFilter> {
    public static final CardPresenceRefundOptions INSTANCE = new CardPresenceRefundOptions();

    public CardPresenceRefundOptions() {
        super(2);
    }

    @Override
    public final RequestFilter invoke(TaskResult<Payload<?>> callValidator, RequestFilter reduce) {
        // The options flag is true exactly when the task result's first argument slot is non-null,
        // and the incoming filter supplies every other setting.
        return RequestFilter.withOptions$default(reduce, callValidator.arguments[0] != null, false, 2, null);
    }
}
