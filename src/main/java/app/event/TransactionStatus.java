/*
 * Enum of five transaction states implementing Wallet; all returns them in declaration order.
 */
package app.event;

public enum TransactionStatus implements Wallet {
   PROCESSING,
   COMPLETED,
   DECLINED,
   CANCELLED,
   FAILED;

   public static final TransactionStatus[] all() {
      return new TransactionStatus[]{PROCESSING, COMPLETED, DECLINED, CANCELLED, FAILED};
   }

   TransactionStatus() {
   }
}
