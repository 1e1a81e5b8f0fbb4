/*
 * A predicate over a label, true when the label differs from the decimal form of the captured
 * record's callback id; paired with callbackIdName.
 */
package app.request;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotCallbackId extends Lambda<Boolean> implements Function1<String, Boolean> {
   public final CallbackRecord $this_with;

   public NotCallbackId(CallbackRecord record) {
      super(1);
      this.$this_with = record;
   }

   @Override
   public final Boolean invoke(String it) {
      return !Intrinsics.areEqual(it, String.valueOf(this.$this_with.getCallbackId()));
   }
}
