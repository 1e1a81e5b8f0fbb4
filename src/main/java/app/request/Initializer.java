package app.request;

import app.client.ErrorInfo;
import app.client.Transaction2;

public final class Initializer {
    public static B2.d_2 initialize(Failure failure, Transaction2 transaction2, int i, Object obj) {
        // The check runs before the result is built, and each call returns a new B2.d_2.
        ErrorInfo.check(failure, transaction2, i, obj);
        return new B2.d_2();
    }
}
