/*
 * A property reference that takes no arguments: invoke() returns get(), and its reflected form is
 * resolved through Reflection.property0.
 */
package O2;

import kotlin.jvm.internal.Reflection;

public abstract class s_2 extends w_2 implements kotlin.reflect.KProperty0 {
   public s_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public Object invoke() {
      return this.get();
   }

   @Override
   protected kotlin.reflect.KCallable computeReflected() {
      return Reflection.property0(this);
   }
}
