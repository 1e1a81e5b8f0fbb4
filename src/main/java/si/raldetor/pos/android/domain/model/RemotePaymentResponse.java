/*
 * Carries one payment result reported by the remote payment server: status, identifiers, amounts,
 * timestamps, an optional image and provider data. The is* predicates answer the Response
 * questions by comparing the stored status, except overpayment and underpayment, which read
 * failureReason instead. The companion maps a server FailureReason to a Response.Status and falls
 * back to SYSTEM_ERROR, so the status can be derived from a failure reason. All fields are final,
 * and only remoteTransId and timestamp are checked for null.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;

import java.util.Map;

import si.raldetor.client.pos.model.FailureReason;

/**
 * Wrapper class used to store data retrieved from remote payment server.
 */
public final class RemotePaymentResponse implements Response {
    public static final RemotePaymentResponse.Companion Companion = new RemotePaymentResponse.Companion((DefaultConstructorMarker)null);

    /**
     * Filled in the static block at the end of the class with eight failure reasons; any reason
     * not listed resolves to defaultFailedStatus.
     */
    private static final Map<FailureReason, Response.Status> remoteFailureStatusMapper;

    private static final Response.Status defaultFailedStatus;

    private final Instant expiresOn;

    private final String remoteTransId;
    private final Response.Status status;

    private final OffsetDateTime timestamp;

    private final String amount;

    private final String currencyCode;

    private final String transactionType;

    private final String imageBase64;

    private final String currentBalance;

    private final String referencedTransId;

    private final String operator;

    private final FailureReason failureReason;

    private final Map<String, String> providerSpecificData;

    public final Instant getExpiresOn() {
        return this.expiresOn;
    }

    public final String getRemoteTransId() {
        return this.remoteTransId;
    }

    public final Response.Status getStatus() {
        return this.status;
    }

