/*
 * Provides the transaction table's reads, one insert and one cleanup delete, each as a single call
 * on the database's transaction queries. Lookups by local id, remote id, third-party id or payment
 * method return one row or null. The per-method and unreported queries return lists. Each query
 * has its own row type, so callers get the shape that query selects rather than one shared
 * transaction model.
 */
package app.store2;

import kotlin.jvm.internal.Intrinsics;

import app.transaction.FindVoidTransaction;
import app.transaction.GetLastTransactionByMethod;
import app.transaction.GetLastTransactionByMethods;
import app.transaction.GetTransactionById;
import app.transaction.GetTransactionByRemoteId;
import app.transaction.TransactionByThirdPartyId;
import app.transaction.UnreportedTransaction;

import app.database.AppDatabase;

import java.util.List;

public final class TransactionStore {
    private final AppDatabase database;

    public TransactionStore(final AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    /**
     * Deletes the reported transactions older than the timestamp, in epoch milliseconds.
     */
    public final void deleteTransaction(long timestamp) {
        // No range check happens here; any long, including zero or a negative value, reaches the
        // query.
        database.getTransactionQueries().deleteReportedTransactionsBefore(timestamp);
    }

    public final FindVoidTransaction getTransaction(final String transactionId) {
        // Looks the id up through findVoidTransaction and returns null when no row matches.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");

        return database.getTransactionQueries().findVoidTransaction(transactionId).executeAsOneOrNull();

    }

    public final GetLastTransactionByMethod getTransactionMethod(final String methodId) {
        Intrinsics.checkNotNullParameter(methodId, "methodId");

        // Returns a single row for one method id, or null when that method has no matching
        // transaction.
        return  database.getTransactionQueries().getLastTransactionByMethod(methodId).executeAsOneOrNull();
    }

    public final List<GetLastTransactionByMethods> getAllTransactions() {

        // Returns every row of the per-method query, as an empty list rather than null when
        // nothing matches.
        return database.getTransactionQueries().getLastTransactionByMethods().executeAsList();

    }

    public final TransactionByThirdPartyId getByEcrTransId(final String ecrTransId) {
        Intrinsics.checkNotNullParameter(ecrTransId, "ecrTransId");

        // The ECR id is matched through the third-party id query; null when nothing matches.
        return database.getTransactionQueries().getTransactionByThirdPartyId(ecrTransId).executeAsOneOrNull();

    }

    public final GetTransactionById getTransactionDetail(final String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");

        // Full detail lookup by local id; null for an unknown id.
        return  database.getTransactionQueries().getTransactionById(transactionId).executeAsOneOrNull();

    }

    public final GetTransactionByRemoteId getByRemoteTransId(final String remoteTransId) {
        Intrinsics.checkNotNullParameter(remoteTransId, "remoteTransId");
        // Same pattern as the local lookup, but keyed by the remote id.
        return database.getTransactionQueries().getTransactionByRemoteId(remoteTransId).executeAsOneOrNull();

    }

    public final List<UnreportedTransaction> getTransactionSummaries() {

        // Returns the rows of the unreported query as a list that may be empty.
        return database.getTransactionQueries().getUnreportedTransaction().executeAsList();

    }

    public final void addTransaction(final String transactionId, final String remoteTransactionId, final String referencedTransactionId, final String referencedRemoteTransactionId, final String reference, final String secondReference, final String operationType, final String status, final long transactionAmountMinor, final long secondAmount, final String paymentMethodId, final String currencyCode, final boolean reportedToRemote, final byte[] payload, final byte[] extraPayload, final String langCode, final String createdBy, final Long extraNumber, final String extraText, final String additionalData) {
        // Eight reference-type parameters are null-checked. The rest may be null:
        // remoteTransactionId, the two referenced ids, both references, both payloads, extraNumber
        // and extraText. The amounts and reportedToRemote are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        // The order follows this method's parameters.
        database.getTransactionQueries().insertTransaction(transactionId, remoteTransactionId, referencedTransactionId, referencedRemoteTransactionId, reference, secondReference, operationType, status, transactionAmountMinor, secondAmount, paymentMethodId, currencyCode, reportedToRemote, payload, extraPayload, langCode, createdBy, extraNumber, extraText, additionalData);
    }

}
