package payment.transaction;

import app.request.CallValidator;
import app.request.RequestFilter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import payment.request.Payload;

/**
 * Sale filter updater. The first validator argument is the sale amount, and its presence sets the
 * options default.
 */
public final class CardPresenceOptionsUpdater extends Lambda<RequestFilter> implements Function2<CallValidator<Payload<?>>, RequestFilter, RequestFilter> {
    public static final CardPresenceOptionsUpdater INSTANCE = new CardPresenceOptionsUpdater();

    public CardPresenceOptionsUpdater() {
        super(2);
    }

    @Override
    public final RequestFilter invoke(CallValidator<Payload<?>> callValidator, RequestFilter reduce) {
        return RequestFilter.withOptionsDefault$default(reduce, callValidator.arguments[0] != null, false, 2, null);
    }
}
