package app.coroutines3;

import B2.o_2;
import B2.p_2;
import B2.w_2;

import E2.d_2;

import N2.l_2;

import app.coroutines2.j_2;

public final class CoroutineUtilsKt {
    public static void startCoroutineCancellable$default(N2.p_2 function2, Object obj, d_2 continuation, l_2 function1, int i, Object obj2) {
        // Mask bit 4 means the caller omitted function1, so it defaults to null.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineCancellable(function2, obj, continuation, function1);
    }

    public static final void startCoroutineSafely(d_2<? super w_2> continuation, d_2<?> continuation2) {
        try {
            d_2 probeCoroutineCreated = F2.b_2.c(continuation);
            w_2 unit = w_2.a;
            o_2.a_2 companion = o_2.b;
            j_2.c(probeCoroutineCreated, o_2.a(unit), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation2, th);
        }
    }

    public static final <R, T> void startCoroutineCancellable(N2.p_2<? super R, ? super d_2<? super T>, ? extends Object> function2, R r, d_2<? super T> continuation, l_2<? super Throwable, w_2> function1) {
        try {
            d_2 createCoroutineUnintercepted = F2.b_2.a(function2, r, continuation);
            w_2 unit = w_2.a;
            o_2.a_2 companion = o_2.b;
            j_2.b(F2.b_2.c(createCoroutineUnintercepted), o_2.a(unit), function1);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * Resumes continuation with the failure, then rethrows th unchanged so the caller still sees
     * it.
     */
    private static final void resumeWithException(d_2<?> continuation, Throwable th) {
        try {
            o_2.a_2 companion = o_2.b;
            continuation.l(o_2.a(p_2.a(th)));
            // The catch below passes this on as is, without wrapping it.
            throw th;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
