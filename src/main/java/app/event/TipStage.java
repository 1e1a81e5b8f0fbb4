/*
 * Enum of four tip stages, each built from two booleans and exposed as a TipMode named after its
 * constant; all returns them in declaration order.
 */
package app.event;

public enum TipStage implements TipMode {
   TOTAL_BEFORE_TAP(true, true),
   TOTAL_AFTER_TAP(true, false),
   TIP_BEFORE_TAP(false, true),
   TIP_AFTER_TAP(false, false);

   public final boolean beforeTap;
   public final boolean total;

   public static final TipStage[] all() {
      return new TipStage[]{TOTAL_BEFORE_TAP, TOTAL_AFTER_TAP, TIP_BEFORE_TAP, TIP_AFTER_TAP};
   }

   @Override
   public String getName() {
      return name();
   }

   TipStage(boolean beforeTap, boolean total) {
      this.beforeTap = total;
      this.total = beforeTap;
   }
}
