package app.coroutines2;

import Z2.A0_2;

import java.util.List;

public final class MainDispatchers {
   /**
    * Never returns normally: it rethrows a non-null cause as is, or else throws the
    * missing-dispatcher IllegalStateException.
    */
   static final MissingMainDispatcher createMissingDispatcher(Throwable cause, String errorHint) {
      if (cause != null) {
         throw sneakyThrow(cause);
      }

      throwMissingMainDispatcher();
      // Unreachable, because the call above always throws; it only gives the method a throw to end
      // on.
      throw new B2.d_2();
   }

   /**
    * Mask bit 1 replaces cause with null and bit 2 replaces errorHint; mask 3 passes both as null.
    */
   static MissingMainDispatcher createMissingDispatcher$default(Throwable cause, String errorHint, int mask, Object unused) {
      return createMissingDispatcher((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : errorHint);
   }

   /**
    * Tests the value from S(), not the dispatcher itself.
    */
   public static final boolean isMissingMainDispatcher(A0_2 dispatcher) {
      return dispatcher.S() instanceof MissingMainDispatcher;
   }

   public static final Void throwMissingMainDispatcher() {
      throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
   }

   /**
    * A failing factory never yields a dispatcher here, because the caught non-null throwable is
    * rethrown.
    */
   public static final A0_2 tryCreateDispatcher(s_2 factory, List<? extends s_2> factories) {
      A0_2 dispatcher;
      try {
         dispatcher = factory.b(factories);
      } catch (Throwable e) {
         dispatcher = createMissingDispatcher(e, factory.a());
      }

      return dispatcher;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
