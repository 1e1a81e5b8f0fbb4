/*
 * Carries the twenty values of one insertTransaction call and writes them into the REPLACE
 * statement when the driver executes it. The constructor only stores them. bindParameters binds
 * them to positions 1 to 20 in the order of that statement's column list. invoke adapts this to
 * the Function1 callback the driver expects. The counter column gets no placeholder because the
 * statement computes it in SQL.
 */
package app.database;

import kotlin.Unit;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TransactionInsertBinder extends Lambda implements Function1 {
    /**
     * These fields mirror the insertTransaction parameters. The ones that method does not
     * null-check (the referenced and external ids, both slips, tip and operator) can be null and
     * are then bound as SQL NULL.
     */
    final String additionalData;
    final byte[] copySlip;
    final long cents;
    final String createdBy;
    final String currencyCode;
    final String langCode;
    final byte[] originalSlip;
    final String operationType;
    final String operator;
    final String paymentMethodId;
    final String referencedRemoteTransactionId;
    final String referencedThirdPartyTransactionId;
    final String referencedTransactionId;
    final boolean reportedToRemote;
    final String remoteTransactionId;
    final String status;
    final String thirdPartyTransactionId;
    final Long tip;
    final long timestamp;
    final String transactionId;

    /**
     * Parameter order equals the binding order and the statement's column order. Most parameters
     * are Strings, so swapping two of them still compiles but stores values in the wrong columns.
     */
    TransactionInsertBinder(String transactionId, String referencedTransactionId, String remoteTransactionId, String referencedRemoteTransactionId, String thirdPartyTransactionId, String referencedThirdPartyTransactionId, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedToRemote, byte[] originalSlip, byte[] copySlip, String langCode, String createdBy, Long tip, String operator, String additionalData) {
        super(1);
        this.transactionId = transactionId;
        this.referencedTransactionId = referencedTransactionId;
        this.remoteTransactionId = remoteTransactionId;
        this.referencedRemoteTransactionId = referencedRemoteTransactionId;
        this.thirdPartyTransactionId = thirdPartyTransactionId;
        this.referencedThirdPartyTransactionId = referencedThirdPartyTransactionId;
        this.operationType = operationType;
        this.status = status;
        this.timestamp = timestamp;
        this.cents = cents;
        this.paymentMethodId = paymentMethodId;
        this.currencyCode = currencyCode;
        this.reportedToRemote = reportedToRemote;
        this.originalSlip = originalSlip;
        this.copySlip = copySlip;
        this.langCode = langCode;
        this.createdBy = createdBy;
        this.tip = tip;
        this.operator = operator;
        this.additionalData = additionalData;
    }

    public final void bindParameters(SqlPreparedStatement sqlPreparedStatement) {
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        // Positions 1 to 6 are the own and referenced ids. Only transactionId among them is
        // required by insertTransaction.
        sqlPreparedStatement.bindString(1, transactionId);
        sqlPreparedStatement.bindString(2, referencedTransactionId);
        sqlPreparedStatement.bindString(3, remoteTransactionId);
        sqlPreparedStatement.bindString(4, referencedRemoteTransactionId);
        sqlPreparedStatement.bindString(5, thirdPartyTransactionId);
        sqlPreparedStatement.bindString(6, referencedThirdPartyTransactionId);
        sqlPreparedStatement.bindString(7, operationType);
        sqlPreparedStatement.bindString(8, status);
        // Both longs are bound as integers. cents is already an integer amount, so nothing is
        // rounded here.
        sqlPreparedStatement.bindLong(9, Long.valueOf(timestamp));
        sqlPreparedStatement.bindLong(10, Long.valueOf(cents));
        sqlPreparedStatement.bindString(11, paymentMethodId);
        sqlPreparedStatement.bindString(12, currencyCode);
        // The boolean is stored as 1 or 0. The row mappers read it back with == 1, and the
        // unreported-transaction query selects rows where it is 0.
        sqlPreparedStatement.bindLong(13, Long.valueOf(reportedToRemote ? 1L : 0L));
        sqlPreparedStatement.bindBytes(14, originalSlip);
        sqlPreparedStatement.bindBytes(15, copySlip);
        sqlPreparedStatement.bindString(16, langCode);
        sqlPreparedStatement.bindString(17, createdBy);
        // tip is a nullable Long, so an absent tip is stored as NULL rather than 0.
        sqlPreparedStatement.bindLong(18, tip);
        sqlPreparedStatement.bindString(19, operator);
        // Position 20 is the last placeholder, matching the parameter count of 20 that
        // insertTransaction passes to execute.
        sqlPreparedStatement.bindString(20, additionalData);
    }

    @Override
    public Object invoke(Object obj) {
        bindParameters((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
