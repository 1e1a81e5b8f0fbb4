/*
 * Payment response whose state is fixed except for success. It is always finished and never
 * starting or processing. Every other condition flag is false, so callers only learn success or
 * failure from it.
 */
package si.raldetor.pos.android.domain.model

import org.threeten.bp.Instant

data class FlikPaymentResponse(
    val amount: String?,
    val timestamp: Instant?,
    val ellyposId: String?,
    val flikId: String?,
    val status: String?
) : Response {

    override fun isStarting(): Boolean =
        false

    override fun isProcessing(): Boolean =
        false

    override fun isFinished(): Boolean =
        true

    /**
     * Case-sensitive match; a null status or any other string counts as failure.
     */
    override fun isSuccess(): Boolean =
        status in listOf("RECEIVED", "ACCEPTED")

    /**
     * Defined as the complement, so exactly one of success and failure is true.
     */
    override fun isFailure(): Boolean =
        !isSuccess()

    override fun isCancelled(): Boolean = false

    override fun isCancelRequested(): Boolean =
        false

    override fun isInvalid(): Boolean =
        false

    override fun isTimeout(): Boolean =
        false

    override fun isExpired(): Boolean =
        false

    override fun isOverpayment(): Boolean =
        false

    override fun isUnderpayment(): Boolean =
        false

    override fun isMinAmountExceeded(): Boolean =
        false

    override fun isMaxAmountExceeded(): Boolean =
        false

    override fun isInsufficientFunds(): Boolean = false

    override fun isKycProcessing(): Boolean = false
}
