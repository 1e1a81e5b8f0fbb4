/*
 * Works with Money2 amounts held as minor units plus a currency. It guards that two amounts share
 * a currency, compares them by minor units, formats them for a locale, converts them to a
 * major-unit BigDecimal, and gives value equality and hashing. Comparison runs the currency guard
 * first, so a currency mismatch throws before any subtraction happens. All callers share one
 * stateless instance.
 */
package app.payment3;

import app.event.Country;
import app.event.Money2;

import app.format.LocaleFormatter;

import app.math.Sign;

import app.request.Failure;
import app.request.Initializer;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AmountUtil {
    /**
     * Returns the first amount unchanged. It throws the initialized Failure only when other is
     * non-null and has a different currency, so a null other passes this check.
     */
    public final Money2 requireSameCurrency(Money2 money2, Money2 other){
        if ((other != null) && (!Intrinsics.areEqual((money2).getCurrency(), other.getCurrency())))
            throw Initializer.initialize(new Failure(null, null, null, null, 320, 1020, 0, null, null, "invalid amount: " + other + " != " + money2, null, null, 3535, null), null, 1, null);
        return money2;
    }
    public final int compareAmounts(Money2 $this$compareTo, Money2 other) {
        // other must be non-null here, because its minor units are read after the guard. The
        // minor-unit difference goes to Sign.signLong; for example, 1050 against 999 passes 51.
        return Sign.signLong(requireSameCurrency($this$compareTo, other).getMinorUnits() - other.getMinorUnits());
    }

    public final String formatAmount(Money2 money,Locale locale, int j) {
        // A null locale falls back to the locale resolved for Country.Denmark, so the output never
        // depends on the device default.
        Locale locale1 = locale == null ? Country.resolveLocale$default(Country.Denmark, null, 1, null) : locale;
        return LocaleFormatter.factory.forLocale(locale1).formatCurrencyWithDigits(money.getMinorUnits(), money.getCurrency(), j);
    }
    // Returns the amount in major units as a BigDecimal
    public final BigDecimal toBigDecimal(Money2 money) {
        // Shifts the decimal point left by the currency's default fraction digits; for example,
        // 1050 minor units with 2 digits gives 10.50.
        return BigDecimal.valueOf(money.getMinorUnits()).movePointLeft(money.getCurrency().getDefaultFractionDigits());
    }
    public final boolean equalsAmount(Money2 money, Object otherMoney) {
        // A null or non-Money2 argument gives false.
        if (!(otherMoney instanceof Money2)) return false;
        else if (money == otherMoney) return true;
        // Equal only when both the minor units and the currency match. hashOf hashes the same two
        // values, so equal amounts hash alike.
        boolean isEq = (money.getMinorUnits() == ((Money2) otherMoney).getMinorUnits())  &&
                (Intrinsics.areEqual(money.getCurrency(), ((Money2) otherMoney).getCurrency()));
        return isEq;
    }
    public final int hashOf(Money2 o) {
        return Objects.hash(o.getMinorUnits(), o.getCurrency());
    }
    public static final AmountUtil instance = new AmountUtil();
}
