/*
 * Static helpers for transaction status: they copy a transaction and its receipt with a new state,
 * map a state to the receipt status enum, build a transaction filter and expose two fixed integer
 * codes.
 */
package payment.transaction;

import payment.request.Payload;
import app.client.Listener;
import app.event.Wallet;
import app.event.TransactionStatus;
import app.format.ValueBundle;
import app.payment3.Receipt;
import app.payment3.Transaction2;
import app.request.Client;
import app.request.Request2;
import app.request.RequestList;
import app.request.RequestUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentConstants {

    /**
     * CONSTANT_A is returned by getAbortCode and CONSTANT_B by getDeclineCode.
     */
    public static final int CONSTANT_A = -646680151;
    public static final int CONSTANT_B = -1151858325;

    public static int getDeclineCode() {
        return CONSTANT_B;
    }

    // update status
    public static Transaction2 withStatus(Transaction2 preparation, Wallet nextState) {
        // Delegates to copyWithStatus, so a null input yields null.
        return copyWithStatus(preparation, nextState);
    }

    /**
     * A null receipt is returned as is, and so is one already in nextState; otherwise a new
     * Receipt copies every field and swaps in a copy of the field bundle carrying the mapped
     * status.
     */
    public static Receipt withStatusResult(Receipt result, Wallet nextState) {
        if (result != null) {
            return !Intrinsics.areEqual(result.getStatus(), nextState) ? new Receipt(result.getRequestId(), result.getEntity(), result.getAcquirer(), result.getStore(), result.getScheme(), result.getReceiptToken(), ValueBundle.copyWithDefaults(result.getFields(), toResultStatus(nextState), null, 2, null), result.getSettings(), result.getFormatter(), result.getPosData()) : result;
        } else {
            return result;
        }
    }

    public static app.format.TransactionStatus toResultStatus(Wallet pendingEvent) {
        // COMPLETED, DECLINED, CANCELLED and FAILED are matched by identity to their counterparts;
        // any other state, null included, becomes PROCESSING.
        return pendingEvent == TransactionStatus.COMPLETED ? app.format.TransactionStatus.COMPLETED : pendingEvent == TransactionStatus.DECLINED ? app.format.TransactionStatus.DECLINED : pendingEvent == TransactionStatus.CANCELLED ? app.format.TransactionStatus.CANCELLED : pendingEvent == TransactionStatus.FAILED ? app.format.TransactionStatus.FAILED : app.format.TransactionStatus.PROCESSING;
    }

    // tx filter
    public static TransactionProcessor createTxnFilter(RequestList<Listener<?>> map) {
        Client client = map.client;
        // Registers a predicate for Payload requests named "txn" that defers to matchesTxn with
        // the client captured here.
        return new TransactionProcessor(map.withTypeAndName((Class) Payload.class, "txn", (request, time) -> matchesTxn(client, request, time)));
    }

    public static boolean matchesTxn(Client client, Request2 request, long now) {
        // Treats the client config as a TransactionProcessor and asks whether the request has
        // expired at the given time.
        return ((TransactionProcessor) RequestUtilsKt.castRequest(client.getConfig())).isExpired(request, now);
    }

    public static int getAbortCode() {
        return CONSTANT_A;
    }

    // update status (copy)
    public static Transaction2 copyWithStatus(Transaction2 preparation, Wallet nextState) {
        Transaction2 item = preparation;
        if (preparation != null) {
            // An unchanged state returns the same instance; otherwise every field is copied except
            // the state, and the receipt is rebuilt by withStatusResult so both carry nextState,
            // e.g. moving to COMPLETED gives the receipt fields app.format COMPLETED.
            return !Intrinsics.areEqual(nextState, preparation.getState()) ? new Transaction2(preparation.getTransactionId(), preparation.getEntity(), preparation.getAcquirer(), preparation.getRequestId(), preparation.getPosReferenceNumber(), preparation.getTerminalId(), preparation.getBatchNumber(), preparation.getBatchType(), preparation.getChannel(), preparation.getStoreId(), preparation.getStore(), preparation.getAid(), preparation.getReference(), preparation.getPar(), preparation.getDate(), preparation.getCardToken(), preparation.getCardStored(), preparation.getLoyaltyToken(), preparation.getReceiptToken(), preparation.getScheme(), preparation.getType(), nextState, preparation.getAmount(), preparation.getSurcharge(), preparation.getTip(), preparation.getCvm(), withStatusResult(preparation.getReceipt(), nextState), preparation.getPosData(), preparation.getDiagnosticMessage()) : item;
        }
        return null;
    }
}
