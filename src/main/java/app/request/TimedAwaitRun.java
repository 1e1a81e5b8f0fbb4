/*
 * Waits up to one second on a condition. The caller must hold the lock the condition belongs to,
 * as Condition.await requires.
 */
package app.request;

import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

public final class TimedAwaitRun extends Lambda<Boolean> implements Supplier2<Boolean> {
    public final Condition condition;

    public TimedAwaitRun(Condition condition) {
        super(0);
        this.condition = condition;
    }

    @Override
    public final Boolean get2() {
        Boolean bool = null;
        try {
            bool = Boolean.valueOf(this.condition.await(1L, TimeUnit.SECONDS));
        } catch (InterruptedException unused) {
            Thread.currentThread().interrupt();
        }
        // Returns TRUE if await came back before the second elapsed and FALSE on timeout. On
        // interruption it returns null with the interrupt flag restored.
        return bool;
    }
}
