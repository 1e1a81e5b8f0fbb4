/*
 * Builds coroutines from suspend lambdas using the standard library's internal JVM continuation
 * classes, which the file-level Suppress makes reachable. createCoroutineUnintercepted returns a
 * continuation that does not run the block until it is first resumed; the block then runs through
 * a small label state machine. startCoroutine instead invokes the block at once with a
 * pass-through completion. intercepted lets callers send a continuation through its context's
 * interceptor before resuming it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Creates a coroutine for the block without intercepting it; it runs only once resumed.
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // The completion goes through the debug-probe hook before anything is built around it.
    val probeCompletion = probeCoroutineCreated(completion)
    // A lambda compiled as a BaseContinuationImpl can build a fresh instance bound to this
    // receiver and completion with its own create, so no wrapper is needed.
    return if (this is BaseContinuationImpl) create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // An empty context gets RestrictedContinuationImpl, which only accepts an empty context;
        // any other context needs ContinuationImpl so that the context and its interceptor are
        // carried along.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                /**
                 * 0 means not started, 1 means the block was invoked and suspended, and 2 means
                 * finished, so a third resume throws.
                 */
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            // The label moves before the block is invoked, so a resume after a
                            // suspension lands in branch 1 rather than starting the block again.
                            label = 1
                            // A failure passed to the starting resume is rethrown before the block
                            // runs; a success value is discarded.
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as (R, Continuation<T>) -> Any?).invoke(receiver, this)
                        }
                        1 -> {
                            // The block had suspended; this is its final result.
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        } else {
            // Same state machine as above, except that the context is kept for interception.
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as (R, Continuation<T>) -> Any?).invoke(receiver, this)
                        }
                        1 -> {
                            // The block had suspended; this is its final result.
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * invokeSuspend hands back the value or rethrows the failure unchanged, so the wrapper only relays
 * the result to the original completion; the empty-context check picks the base class for the same
 * reason as above.
 */
private fun <T> Continuation<T>.wrapCompletion(): Continuation<T> {
        val context = context
        return if(context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(this as Continuation<Any?>) {
                override fun invokeSuspend(result: Result<Any?>): Any? {
                    return result.getOrThrow()
                }
            }
        } else {
            object : ContinuationImpl(this as Continuation<Any?>, context) {
                override fun invokeSuspend(result: Result<Any?>): Any? {
                    return result.getOrThrow()
                }
            }
        }
}

/**
 * Only a ContinuationImpl can ask its context's interceptor for a wrapped continuation; any other
 * continuation is returned as it is.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

// Invokes the block directly and returns its result, which may be the suspension marker.
fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>): Any? {
    // The completion is probed first and then wrapped, so the block receives the pass-through
    // continuation.
    val wrappedCompletion = probeCoroutineCreated(completion).wrapCompletion()
    // The suspend lambda is called as a plain two-argument function, with the continuation as the
    // extra argument; if it suspends, this returns the suspension marker and the completion is
    // resumed later.
    return (this as (R, Continuation<T>) -> Any?).invoke(receiver, wrappedCompletion)
}
