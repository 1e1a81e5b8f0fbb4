/*
 * Turns an incoming payload into a typed request object: an Action is resolved to its request
 * interface and wrapped in the matching class, while other payloads pass through. It also holds
 * the shared default amount.
 */
package payment.transaction;

import payment.request.AuthRequest;
import payment.request.BalanceRequest;
import payment.request.ErrorRequest;
import payment.request.ItemsRequest;
import payment.request.Payload;
import payment.request.PaymentReference;
import payment.request.RefundRequest;
import payment.request.SaleRequest;
import payment.request.TokenRequest;
import payment.request.VoidRequest;
import app.client.Action;
import app.client.ExecutionContext;
import app.event.Money2;
import app.request.RequestUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDefaults {
    /**
     * A single shared instance with amount -1, handed to PaymentRequest2 when its first argument
     * is missing.
     */
    public static final Money2 DEFAULT_AMOUNT = new Money2(-1L, "DKK");

    // default amount
    public static Money2 getDefaultAmount() {
        return DEFAULT_AMOUNT;
    }

    // resolve payload
    public static Payload<?> resolve(Payload<?> payload, ExecutionContext<Payload<?>> ctx) {
        if (payload instanceof Action) {
            Action action = (Action) payload;

            // resolve action type
            Class actionType = action.resolveActionType((ExecutionContext) RequestUtilsKt.castRequest(ctx));
            // Matching is by exact class equality, so a subtype of these interfaces falls through;
            // the pairings include VoidRequest to PaymentRequest2, AuthRequest to
            // RequestIdRequest, ItemsRequest to ReceiptRequest and TokenRequest to StatusRequest.
            if (Intrinsics.areEqual(actionType, SaleRequest.class)) {
                return new AuthorizationRequest(action);
            } else if (Intrinsics.areEqual(actionType, VoidRequest.class)) {
                return new PaymentRequest2(action);
            } else if (Intrinsics.areEqual(actionType, RefundRequest.class)) {
                return new RefundRequestImpl(action);
            } else if (Intrinsics.areEqual(actionType, AuthRequest.class)) {
                return new RequestIdRequest(action);
            } else if (Intrinsics.areEqual(actionType, PaymentReference.class)) {
                return new TransactionRequestId(action);
            } else if (Intrinsics.areEqual(actionType, ItemsRequest.class)) {
                return new ReceiptRequest(action);
            } else if (Intrinsics.areEqual(actionType, BalanceRequest.class)) {
                return new BalanceRequestImpl(action);
            } else if (Intrinsics.areEqual(actionType, ErrorRequest.class)) {
                return new ErrorRequestImpl(action);
            } else if (Intrinsics.areEqual(actionType, TokenRequest.class)) {
                return new StatusRequest(action);
            } else {
                // An Action whose resolved type matches none of the nine interfaces yields null,
                // so callers must handle a null result.
                return null;
            }
        } else {
            return payload;
        }
    }
}
