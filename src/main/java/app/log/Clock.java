package app.log;

import app.func.Supplier2;
import app.kotlin.Lambda;
import tuples.Outcome;
import tuples.Pair2;

public final class Clock extends Lambda<Pair2> implements Supplier2<Pair2> {
   public static final Clock INSTANCE = new Clock();

   public Clock() {
      super(0);
   }

   public final Pair2 get() {
      // Built on every call from null and the current wall-clock milliseconds.
      return Outcome.of((Object)null, System.currentTimeMillis());
   }
}
