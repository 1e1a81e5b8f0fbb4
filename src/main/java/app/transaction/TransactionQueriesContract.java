package app.transaction;

import com.squareup.sqldelight.Query;

/**
 * Statements of Transactions.sq. Every select joins PaymentMethods and Currencies.
 */
public interface TransactionQueriesContract {
    Query<GetTransactionByRemoteId> getTransactionByRemoteId(String remoteTransactionId);

    void deleteReportedTransactionsBefore(long timestamp);

    Query<GetLastTransactionByMethods> getLastTransactionByMethods();

    void insertTransaction(String transactionId, String referencedTransactionId, String remoteTransactionId, String referencedRemoteTransactionId, String thirdPartyTransactionId, String referencedThirdPartyTransactionId, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedToRemote, byte[] originalSlip, byte[] copySlip, String langCode, String createdBy, Long tip, String operator, String additionalData);

    Query<GetLastTransactionByMethod> getLastTransactionByMethod(String paymentMethodId);

    Query<FindVoidTransaction> findVoidTransaction(String referencedTransactionId);

    Query<UnreportedTransaction> getUnreportedTransaction();

    Query<GetTransactionById> getTransactionById(String transactionId);

    Query<TransactionByThirdPartyId> getTransactionByThirdPartyId(String thirdPartyTransactionId);
}
