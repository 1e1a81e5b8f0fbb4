/*
 * Adapts a byte array to a List through Kotlin's asList, so ObjectFormatter can summarize it. Any
 * other value yields null. FormatterDefaults registers INSTANCE under byte[].class.
 */
package app.log;

import app.func.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ByteArrayFormatter extends Lambda<List<?>> implements Function1<Object, List<?>> {

   public static final ByteArrayFormatter INSTANCE = new ByteArrayFormatter();

   public ByteArrayFormatter() {
      // The 1 passed to Lambda is this function's arity of one argument.
      super(1);
   }

   public final List<  ?> invoke(Object value) {
      List<?> result;
      if (value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         result = ArraysKt.asList(bytes);
      } else {
         result = null;
      }

      return result;
   }
}
