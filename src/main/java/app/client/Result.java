/*
 * Pairs an optional value with an optional ErrorInfo failure. Equality, hashing and text form all
 * combine both fields; for example, value 42 with no failure prints "(42,null)".
 */
package app.client;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Result<T> {
    /**
     * Shared factory instance with no members.
     */
    public static final ResultFactory EMPTY_FACTORY = new ResultFactory(null);
    /**
     * One shared exception instance, created once when the class loads.
     */
    public static final NullPointerException NO_RESULT = new NullPointerException("no result");
    public final ErrorInfo failure;
    public final T value;

    public Result(T obj, ErrorInfo errorInfo) {
        this.value = obj;
        this.failure = errorInfo;
    }

    public final T getValue() {
        return this.value;
    }

    public final ErrorInfo getFailure() {
        return this.failure;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.failure);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Result)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        Result result = (Result) obj;
        // Both fields must match, and nulls compare equal to nulls.
        return Intrinsics.areEqual(this.value, result.value) && Intrinsics.areEqual(this.failure, result.failure);
    }

    @Override
    public String toString() {
        return "(" + this.value + ',' + this.failure + ')';
    }

    public static final class ResultFactory {
        public ResultFactory() {
        }

        public ResultFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
