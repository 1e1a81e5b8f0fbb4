/*
 * Defines the status questions every payment response answers, whether it comes from a card reader
 * or the remote server. It also defines the Status values that remote responses store. The
 * interface holds no state, and each implementation decides how it answers, from a stored status,
 * from flags or from string fields.
 */
package si.raldetor.pos.android.domain.model;

import java.io.Serializable;

/**
 * Interface that represents the response of the requested payment operation.
 * */
public interface Response extends Serializable {
    boolean isCancelled();
    boolean isCancelRequested();
    boolean isInsufficientFunds();
    boolean isOverpayment();
    boolean isUnderpayment();
    boolean isProcessing();
    boolean isStarting();
    boolean isExpired();
    boolean isMaxAmountExceeded();
    boolean isMinAmountExceeded();
    boolean isTimeout();
    boolean isKycProcessing();
    boolean isInvalid();
    boolean isFinished();
    boolean isFailure();
    boolean isSuccess();

    /**
     * RemotePaymentResponse stores one of these values. The Positive code lookup yields only
     * SUCCESS, CANCELLED or SYSTEM_ERROR.
     */
    public static enum Status {
        STARTED,
        PROCESSING,
        CANCEL_REQUESTED,
        SUCCESS,
        SYSTEM_ERROR,
        TRANSACTION_TIMEOUT_EXPIRED,
        MAXIMUM_AMOUNT_EXCEEDED,
        MINIMUM_AMOUNT_EXCEEDED,
        INVALID,
        EXPIRED,
        CANCELLED,
        INSUFFICIENT_FUNDS,
        KYC_PROCESSING;

        private Status() {
        }
    }
}
