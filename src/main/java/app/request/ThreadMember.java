/*
 * A predicate testing whether a thread id is among the captured stats group's recorded threads;
 * the generic invoke unboxes any Number to long first.
 */
package app.request;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThreadMember extends Lambda implements Function1 {
   public final CallbackStats $this_with;

   public ThreadMember(CallbackStats stats) {
      super(1);
      this.$this_with = stats;
   }

   public final Boolean invoke(long it) {
      return this.$this_with.threads.contains(it);
   }

   @Override
   public Object invoke(Object it) {
      return invoke(((Number) it).longValue());
   }
}
