/*
 * Turns the callback-based state observation of a Lifecycle into a suspending call. A cancellable
 * continuation is resumed with the timeout result of a delivered state, and the suspension marker
 * is returned while no result is ready yet.
 */
package app.client;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AwaitKt {
    /**
     * Suspends until the session delivers a result.
     */
    public static final Object awaitResult(Lifecycle session, Continuation<? super Result<Timeout>> data) {
        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(data), 1);
        cancellable.initCancellability();
        LocaleUtilsKt.forEachListener(session, new Callback() {
            @Override
            public final void deliver(Object v, ErrorInfo errorInfo) {
                Result result = PackageUtilsKt.wrapResult(Timeout.class, v, errorInfo);
                // A continuation may be resumed only once, so deliveries after the first result or
                // after cancellation are dropped here.
                if (cancellable.isActive()) {
                    cancellable.resume(result, IgnoreErrors.INSTANCE);
                }
            }
        });
        Object orThrow = cancellable.getResult();

        if (orThrow == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(data);
        }

        return orThrow;
    }
}
