/*
 * Pending request typed to Money2 that fixes the base-class settings and passes through the
 * caller's request and six-argument handler.
 */
package payment.transaction;

import app.bridge.Envelope;
import app.client.Listener;
import app.client.Transaction2;
import app.event.Money2;
import app.request.PendingRequest;
import app.request.Request;
import kotlin.jvm.functions.Function6;

public final class PaymentFlowConfig extends PendingRequest<Money2> {
    public PaymentFlowConfig(Request request, Function6<? super PendingRequest<Money2>, ? super Transaction2, ? super Envelope, ? super Money2, Object, ? super Boolean, Integer> handler) {
        super(Money2.class, 200, false, 15000L, request, handler);
    }
}
