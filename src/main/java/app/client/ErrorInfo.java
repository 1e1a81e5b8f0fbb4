/*
 * Describes a failure through its codes, messages, locale tag, version, origin and underlying
 * Throwable. It can also turn itself into a FailureException, either bound to a Transaction2 or in
 * a default form.
 */
package app.client;

public interface ErrorInfo extends Invocable {
    Object getValue();

    String getRequestName();

    int getCode();

    String getLocaleTag();

    Long getRequestCode();

    Integer getCallbackId();

    String getFullMessage();

    String getMessage();

    <R> R get(Class<R> cls);

    /**
     * Uses the short (false) form of describe.
     */
    default String getDescription() {
        return describe(false);
    }

    String getVersion();

    Integer getDetailedCode();

    String describe(boolean z);

    Throwable getError();

    @Override
    <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str);

    FailureException asFailure(Transaction2 transaction2);

    FailureException defaultFailure();

    Void throwFailure(Transaction2 transaction2);

    /**
     * Static helper in default-argument style: bit 0 of the mask replaces the Transaction2 with
     * null before throwFailure, and any non-null last argument is rejected. For example, mask 1
     * always ends in throwFailure(null).
     */
    static Void raiseFailureException$default(ErrorInfo errorInfo, Transaction2 transaction2, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: raiseFailureException");
        }
        if ((i & 1) != 0) {
            transaction2 = null;
        }
        return errorInfo.throwFailure(transaction2);
    }

    ConnectionMode getOrigin();
}
