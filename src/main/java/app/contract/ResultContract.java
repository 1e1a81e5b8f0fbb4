/*
 * Base type for contracts that turn an input into a launch Intent and turn the returned result
 * code and Intent into an output. Subclasses may override getSynchronousResult to answer without
 * launching.
 */
package app.contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract<I, O> {
    /**
     * Wraps a ready result, so a null wrapper means launch while a wrapper holding null is still
     * an answer.
     */
    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }
    }

    public abstract Intent createIntent(Context context, I input);

    // A result that is available without launching anything, or null.
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);
}