    public final OffsetDateTime getTimestamp() {
        return this.timestamp;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getImageBase64() {
        return this.imageBase64;
    }

    public final String getCurrentBalance() {
        return this.currentBalance;
    }

    public final String getReferencedTransId() {
        return this.referencedTransId;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final FailureReason getFailureReason() {
        return this.failureReason;
    }

    public final Map<String, String> getProviderSpecificData() {
        return this.providerSpecificData;
    }

    /**
     * Checks only CANCELLED, so a response whose status is CANCEL_REQUESTED reports false here and
     * true from isCancelRequested.
     */
    public boolean isCancelled() {
        return this.getStatus() == Response.Status.CANCELLED;
    }

    public boolean isCancelRequested() {
        return this.getStatus() == Response.Status.CANCEL_REQUESTED;
    }

    public boolean isInsufficientFunds() {
        return this.getStatus() == Response.Status.INSUFFICIENT_FUNDS;
    }

    /**
     * Unlike most predicates, this one reads failureReason, not status, so it is independent of
     * the status value.
     */
    public boolean isOverpayment() {
        return this.failureReason == FailureReason.OVERPAYMENT;
    }

    public boolean isUnderpayment() {
        return this.failureReason == FailureReason.UNDERPAYMENT;
    }

    public boolean isProcessing() {
        return this.getStatus() == Response.Status.PROCESSING;
    }

    public boolean isStarting() {
        return this.getStatus() == Response.Status.STARTED;
    }

    public boolean isExpired() {
        return this.getStatus() == Response.Status.EXPIRED;
    }

    public boolean isMaxAmountExceeded() {
        return this.getStatus() == Response.Status.MAXIMUM_AMOUNT_EXCEEDED;
    }

    public boolean isMinAmountExceeded() {
        return this.getStatus() == Response.Status.MINIMUM_AMOUNT_EXCEEDED;
    }

    public boolean isTimeout() {
        return this.getStatus() == Response.Status.TRANSACTION_TIMEOUT_EXPIRED;
    }

    public boolean isKycProcessing() {
        return this.getStatus() == Response.Status.KYC_PROCESSING;
    }

    public boolean isInvalid() {
        return this.getStatus() == Response.Status.INVALID;
    }

    /**
     * Anything other than PROCESSING or STARTED counts as finished, including CANCEL_REQUESTED,
     * KYC_PROCESSING and a null status.
     */
    public boolean isFinished() {
        Response.Status status = this.getStatus();
        return status != Response.Status.PROCESSING && status != Response.Status.STARTED;
    }

    /**
     * Failure means any status other than SUCCESS, so a PROCESSING response also reports failure;
     * isFinished is needed to tell an in-progress result from a failed one.
     */
    public boolean isFailure() {
        return !this.isSuccess();
    }

    public boolean isSuccess() {
        return this.getStatus() == Response.Status.SUCCESS;
    }

    /**
     * Leaves out imageBase64, currentBalance, referencedTransId, operator, expiresOn and
     * providerSpecificData.
     */
    public String toString() {
        String remoteTransId = this.remoteTransId;
        Response.Status  status = this.getStatus();
        OffsetDateTime timestamp = this.timestamp;
        FailureReason failureReason = this.failureReason;
        return "remoteTransId=" + remoteTransId + ", status=" + status + ", timestamp=" + timestamp + ", amount=" + this.amount + ", currencyCode=" + this.currencyCode + ", transactionType=" + this.transactionType + ", failureReason=" + failureReason;
    }

    /**
     * Only remoteTransId and timestamp are rejected when null. If status is null, every status
     * predicate returns false, while isFinished and isFailure return true.
     */
    public RemotePaymentResponse(String remoteTransId, final Response.Status status, OffsetDateTime timestamp, String imageBase64, Instant expiresOn, String amount, String currencyCode, String transactionType, String currentBalance, String referencedTransId, String operator, FailureReason failureReason, Map<String, String> providerSpecificData) {
        Intrinsics.checkNotNullParameter(remoteTransId, "remoteTransId");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.remoteTransId = remoteTransId;
        this.status = status;
        this.timestamp = timestamp;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.transactionType = transactionType;
        this.failureReason = failureReason;
        this.imageBase64 = imageBase64;
        this.currentBalance = currentBalance;
        this.referencedTransId = referencedTransId;
        this.operator = operator;
        this.expiresOn = expiresOn;
        this.providerSpecificData = providerSpecificData;
    }

    public static final class Companion {
        /**
         * Example: CARD_EXPIRED gives EXPIRED and CANCELLED_BY_USER gives CANCELLED, while a
         * reason absent from the map, such as OVERPAYMENT, gives SYSTEM_ERROR.
         */
        public static final Response.Status mapFailureReason(FailureReason reason) {
            Response.Status status = (Response.Status) RemotePaymentResponse.remoteFailureStatusMapper.get(reason);
            return status == null ? RemotePaymentResponse.defaultFailedStatus : status;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Two card reasons are renamed on the way: CARD_INVALID becomes INVALID and CARD_EXPIRED
        // becomes EXPIRED, while the others keep matching names.
        remoteFailureStatusMapper = MapsKt.mapOf(TuplesKt.to(FailureReason.SYSTEM_ERROR, Response.Status.SYSTEM_ERROR),
                TuplesKt.to(FailureReason.CANCELLED_BY_USER, Response.Status.CANCELLED),
                TuplesKt.to(FailureReason.INSUFFICIENT_FUNDS, Response.Status.INSUFFICIENT_FUNDS),
                TuplesKt.to(FailureReason.MAXIMUM_AMOUNT_EXCEEDED, Response.Status.MAXIMUM_AMOUNT_EXCEEDED),
                TuplesKt.to(FailureReason.MINIMUM_AMOUNT_EXCEEDED, Response.Status.MINIMUM_AMOUNT_EXCEEDED),
                TuplesKt.to(FailureReason.CARD_INVALID, Response.Status.INVALID),
                TuplesKt.to(FailureReason.CARD_EXPIRED, Response.Status.EXPIRED),
                TuplesKt.to(FailureReason.TRANSACTION_TIMEOUT_EXPIRED, Response.Status.TRANSACTION_TIMEOUT_EXPIRED));

        defaultFailedStatus = Response.Status.SYSTEM_ERROR;
    }
}
