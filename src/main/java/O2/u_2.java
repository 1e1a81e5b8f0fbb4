package O2;

public abstract class u_2 extends w_2 implements V2.h_2 {
   public u_2(Class owner, String name, String signature, int flags) {
      super(c_2.g, owner, name, signature, flags);
   }

   @Override
   public V2.h_2.a_2 b() {
      ((V2.h_2)this.p()).b();
      return null;
   }

   @Override
   protected V2.a_2 d() {
      return B_2.f(this);
   }

   /**
    * Forwards both arguments to x, so subclasses override x rather than g.
    */
   @Override
   public Object g(Object receiver, Object value) {
      return this.x(receiver, value);
   }
}
