/*
 * Serializable mutable holder for one int, printed as its plain value.
 */
package O2;

import java.io.Serializable;

public final class z_2 implements Serializable {
   public int a;

   @Override
   public String toString() {
      return String.valueOf(this.a);
   }
}
