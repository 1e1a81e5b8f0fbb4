/*
 * Enumerates three cancellation causes: printer out of paper, printer error, and cancellation by
 * the user.
 */
package si.raldetor.pos.android.domain.model;

public enum CancelReason {
    PRINTER_OUT_OF_PAPER,
    PRINTER_ERROR,
    CANCELLED_BY_USER
}
