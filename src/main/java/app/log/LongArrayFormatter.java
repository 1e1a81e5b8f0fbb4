/*
 * Adapts a long array to a List through Kotlin's asList for ObjectFormatter. Any other value
 * yields null. FormatterDefaults registers INSTANCE under long[].class.
 */
package app.log;

import app.func.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LongArrayFormatter extends Lambda<List<?>> implements Function1<Object, List<?>> {
   public static final LongArrayFormatter INSTANCE = new LongArrayFormatter();

   public LongArrayFormatter() {
      // The 1 passed to Lambda is this function's arity of one argument.
      super(1);
   }

   public final List<?> invoke(Object value) {
      List<?> result;
      if (value instanceof long[]) {
         long[] longs = (long[])value;
         result = ArraysKt.asList(longs);
      } else {
         result = null;
      }

      return result;
   }

}
