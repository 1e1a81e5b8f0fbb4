/*
 * Enum of four verification kinds implementing Card; all returns them in declaration order.
 */
package app.event;

public enum Verification implements Card {
   NONE,
   SIGNATURE_NOT_CAPTURED,
   PIN,
   CONSUMER_DEVICE;

   public static final Verification[] all() {
      return new Verification[]{NONE, SIGNATURE_NOT_CAPTURED, PIN, CONSUMER_DEVICE};
   }

   Verification() {
   }
}
