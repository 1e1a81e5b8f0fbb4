/*
 * Carries a charge's amount and request id into the card client and reports the outcome back to
 * CardPaymentHandler as a CHARGE result, successful from accept and failed from handleError.
 */
package app.payment4;

import kotlin.jvm.internal.Intrinsics;

import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Request;

import app.event.Money2;
import app.event.Parsers;
import app.event.Transaction2;

import payment.request.SaleRequest;

import net.jalvovia.Logger;

import java.util.Map;

public final class ChargeCallback implements SaleRequest {
    final CardPaymentHandler handler;
    private final Money2 amount;
    private final String transactionId;

    /**
     * Each of amount, currencyCode and transactionId is required: a missing one fails
     * checkNotNull, and an amount such as "12.50" makes Long.parseLong throw
     * NumberFormatException. For amount "1250" and currencyCode "EUR" the stored amount is
     * Money2(1250, "EUR").
     */
    ChargeCallback(Map<String, String> params, CardPaymentHandler handler) {
        this.handler = handler;
        String amountText = params.get("amount");
        Intrinsics.checkNotNull(amountText);
        long amountValue = Long.parseLong(amountText);
        String currencyCode = params.get("currencyCode");
        Intrinsics.checkNotNull(currencyCode);
        this.amount = new Money2(amountValue, currencyCode);
        String transactionIdText = params.get("transactionId");
        Intrinsics.checkNotNull(transactionIdText);
        this.transactionId = transactionIdText;
    }

    @Override
    public void accept(app.client.Transaction2 request, Transaction2 result) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(result, "result");
        CardPaymentHandler.notifyResult(this.handler, true, CardPaymentHandler.Companion.OperationType.CHARGE, result);
    }

    @Override
    public void handleError(ExecutionContext<?> manager, app.client.Transaction2 request, ErrorInfo failure) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(failure, "failure");
        // After logging, any Transaction2 attached to the failure is still forwarded, so its
        // receipt fields reach the receiver alongside the FAILURE status.
        Logger.error("Charge operation failed", failure.getError());
        Transaction2 transaction = failure.get(Transaction2.class);
        CardPaymentHandler.notifyResult(this.handler, false, CardPaymentHandler.Companion.OperationType.CHARGE, transaction);
    }

    @Override
    public Money2 getAmount() {
        return this.amount;
    }

    @Override
    public String getRequestId() {
        return this.transactionId;
    }
}
