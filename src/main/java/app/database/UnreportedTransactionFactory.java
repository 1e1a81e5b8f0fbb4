/*
 * Builds an UnreportedTransaction from the 33 values of one joined row.
 * UnreportedTransactionRowMapper reads those values from the cursor and calls invoke. invoke
 * checks the count, casts and unboxes each slot and calls create. create throws on nulls in
 * required slots and calls the constructor. It keeps no state, so the single INSTANCE is shared.
 */
package app.database;

import kotlin.jvm.functions.FunctionN;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.transaction.UnreportedTransaction;

final class UnreportedTransactionFactory extends Lambda implements FunctionN {
    /**
     * Shared instance passed as the mapper by TransactionQueries.getUnreportedTransaction.
     */
    public static final UnreportedTransactionFactory INSTANCE = new UnreportedTransactionFactory();

    UnreportedTransactionFactory() {
        // 33 is the declared arity and must match the length test in invoke and the parameters of
        // create.
        super(33);
    }

    /**
     * Fifteen reference arguments are required and throw on null, among them both payment method
     * ids, logotype, code and display. The optional ids, the slips, operator, tip, logotypeBig,
     * submethods and tiptext pass through as given.
     */
    public final UnreportedTransaction create(String transactionId, String referencedtransactionid, String remotetransactionid, String referencedremotetransactionid, String operationType, String status, long timestamp, long cents, String paymentMethodId, String currencyCode, boolean reportedtoremote, byte[] originalslip, String additionalData, long counter, byte[] copyslip, String langCode, String createdBy, String operator, Long tip, String thirdpartytransactionid, String referencedthirdpartytransactionid, String paymentMethodId_, String provider, String name, byte[] logotype, byte[] logotypeBig, boolean maismethodenabled, String submethods, String tiptext, String code, String numericCode, String display, boolean issupported) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(paymentMethodId, "paymentMethodId");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(additionalData, "additionalData");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(paymentMethodId_, "paymentMethodId_");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logotype, "logotype");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
        return new UnreportedTransaction(transactionId, referencedtransactionid, remotetransactionid, referencedremotetransactionid, operationType, status, timestamp, cents, paymentMethodId, currencyCode, reportedtoremote, originalslip, additionalData, counter, copyslip, langCode, createdBy, operator, tip, thirdpartytransactionid, referencedthirdpartytransactionid, paymentMethodId_, provider, name, logotype, logotypeBig, maismethodenabled, submethods, tiptext, code, numericCode, display, issupported);
    }

    @Override
    public final Object invoke(Object... objArr) {
        int length = objArr.length;
        // Refuses any other length with IllegalArgumentException before the casts index into the
        // array.
        if (length != 33) {
            throw new IllegalArgumentException("Expected 33 arguments".toString());
        }
        // Slots 6, 7 and 13 are converted with longValue, so any Number works. Slot 18 may remain
        // a null Long. Slots 10, 26 and 32 are unboxed and must be non-null. Type mismatches throw
        // ClassCastException.
        return create((String) objArr[0], (String) objArr[1], (String) objArr[2], (String) objArr[3], (String) objArr[4], (String) objArr[5], ((Number) objArr[6]).longValue(), ((Number) objArr[7]).longValue(), (String) objArr[8], (String) objArr[9], ((Boolean) objArr[10]).booleanValue(), (byte[]) objArr[11], (String) objArr[12], ((Number) objArr[13]).longValue(), (byte[]) objArr[14], (String) objArr[15], (String) objArr[16], (String) objArr[17], (Long) objArr[18], (String) objArr[19], (String) objArr[20], (String) objArr[21], (String) objArr[22], (String) objArr[23], (byte[]) objArr[24], (byte[]) objArr[25], ((Boolean) objArr[26]).booleanValue(), (String) objArr[27], (String) objArr[28], (String) objArr[29], (String) objArr[30], (String) objArr[31], ((Boolean) objArr[32]).booleanValue());
    }
}
