/*
 * Serializable mutable holder for one boolean, printed as its plain value.
 */
package O2;

import java.io.Serializable;

public final class x_2 implements Serializable {
   public boolean a;

   @Override
   public String toString() {
      return String.valueOf(this.a);
   }
}
