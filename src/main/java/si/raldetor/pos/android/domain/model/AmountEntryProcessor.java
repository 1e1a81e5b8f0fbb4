/*
 * Collects keypad digits for a money amount and turns them into Money in the given currency.
 * Callers append digits with addString, remove the last digit with deleteDigit and read the result
 * with toMoney. The digit text is parsed as a long and passed to Money. While no digits are
 * entered, defaultCents is passed instead, or 0 when defaultCents is null.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

import app.error2.FinalStateException;

public final class AmountEntryProcessor {
    private final Currency currency;
    private final Long defaultCents;
    private int maxLength;
    private StringBuilder text;

    /**
     * Kotlin default-argument bridge: bit 2 of mask means defaultCents was omitted, and it becomes
     * null.
     */
    public /* synthetic */ AmountEntryProcessor(Currency currency, Long defaultCents, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(currency, (mask & 2) != 0 ? null : defaultCents);
    }

    public AmountEntryProcessor(Currency currency, Long defaultCents) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.currency = currency;
        this.defaultCents = defaultCents;
        // Default limit of 9. addString keeps the total length strictly below maxLength, so at
        // most 8 digits fit by default.
        this.maxLength = 9;
        this.text = new StringBuilder();
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final boolean isEmpty() {
        return this.text.length() == 0;
    }

    public final void addString(String digits) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        ArrayList arrayList = new ArrayList(digits.length());
        for (int i = 0; i < digits.length(); i++) {
            arrayList.add(Boolean.valueOf(Character.isDigit(digits.charAt(i))));
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Boolean) it.next()).booleanValue();
            }
        }
        // A leading zero is rejected only while the buffer is blank. In that state an empty digits
        // argument makes StringsKt.first throw.
        if (StringsKt.isBlank(this.text) && StringsKt.first(digits) == '0') {
            throw new FinalStateException("Number can't start with a digit 0!");
        } else if (this.text.length() + digits.length() < this.maxLength) {
            this.text.append(digits);
        } else {
            throw new FinalStateException("Appending would violate length constraint!");
        }
    }

    public final void deleteDigit() {
        // Does nothing on an empty buffer, so repeated deletes past the first digit are harmless.
        if (!StringsKt.isBlank(this.text)) {
            StringBuilder sb = this.text;
            sb.deleteCharAt(sb.length() - 1);
        }
    }

    public final Money toMoney() {
        long value;
        Long cents = this.defaultCents;
        if (cents != null) {
            value = cents.longValue();
        } else {
            value = 0;
        }
        // Typed digits replace the default entirely. Example: "1250" yields 1250 whatever
        // defaultCents holds, and with the default maxLength the at most 8 digits always fit in a
        // long.
        if (!StringsKt.isBlank(this.text)) {
            String digits = this.text.toString();
            Intrinsics.checkNotNullExpressionValue(digits, "text.toString()");
            value = Long.parseLong(digits);
        }
        return new Money(value, this.currency);
    }
}
