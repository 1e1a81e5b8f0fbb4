/*
 * A one-argument function returning its Boolean argument unchanged; the stats formatter pairs it
 * with the final field.
 */
package app.request;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Identity extends Lambda implements Function1 {
   public static final Identity INSTANCE = new Identity();

   public Identity() {
      super(1);
   }

   @Override
   public Object invoke(Object it) {
      boolean value = (Boolean) it;
      return value;
   }
}
