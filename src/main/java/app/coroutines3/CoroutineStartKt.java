/*
 * Starts a suspending function right away on the calling thread instead of through a dispatcher,
 * in three forms. startCoroutineUndispatched hands the outcome to a completion continuation and
 * resumes it only when the function finished without suspending. undispatchedResult and
 * undispatchedResultChecked return the outcome to the caller instead, after passing it through the
 * scope coroutine's makeCompletingOnce so that waiting children or a failed scope decide the
 * returned value. Each calls function2 directly when it is a BaseContinuationImpl and otherwise
 * wraps it first, and each catches a throw from function2 as a failure value instead of letting it
 * propagate there.
 */
package app.coroutines3;

import kotlin.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.CompletedExceptionally;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class CoroutineStartKt {
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation) {
        Object createFailure;
        // Whatever probeCoroutineCreated returns is used both as the continuation passed to
        // function2 and as the one resumed, so both paths see the same object.
        Continuation intercepted = DebugProbesKt.probeCoroutineCreated(continuation);
        try {
            CoroutineContext context = continuation.getContext();
            // Installs the context's thread-local elements for the length of the call; the finally
            // block restores the previous values even when function2 throws.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                if (function2 instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
                    // Invoking the lambda directly runs its body on this thread up to its first
                    // suspension point.
                    createFailure = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, intercepted);
                } else {
                    // Function2 implementations that are not BaseContinuationImpl are started
                    // through wrapWithContinuationImpl instead.
                    createFailure = kotlin.coroutines.intrinsics.IntrinsicsKt.wrapWithContinuationImpl(function2, r, intercepted);
                }
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            // A throw from getContext, the context switch or function2 resumes the continuation
            // with a failure Result and returns at once, so the suspension check below is not
            // reached.
            Result.Companion companion2 = Result.Companion;
            createFailure = kotlin.ResultKt.createFailure(th);
            intercepted.resumeWith(createFailure);
            return;
        }
        // When function2 returns the COROUTINE_SUSPENDED value, the continuation is not resumed here.
        if (createFailure != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // A plain returned value resumes the continuation as a successful result.
            intercepted.resumeWith(createFailure);
        }
    }

    /**
     * Runs function2 in place and passes its outcome through makeCompletingOnce on the cancellable continuation.
     */
    public static final <T, R> Object undispatchedResult(ScopeCoroutine<? super T> cancellableContinuation, R r, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        Object createFailure;
        Object tryResume;
        try {
            // Unlike startCoroutineUndispatched, no debug probe or thread-context switch happens
            // here; the scope coroutine itself is the continuation function2 receives.
            if (function2 instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
                createFailure = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, cancellableContinuation);
            } else {
                createFailure = kotlin.coroutines.intrinsics.IntrinsicsKt.wrapWithContinuationImpl(function2, r, cancellableContinuation);
            }
        } catch (Throwable th) {
            // Wrapping the throwable as a CompletedExceptionally sends it through makeCompletingOnce like a normal result.
            createFailure = new CompletedExceptionally(th, false);
        }
        // Gives COROUTINE_SUSPENDED when function2 returned that value or makeCompletingOnce returned COMPLETING_WAITING_CHILDREN.
        if (createFailure == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() || (tryResume = cancellableContinuation.makeCompletingOnce$kotlinx_coroutines_core(createFailure)) == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (tryResume instanceof CompletedExceptionally) {
            // A CompletedExceptionally from makeCompletingOnce is unwrapped and its throwable rethrown as is.
            throw sneakyThrow(((CompletedExceptionally) tryResume).cause);
        }
        // unboxState strips any internal wrapper from the completed state, so the caller receives
        // the plain value.
        return JobSupportKt.unboxState(tryResume);
    }

    /**
     * Differs from undispatchedResult only when makeCompletingOnce returns a CompletedExceptionally.
     */
    public static final <T, R> Object undispatchedResultChecked(ScopeCoroutine<? super T> cancellableContinuation, R r, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        Object createFailure;
        Object tryResume;
        try {
            if (function2 instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
                createFailure = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, cancellableContinuation);
            } else {
                createFailure = kotlin.coroutines.intrinsics.IntrinsicsKt.wrapWithContinuationImpl(function2, r, cancellableContinuation);
            }
        } catch (Throwable th) {
            createFailure = new CompletedExceptionally(th, false);
        }
        // Same suspension and waiting-children test as in undispatchedResult.
        if (createFailure == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() || (tryResume = cancellableContinuation.makeCompletingOnce$kotlinx_coroutines_core(createFailure)) == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        if (tryResume instanceof CompletedExceptionally) {
            Throwable th2 = ((CompletedExceptionally) tryResume).cause;
            // Rethrows unless the failure is a TimeoutCancellationException whose coroutine is this continuation; then
            // function2's own outcome wins, its exception rethrown or its value returned.
            if (!(th2 instanceof TimeoutCancellationException) || ((TimeoutCancellationException) th2).coroutine != cancellableContinuation) {
                throw sneakyThrow(th2);
            } else if (createFailure instanceof CompletedExceptionally) {
                throw sneakyThrow(((CompletedExceptionally) createFailure).cause);
            } else {
                // Here createFailure is function2's own normal return value, returned without
                // going through unboxState.
                return createFailure;
            }
        } else {
            // No failure from makeCompletingOnce: the final state is unboxed and returned, as in
            // undispatchedResult.
            return JobSupportKt.unboxState(tryResume);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }
}
