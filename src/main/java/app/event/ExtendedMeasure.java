/*
 * Result carrying a tip mode, an amount and optional preset amounts. Equality covers those three
 * plus the inherited code, and toString appends them to the description.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ExtendedMeasure extends Result {

   public TipMode tipMode;
   public double amount;
   public List<Double> presets;

   public final double getAmount() {
      return this.amount;
   }

   public final List<Double> getPresets() {
      return this.presets;
   }

   public boolean equals(Object other) {
      if (!(other instanceof ExtendedMeasure)) {
         return false;
      }
      if (this == other) {
         return true;
      }
      TipMode tipMode = this.tipMode;
      ExtendedMeasure extendedMeasure = (ExtendedMeasure) other;
      if (!Intrinsics.areEqual(tipMode, extendedMeasure.tipMode)) {
         return false;
      }
      // Compared with the primitive operator, so 0.0 and -0.0 count as equal here.
      if (this.amount != extendedMeasure.amount) {
         return false;
      }
      if (!Intrinsics.areEqual(this.presets, extendedMeasure.presets)) {
         return false;
      }
      if (!Intrinsics.areEqual(getCode(), extendedMeasure.getCode())) {
         return false;
      }
      return true;
   }

   public final TipMode getTipMode() {
      return this.tipMode;
   }

   public int hashCode() {
      // Negative zero is folded into 0.0 before boxing, because Double hashes the two differently
      // while equals treats them as equal.
      return Objects.hash(this.tipMode, this.amount == 0.0 ? 0.0 : this.amount, this.presets, getCode());
   }

   @Override
   public String toString() {
      String str = getDescription() + ":[" + this.tipMode + "; " + this.amount;
      List<Double> list = this.presets;
      // Presets print only when present, so the output is desc:[mode; 2.5; [1.0, 2.0]] with
      // presets and desc:[mode; 2.5] without.
      if (list != null) {
         str = str + "; " + list;
      }
      return str + "]";
   }
}
