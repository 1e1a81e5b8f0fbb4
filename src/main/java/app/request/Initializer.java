package app.request;

import app.client.ErrorInfo;
import app.client.Transaction2;
import kotlin.KotlinNothingValueException;

public final class Initializer {
    public static KotlinNothingValueException initialize(Failure failure, Transaction2 transaction2, int i, Object obj) {
        // The check runs before the result is built, and each call returns a new KotlinNothingValueException.
        ErrorInfo.raiseFailureException$default(failure, transaction2, i, obj);
        return new KotlinNothingValueException();
    }
}
