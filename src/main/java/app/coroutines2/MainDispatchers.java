/*
 * Handles creation of the Main coroutine dispatcher and recognises the MissingMainDispatcher
 * marker. tryCreateDispatcher asks the factory for a dispatcher; on failure it hands the throwable
 * to createMissingDispatcher. That method rethrows a non-null cause unchanged, and with no cause
 * it throws the IllegalStateException from throwMissingMainDispatcher, so neither path returns a
 * value.
 */
package app.coroutines2;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.List;

public final class MainDispatchers {
   static final MissingMainDispatcher createMissingDispatcher(Throwable cause, String errorHint) {
      if (cause != null) {
         throw sneakyThrow(cause);
      }

      throwMissingMainDispatcher();
      // Unreachable, since the call above always throws; it only lets the method end without a
      // return.
      throw new kotlin.KotlinNothingValueException();
   }

   static MissingMainDispatcher createMissingDispatcher$default(Throwable cause, String errorHint, int mask, Object unused) {
      // Bit 1 of mask drops cause and bit 2 drops errorHint; for example, mask 3 passes both as
      // null, which leads to the IllegalStateException.
      return createMissingDispatcher((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : errorHint);
   }

   /**
    * Tests the value from getImmediate(), not the dispatcher itself.
    */
   public static final boolean isMissingMainDispatcher(MainCoroutineDispatcher dispatcher) {
      return dispatcher.getImmediate() instanceof MissingMainDispatcher;
   }

   public static final Void throwMissingMainDispatcher() {
      throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
   }

   public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory factory, List<? extends MainDispatcherFactory> factories) {
      MainCoroutineDispatcher dispatcher;
      try {
         dispatcher = factory.createDispatcher(factories);
      } catch (Throwable e) {
         // Because createMissingDispatcher rethrows any non-null cause, the factory's throwable e
         // propagates from here unchanged.
         dispatcher = createMissingDispatcher(e, factory.hintOnError());
      }

      return dispatcher;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
