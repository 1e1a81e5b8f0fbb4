/*
 * Owner-keyed lock whose lock call suspends through a Continuation.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Lock2 {
   Object lock(Object owner, Continuation<? super Unit> continuation);

   void unlock(Object owner);
}
