/*
 * Adapts a char array to a List through Kotlin's asList, so ObjectFormatter can summarize it. Any
 * other value, null included, yields null. FormatterDefaults registers INSTANCE under
 * char[].class.
 */
package app.log;

import app.func.Function1;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CharArrayFormatter extends Lambda<List<?>> implements Function1<Object, List<?>> {

    public static final CharArrayFormatter INSTANCE = new CharArrayFormatter();
     
   public CharArrayFormatter() {
      // The 1 passed to Lambda is this function's arity of one argument.
      super(1);
   }

   public final List<?> invoke(Object value) {
      List<?> result;
      if (value instanceof char[]) {
         char[] chars = (char[])value;
         result = ArraysKt.asList(chars);
      } else {
         result = null;
      }

      return result;
   }

}
