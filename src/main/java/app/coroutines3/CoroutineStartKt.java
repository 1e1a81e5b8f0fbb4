package app.coroutines3;

import B2.o_2;

import E2.d_2;
import E2.g_2;

import G2.h_2;

import N2.p_2;

import O2.E_2;

import Z2.L0_2;
import Z2.y0;
import Z2.z_2;

import app.coroutines2.A_2;
import app.coroutines2.I_2;

public final class CoroutineStartKt {
    /**
     * Runs function2 directly on the current thread, with continuation's context set up for the
     * call.
     */
    public static final <R, T> void startCoroutineUndispatched(p_2<? super R, ? super d_2<? super T>, ? extends Object> function2, R r, d_2<? super T> continuation) {
        Object createFailure;
        d_2 intercepted = h_2.a(continuation);
        try {
            g_2 context = continuation.c();
            Object updateThreadContext = I_2.c(context, null);
            try {
                if (function2 instanceof G2.a_2) {
                    createFailure = ((p_2) E_2.f(function2, 2)).g(r, intercepted);
                } else {
                    createFailure = F2.b_2.d(function2, r, intercepted);
                }
            } finally {
                I_2.a(context, updateThreadContext);
            }
        } catch (Throwable th) {
            o_2.a_2 companion2 = o_2.b;
            createFailure = B2.p_2.a(th);
            intercepted.l(o_2.a(createFailure));
            return;
        }
        // When function2 returns the F2.b_2.e() value, the continuation is not resumed here.
        if (createFailure != F2.b_2.e()) {
            intercepted.l(o_2.a(createFailure));
        }
    }

    /**
     * Runs function2 in place and passes its outcome through o0 on the cancellable continuation.
     */
    public static final <T, R> Object undispatchedResult(A_2<? super T> cancellableContinuation, R r, p_2<? super R, ? super d_2<? super T>, ? extends Object> function2) {
        Object createFailure;
        Object tryResume;
        try {
            if (function2 instanceof G2.a_2) {
                createFailure = ((p_2) E_2.f(function2, 2)).g(r, cancellableContinuation);
            } else {
                createFailure = F2.b_2.d(function2, r, cancellableContinuation);
            }
        } catch (Throwable th) {
            // Wrapping the throwable as a z_2 sends it through o0 like a normal result.
            createFailure = new z_2(th, false, 2, null);
        }
        // Gives F2.b_2.e() when function2 returned that value or o0 returned y0.b.
        if (createFailure == F2.b_2.e() || (tryResume = cancellableContinuation.o0(createFailure)) == y0.b) {
            return F2.b_2.e();
        }
        if (tryResume instanceof z_2) {
            // A z_2 from o0 is unwrapped and its throwable rethrown as is.
            throw sneakyThrow(((z_2) tryResume).a);
        }
        return y0.h(tryResume);
    }

    /**
     * Differs from undispatchedResult only when o0 returns a z_2.
     */
    public static final <T, R> Object undispatchedResultChecked(A_2<? super T> cancellableContinuation, R r, p_2<? super R, ? super d_2<? super T>, ? extends Object> function2) {
        Object createFailure;
        Object tryResume;
        try {
            if (function2 instanceof G2.a_2) {
                createFailure = ((p_2) E_2.f(function2, 2)).g(r, cancellableContinuation);
            } else {
                createFailure = F2.b_2.d(function2, r, cancellableContinuation);
            }
        } catch (Throwable th) {
            createFailure = new z_2(th, false, 2, null);
        }
        if (createFailure == F2.b_2.e() || (tryResume = cancellableContinuation.o0(createFailure)) == y0.b) {
            return F2.b_2.e();
        }
        if (tryResume instanceof z_2) {
            Throwable th2 = ((z_2) tryResume).a;
            // Rethrows unless the failure is an L0_2 whose a is this continuation; then
            // function2's own outcome wins, its exception rethrown or its value returned.
            if (!(th2 instanceof L0_2) || ((L0_2) th2).a != cancellableContinuation) {
                throw sneakyThrow(th2);
            } else if (createFailure instanceof z_2) {
                throw sneakyThrow(((z_2) createFailure).a);
            } else {
                return createFailure;
            }
        } else {
            return y0.h(tryResume);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
