/*
 * Amount in minor units with a currency, where the BigDecimal amount is computed once in the
 * constructor. Ordering, equality and hashing all delegate to AmountUtil.instance, so their rules
 * live there.
 */
package app.event;

import kotlin.text.StringsKt;

import app.payment3.AmountUtil;

import java.math.BigDecimal;
import java.util.Currency;

public final class Money2 implements Comparable<Money2> {

   public static final Companion companion = new Companion();
   public final long minorUnits;
   public final Currency currency;
   public final BigDecimal amount;

   public Money2(long minorUnits2, String currencyName) {
      // The name goes through StringsKt.trim before CurrencyUtils.currencyFor resolves it.
      this(minorUnits2, CurrencyUtils.currencyFor(StringsKt.trim(currencyName).toString()));
   }

   public int compareTo(Money2 other) {
      return AmountUtil.instance.compareAmounts(this, other);
   }

   public final Currency getCurrency() {
      return this.currency;
   }

   public boolean equals(Object other) {
      return AmountUtil.instance.equalsAmount(this, other);
   }

   public final long getMinorUnits() {
      return this.minorUnits;
   }

   public int hashCode() {
      return AmountUtil.instance.hashOf(this);
   }

   @Override
   public String toString() {
      String sb;
      long j = this.minorUnits;
      Currency currency = this.currency;
      // Prints the units and then the currency code, so 1250 in euro gives 1250 EUR.
      sb = j + " " + currency;
      return sb;
   }

   public Money2(long minorUnits2, Currency currency) {
      this.minorUnits = minorUnits2;
      this.currency = currency;
      // Assigned last so that toBigDecimal receives this only once minorUnits and currency are
      // already set.
      this.amount = AmountUtil.instance.toBigDecimal(this);
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
