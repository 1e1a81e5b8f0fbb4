/*
 * Error codes that TransactionDetails stores through setErrorCode.
 */
package app.transaction2;

public enum ErrorCode2 {
    NO_ERROR,
    INVALID_ARG,
    TRANSACTION_NOT_FOUND
}
