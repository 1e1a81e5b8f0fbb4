/*
 * Adapts a plain callback into a zero-argument Kotlin lambda that runs it and returns Unit, so
 * HandlerDispatcher.dispatch can hand it to withRenamedThread.
 */
package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackWrapper extends Lambda implements Function0 {
    public final Function0 $callback;

    public CallbackWrapper(Function0 function0) {
        super(0);
        this.$callback = function0;
    }

    @Override
    public Object invoke() {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
