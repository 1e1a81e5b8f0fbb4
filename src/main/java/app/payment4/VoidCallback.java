/*
 * Asks the card client to void a transaction identified by the "hostTransId" param and reports the
 * outcome to CardPaymentHandler as a VOID result.
 */
package app.payment4;

import kotlin.jvm.internal.Intrinsics;

import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Request;

import app.event.Transaction2;

import payment.request.ErrorRequest;

import net.jalvovia.Logger;

import java.util.Map;

public final class VoidCallback implements ErrorRequest {
    final CardPaymentHandler handler;
    private final String hostTransactionId;

    VoidCallback(Map<String, String> params, CardPaymentHandler handler) {
        this.handler = handler;
        // Unlike ChargeCallback, nothing is checked here, so a missing hostTransId leaves the
        // token null.
        this.hostTransactionId = params.get("hostTransId");
    }

    @Override
    public void accept(app.client.Transaction2 request, Transaction2 result) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(result, "result");
        CardPaymentHandler.notifyResult(this.handler, true, CardPaymentHandler.Companion.OperationType.VOID, result);
    }

    @Override
    public void handleError(ExecutionContext<?> manager, app.client.Transaction2 request, ErrorInfo failure) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(failure, "failure");
        Logger.error("Void operation failed", failure.getError());
        // Any Transaction2 attached to the failure is forwarded; without one, only type and status
        // reach the receiver.
        Transaction2 transaction = failure.get(Transaction2.class);
        CardPaymentHandler.notifyResult(this.handler, false, CardPaymentHandler.Companion.OperationType.VOID, transaction);
    }

    @Override
    public String getToken() {
        return this.hostTransactionId;
    }
}
