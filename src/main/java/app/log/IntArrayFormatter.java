/*
 * Adapts an int array to a List through Kotlin's asList for ObjectFormatter. Any other value
 * yields null. INSTANCE is built in the static initializer and registered under int[].class by
 * FormatterDefaults.
 */
package app.log;

import app.func.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IntArrayFormatter extends Lambda<List<?>> implements Function1<Object, List<?>> {

   public static final IntArrayFormatter INSTANCE;
   public IntArrayFormatter() {
      // The 1 passed to Lambda is this function's arity of one argument.
      super(1);

   }

   public final List<?> invoke(Object value) {
      List<?> result;
      if (value instanceof int[]) {
         int[] ints = (int[])value;
         result = ArraysKt.asList(ints);
      } else {
         result = null;
      }

      return result;
   }

   static {
      // Runs once, when the class is initialized, before INSTANCE can be read.
      IntArrayFormatter instance = new IntArrayFormatter();
      INSTANCE = instance;
   }
}
