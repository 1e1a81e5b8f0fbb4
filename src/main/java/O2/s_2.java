package O2;

public abstract class s_2 extends w_2 implements V2.f_2 {
   public s_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   /**
    * Delegates to get(), so both accessors return the same value.
    */
   @Override
   public Object a() {
      return this.get();
   }

   @Override
   protected V2.a_2 d() {
      return B_2.e(this);
   }
}
