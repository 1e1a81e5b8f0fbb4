/*
 * Enum of payment networks, each with a short code and an index. getName returns the constant
 * name, and supported returns all twelve constants in declaration order.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.Named;

public enum Network implements Named {
   /**
    * Mask 3 takes both defaults, so AEVI gets code N/A and index 32. Mask 2 keeps the code, so
    * ELAVON gets ELVN and index 32.
    */
   AEVI(null, 0, 3, null),
   ELAVON("ELVN", 0, 2, null),
   JPMCHASE(null, 0, 3, null),
   LAVEGO(null, 0, 3, null),
   NETS("ZPY", 18),
   PAYCORE("PYCR", 0),
   PEP("PEP0", 0, 2, null),
   RAPYD("VLTR", 0, 2, null),
   SIA("SIA0", 0, 2, null),
   SWEDBANK("SWDB", 23),
   TELECASH(null, 0, 3, null),
   WORLDPAY(null, 0, 3, null);

   public final String code;
   public final int index;

   public static final Network[] supported() {
      return new Network[]{AEVI, ELAVON, JPMCHASE, LAVEGO, NETS, PAYCORE, PEP, RAPYD, SIA, SWEDBANK, TELECASH, WORLDPAY};
   }

   public final String getCode() {
      return this.code;
   }

   @Override
   public String getName() {
      return name();
   }

   Network(String code2, int index2) {
      this.code = code2;
      this.index = index2;
   }

   // Bit 1 of i2 defaults the code to "N/A", bit 2 defaults the index to 32.
   Network(String str, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
      this((i2 & 1) != 0 ? "N/A" : str, (i2 & 2) != 0 ? 32 : i);
   }
}
