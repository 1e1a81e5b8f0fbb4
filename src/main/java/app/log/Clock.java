/*
 * Supplies a Pair of null and the current wall-clock time in milliseconds. LogTraits returns
 * INSTANCE as its default rate-limit supplier.
 */
package app.log;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Clock extends Lambda<Pair> implements Function0<Pair> {
   public static final Clock INSTANCE = new Clock();

   public Clock() {
      // The 0 passed to Lambda is the arity of a call that takes no arguments.
      super(0);
   }

   public final Pair invoke() {
      return TuplesKt.to((Object)null, System.currentTimeMillis());
   }
}
