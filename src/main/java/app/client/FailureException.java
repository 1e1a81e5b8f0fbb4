/*
 * Runtime exception that carries an ErrorInfo and the Transaction2 it failed under. Every
 * Invocable call and every description request is forwarded to that ErrorInfo, so catching code
 * can treat the exception like the failure itself. The message and cause are fixed once, from the
 * failure, in the constructor; getLocalizedMessage instead reads the failure's full message on
 * each call.
 */
package app.client;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class FailureException extends RuntimeException implements Invocable {
    /**
     * Holds no members; it only exists as a static instance.
     */
    public static final Companion Companion = new Companion(null);
    public final ErrorInfo failure;
    public final Transaction2 failureType;

    public FailureException(Transaction2 transaction2, ErrorInfo errorInfo) {
        // The message is whatever PackageUtilsKt.validateOrDefault yields for the failure's
        // message, with a supplier of its description as the fallback. The failure's Throwable
        // becomes the exception cause, so standard cause-chain walks reach it.
        super(PackageUtilsKt.validateOrDefault(errorInfo.getMessage(), () -> errorInfo.getDescription()), errorInfo.getError());
        this.failureType = transaction2;
        this.failure = errorInfo;
    }

    public final Transaction2 getFailureType() {
        return this.failureType;
    }

    public final ErrorInfo getFailure() {
        return this.failure;
    }

    public final String getDescription() {
        return this.failure.getDescription();
    }

    public final String describe(boolean z) {
        return this.failure.describe(z);
    }

    /**
     * Each of the four Invocable variants forwards with unchanged arguments, so callers get the
     * failure's result whichever overload they use.
     */
    @Override
    public <T> T invoke(Callable<T> callable) {
        return this.failure.invoke(callable);
    }

    @Override
    public <T> T invokeWithCount(Callable<T> callable, Integer num) {
        return this.failure.invokeWithCount(callable, num);
    }

    @Override
    public <T> T invokeChecked(Callable<T> callable, boolean z, Integer num) {
        return this.failure.invokeChecked(callable, z, num);
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str) {
        return this.failure.invokeFull(callable, z, num, num2, str);
    }

    @Override
    public String toString() {
        String m;
        String description = getDescription();
        m = PackageUtilsKt.validateOrDefault(getMessage(), () -> description);
        // The description is prefixed only when the message does not already contain it, ignoring
        // case. For example, description "Timeout" with message "timeout reached" gives
        // "app.client.FailureException: timeout reached", while message "Retry later" gives
        // "app.client.FailureException: Timeout - Retry later".
        return FailureException.class.getName() + ": " + (StringsKt.contains(m, description, true) ? "" : description + " - ") + m;
    }

    @Override
    public String getLocalizedMessage() {
        // Returns the failure's full message rather than the constructor-time message that
        // getMessage returns.
        return this.failure.getFullMessage();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return super.getStackTrace();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
