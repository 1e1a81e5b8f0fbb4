/*
 * Static helpers that search a failure-like object for an ErrorInfo or an error code. They accept
 * ErrorInfo, FailureException, AbortException, any Throwable, the app's Result and kotlin.Result,
 * and follow causes recursively. Each recursive step checks that an object does not point to
 * itself, which prevents endless loops on direct self-references. wrapHandler simply forwards to
 * the FailureHandler factory.
 */
package app.client;

import kotlin.jvm.internal.Intrinsics;

public final class FailureUtils {
    /**
     * Returns true if the object, or anything reachable through its cause, failure or wrapped
     * Throwable, has code i; null and unknown types give false.
     */
    public static final boolean hasErrorCode(Object obj, int i) {
        if (obj != null) {
            if (obj instanceof ErrorInfo) {
                ErrorInfo errorInfo = (ErrorInfo) obj;
                if (errorInfo.getCode() == i) {
                    return true;
                }
                // When the ErrorInfo's own code does not match, its underlying error is searched.
                // The areEqual check skips that search when it leads back to this same ErrorInfo,
                // which would otherwise recurse forever.
                ErrorInfo causeFailure = findFailure(errorInfo.getError());
                if (causeFailure != null && !Intrinsics.areEqual(causeFailure, obj) && hasErrorCode(causeFailure, i)) {
                    return true;
                }
            } else if (obj instanceof FailureException) {
                FailureException failureException = (FailureException) obj;
                // Checks both the wrapped ErrorInfo and the exception's Java cause, since either
                // may carry the code.
                if (hasErrorCode(failureException.getFailure(), i) || hasErrorCode(failureException.getCause(), i)) {
                    return true;
                }
            } else if (obj instanceof AbortException) {
                // an abort counts as error code 800
                if (i == 800) {
                    return true;
                }
            } else if (obj instanceof Throwable) {
                Throwable throwable = (Throwable) obj;
                // A Throwable with no cause, or one that is its own cause, ends the search with
                // false.
                if (throwable.getCause() == null || throwable.getCause() == obj) {
                    return false;
                }
                return hasErrorCode(throwable.getCause(), i);
            } else if (obj instanceof Result) {
                // A Result with a null failure recurses with null and so yields false.
                return hasErrorCode(((Result<?>) obj).getFailure(), i);
            } else if (obj instanceof kotlin.Result) {
                // Only a failed kotlin.Result contributes, through the Throwable that
                // Results.failureOf extracts; a null from it leaves the answer false.
                Throwable unwrap = Results.failureOf(obj);
                if (unwrap != null && hasErrorCode(unwrap, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any of the codes matches. For example, hasAnyErrorCode(e, 404, 500, 800) checks 404
     * first and stops at the first match.
     */
    public static final boolean hasAnyErrorCode(Object obj, int i, int... iArr) {
        if (hasErrorCode(obj, i)) {
            return true;
        }
        for (int i2 : iArr) {
            if (hasErrorCode(obj, i2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the nearest ErrorInfo. An ErrorInfo is returned as is, a FailureException yields its
     * failure, and any other Throwable is followed through its cause chain; null or an unmatched
     * type gives null.
     */
    public static final ErrorInfo findFailure(Object obj) {
        if (obj instanceof ErrorInfo) {
            return (ErrorInfo) obj;
        }
        if (obj instanceof FailureException) {
            return ((FailureException) obj).getFailure();
        }
        if (obj instanceof Throwable) {
            Throwable cause = ((Throwable) obj).getCause();
            // A plain Throwable with no cause, or with itself as cause, ends the search with null.
            if (cause != null && cause != obj) {
                return findFailure(cause);
            }
        } else {
            if (obj instanceof Result) {
                // May return null when the Result holds only a value.
                return ((Result<?>) obj).getFailure();
            }
            if (obj instanceof kotlin.Result) {
                Throwable unwrap = Results.failureOf(obj);
                if (unwrap != null) {
                    return findFailure(unwrap);
                }
            }
        }
        return null;
    }

    public static final FailureHandler wrapHandler(ErrorHandler errorHandler) {
        return FailureHandler.FACTORY.wrap(errorHandler);
    }

    /**
     * Follows the chain ErrorInfo, then its error if that error is a FailureException, then that
     * exception's ErrorInfo, and returns the deepest ErrorInfo. For example, if A's error is
     * FailureException(B) and B's error is an IOException, the result is B. Null input returns
     * null.
     */
    public static final ErrorInfo unwrapFailure(ErrorInfo errorInfo) {
        ErrorInfo unwrapFailure;
        Throwable cause = errorInfo == null ? null : errorInfo.getError();
        FailureException failureException = cause instanceof FailureException ? (FailureException) cause : null;
        if (failureException != null) {
            ErrorInfo failure = failureException.getFailure();
            if (failure != null) {
                // An exception wrapping the same ErrorInfo stops the walk instead of looping.
                if (Intrinsics.areEqual(failure, errorInfo)) {
                    unwrapFailure = errorInfo;
                } else {
                    unwrapFailure = unwrapFailure(failure);
                }
                if (unwrapFailure != null) {
                    errorInfo = unwrapFailure;
                }
            }
        }
        return errorInfo;
    }

    /**
     * Walks the cause chain to the first FailureException and returns the innermost ErrorInfo
     * behind it. It returns null when the chain ends, or reaches a Throwable that is its own
     * cause, before any FailureException is found.
     */
    public static final ErrorInfo findRootFailure(Throwable th) {
        if (th == null) {
            return null;
        }
        if (th instanceof FailureException) {
            return unwrapFailure(((FailureException) th).getFailure());
        }
        if (!Intrinsics.areEqual(th.getCause(), th)) {
            return findRootFailure(th.getCause());
        }
        return null;
    }
}
