/*
 * Starts coroutines through their dispatcher instead of on the calling thread.
 * startCoroutineCancellable creates a coroutine from function2, intercepts it and resumes it with
 * Unit, and startCoroutineSafely does the same for an existing continuation. If starting throws, a
 * completion continuation is resumed with the failure and the throwable is then rethrown. The
 * $default variant replaces function1 with null when mask bit value 4 is set, so a mask of 4 or 5
 * drops the handler and a mask of 0 keeps it.
 */
package app.coroutines3;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineUtilsKt {
    public static void startCoroutineCancellable$default(kotlin.jvm.functions.Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineCancellable(function2, obj, continuation, function1);
    }

    public static final void startCoroutineSafely(Continuation<? super Unit> continuation, Continuation<?> continuation2) {
        try {
            // The continuation is wrapped by its context's interceptor, so resumeCancellableWith
            // hands it to the dispatcher rather than running it inline.
            Continuation probeCoroutineCreated = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(probeCoroutineCreated, unit, null);
        } catch (Throwable th) {
            // The failure goes to continuation2, not to the continuation being started.
            resumeWithException(continuation2, th);
        }
    }

    public static final <R, T> void startCoroutineCancellable(kotlin.jvm.functions.Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation, Function1<? super Throwable, Unit> function1) {
        try {
            Continuation createCoroutineUnintercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function2, r, continuation);
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            // function1, possibly null, becomes resumeCancellableWith's cancellation handler for
            // this first dispatch.
            DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(createCoroutineUnintercepted), unit, function1);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    private static final void resumeWithException(Continuation<?> continuation, Throwable th) {
        try {
            Result.Companion companion = Result.Companion;
            // After the failure reaches the continuation, th is rethrown; the catch also takes any
            // throw from resumeWith itself, and either one leaves through sneakyThrow.
            continuation.resumeWith(ResultKt.createFailure(th));
            throw th;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked-cast rethrow as in CoroutineStartKt.
        throw (T) thrown;
    }
}
