package app.log;

import app.func.Function1;
import app.kotlin.Lambda;
import collections.ArrayUtils;

import java.util.List;

public final class CharArrayFormatter extends Lambda<List<?>> implements Function1<Object, List<?>> {

    public static final CharArrayFormatter INSTANCE = new CharArrayFormatter();
     
   public CharArrayFormatter() {
      super(1);
   }

   public final List<?> invoke(Object value) {
      List<?> result;
      // Input that is not a char[], including null, gives null instead of throwing.
      if (value instanceof char[]) {
         char[] chars = (char[])value;
         result = ArrayUtils.asCharList(chars);
      } else {
         result = null;
      }

      return result;
   }

}
