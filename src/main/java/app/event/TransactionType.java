/*
 * Enum of purchase and refund types implementing Scheme.
 */
package app.event;

public enum TransactionType implements Scheme {
   PURCHASE,
   REFUND;

   public static final TransactionType[] all() {
      return new TransactionType[]{PURCHASE, REFUND};
   }

   TransactionType() {
   }
}
