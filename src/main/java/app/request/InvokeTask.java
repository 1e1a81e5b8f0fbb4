package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Calls the stored two-argument action with the captured pair on each invoke and returns Unit.
 */
public final class InvokeTask extends Lambda implements Function0 {
    public final Function2 action;
    public final Object first;
    public final Object second;

    public InvokeTask(Function2 action, Object first, Object second) {
        super(0);
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // Function0
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.action.invoke(this.first, this.second);
    }
}
