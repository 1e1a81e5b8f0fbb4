/*
 * Base for two-argument property references that are never bound to a receiver. Its reflected form
 * is resolved through Reflection.property2, and invoke(receiver, value) forwards to get.
 */
package O2;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Reflection;

public abstract class u_2 extends w_2 implements kotlin.reflect.KProperty2 {
   public u_2(Class owner, String name, String signature, int flags) {
      // Passes CallableReference.NO_RECEIVER, so an instance carries no bound object whatever
      // arguments its subclass gets.
      super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
   }

   @Override
   public kotlin.reflect.KProperty2.Getter getGetter() {
      ((kotlin.reflect.KProperty2)this.getReflected()).getGetter();
      return null;
   }

   @Override
   protected kotlin.reflect.KCallable computeReflected() {
      return Reflection.property2(this);
   }

   /**
    * Forwards both arguments to get, so subclasses override get rather than invoke.
    */
   @Override
   public Object invoke(Object receiver, Object value) {
      return this.get(receiver, value);
   }
}
