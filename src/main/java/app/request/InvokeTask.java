package app.request;

import B2.Unit;
import N2.Function2;
import N2.Supplier2;
import O2.Lambda;

/**
 * Calls the stored two-argument action with the captured pair on each get2 and returns Unit.
 */
public final class InvokeTask extends Lambda implements Supplier2 {
    public final Function2 action;
    public final Object first;
    public final Object second;

    public InvokeTask(Function2 action, Object first, Object second) {
        super(0);
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // N2.Supplier2
    public Object get2() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.action.invoke(this.first, this.second);
    }
}
