/*
 * Runs a user handler for elements that were never delivered and turns handler failures into
 * UndeliveredElementException. createCancellationHandler captures the handler, element and context
 * in a one-argument function. When that function is invoked, it calls reportUndeliveredElement,
 * which runs the handler through callUndeliveredHandler and passes any resulting exception to the
 * context's coroutine exception handling.
 */
package app.coroutines2;

import kotlinx.coroutines.internal.UndeliveredElementException;

public final class UndeliveredElements {
   public static final <E> kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> createCancellationHandler(kotlin.jvm.functions.Function1<? super E, kotlin.Unit> handler, E element, kotlin.coroutines.CoroutineContext context) {
      // The Throwable given to invoke is ignored; only the captured handler, element and context
      // are used.
      class CancellationHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         CancellationHandler() {
            // Arity 1 for the Lambda base, matching Function1.
            super(1);
         }

         public final void invokeHandler(Throwable cause) {
            UndeliveredElements.reportUndeliveredElement(handler, element, context);
         }

         @Override
         public Object invoke(Object argument) {
            this.invokeHandler((Throwable)argument);
            return kotlin.Unit.INSTANCE;
         }
      }

      return new CancellationHandler();
   }

   public static final <E> void reportUndeliveredElement(kotlin.jvm.functions.Function1<? super E, kotlin.Unit> handler, E element, kotlin.coroutines.CoroutineContext context) {
      // No earlier exception is passed, so a failing handler always yields a fresh UndeliveredElementException.
      UndeliveredElementException exception = callUndeliveredHandler(handler, element, null);
      if (exception != null) {
         // Nothing is reported when the handler returned normally, since the exception is then
         // null.
         kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
      }
   }

   public static final <E> UndeliveredElementException callUndeliveredHandler(kotlin.jvm.functions.Function1<? super E, kotlin.Unit> handler, E element, UndeliveredElementException exception) {
      try {
         handler.invoke(element);
      } catch (Throwable e) {
         // Wrap e in a new UndeliveredElementException when there is no earlier one, or when the earlier one already has e
         // as its cause; otherwise hand both to ExceptionsKt.addSuppressed.
         if (exception == null || exception.getCause() == e) {
            exception = new UndeliveredElementException("Exception in undelivered element handler for " + element, e);
         } else {
            kotlin.ExceptionsKt.addSuppressed(exception, e);
         }
      }

      // When the handler does not throw, the incoming exception comes back unchanged, possibly
      // null, so a caller can feed it into the next call and gather later failures as suppressed
      // exceptions.
      return exception;
   }

   public static UndeliveredElementException callUndeliveredHandler$default(kotlin.jvm.functions.Function1 handler, Object element, UndeliveredElementException exception, int mask, Object unused) {
      // Bit 2 of mask replaces exception with null; for example, mask 2 behaves like a first call
      // with no earlier failure.
      return callUndeliveredHandler(handler, element, (mask & 2) != 0 ? null : exception);
   }
}
