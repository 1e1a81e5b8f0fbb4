package O2;

/**
 * Concrete subclass of u_2 whose only override is get.
 */
public class v_2 extends u_2 {
   public v_2(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   @Override
   public Object get(Object receiver, Object value) {
      this.getGetter();
      throw null;
   }
}
