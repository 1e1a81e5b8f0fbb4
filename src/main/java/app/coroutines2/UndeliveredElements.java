package app.coroutines2;

public final class UndeliveredElements {
   /**
    * The returned handler ignores the cancellation cause and only reports the element to context.
    */
   public static final <E> N2.l_2<Throwable, B2.w_2> createCancellationHandler(N2.l_2<? super E, B2.w_2> handler, E element, E2.g_2 context) {
      class CancellationHandler extends O2.n_2 implements N2.l_2 {
         CancellationHandler() {
            super(1);
         }

         public final void invokeHandler(Throwable cause) {
            UndeliveredElements.reportUndeliveredElement(handler, element, context);
         }

         @Override
         public Object f(Object argument) {
            this.invokeHandler((Throwable)argument);
            return B2.w_2.a;
         }
      }

      return new CancellationHandler();
   }

   public static final <E> void reportUndeliveredElement(N2.l_2<? super E, B2.w_2> handler, E element, E2.g_2 context) {
      // No earlier exception is passed, so a failing handler always yields a fresh N_2.
      N_2 exception = callUndeliveredHandler(handler, element, null);
      if (exception != null) {
         Z2.I_2.a(context, exception);
      }
   }

   public static final <E> N_2 callUndeliveredHandler(N2.l_2<? super E, B2.w_2> handler, E element, N_2 exception) {
      try {
         handler.f(element);
      } catch (Throwable e) {
         // Wrap e in a new N_2 when there is no earlier one, or when the earlier one already has e
         // as its cause; otherwise hand both to B2.a_2.a.
         if (exception == null || exception.getCause() == e) {
            exception = new N_2("Exception in undelivered element handler for " + element, e);
         } else {
            B2.a_2.a(exception, e);
         }
      }

      // Null when the handler succeeded and no exception was passed in.
      return exception;
   }

   public static N_2 callUndeliveredHandler$default(N2.l_2 handler, Object element, N_2 exception, int mask, Object unused) {
      // Only mask bit 2 is read; it drops exception to null.
      return callUndeliveredHandler(handler, element, (mask & 2) != 0 ? null : exception);
   }
}
