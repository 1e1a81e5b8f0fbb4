/*
 * Implements both MainCoroutineDispatcher and Delay, so it can be handed on wherever a Main
 * dispatcher or a delay source is expected. Every failure uses the shared message in
 * MainDispatchers, which tells the user to add the module providing Main.
 */
package app.coroutines2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Marker type, detected by instanceof in isMissingMainDispatcher; it is its own immediate
 * dispatcher, and every dispatch or delay on it throws the missing-dispatcher error.
 */
final class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {
   @Override
   public MainCoroutineDispatcher getImmediate() {
      // Returning this keeps isMissingMainDispatcher true for instances of this class.
      return this;
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      MainDispatchers.throwMissingMainDispatcher();
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
      MainDispatchers.throwMissingMainDispatcher();
   }

   @Override
   public Object delay(long time, Continuation<? super Unit> continuation) {
      return MainDispatchers.throwMissingMainDispatcher();
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      MainDispatchers.throwMissingMainDispatcher();
      // Never reached, because the call above throws; it only satisfies the DisposableHandle
      // return type.
      return null;
   }
}
