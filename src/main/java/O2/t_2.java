/*
 * Concrete, instantiable form of s_2 that adds nothing beyond its constructor.
 */
package O2;

public class t_2 extends s_2 {
   public t_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
