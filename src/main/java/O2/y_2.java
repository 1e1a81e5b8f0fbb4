/*
 * Serializable mutable holder for one float, printed as its plain value.
 */
package O2;

import java.io.Serializable;

public final class y_2 implements Serializable {
   public float a;

   @Override
   public String toString() {
      return String.valueOf(this.a);
   }
}
