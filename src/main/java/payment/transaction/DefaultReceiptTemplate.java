/*
 * Picks a receipt template preset from a locale key, checking a country prefix first and then
 * specific language values, and falls back to the extended preset.
 */
package payment.transaction;

import app.format.LocaleKey;
import app.format.TransactionTextFormatter;
import kotlin.jvm.internal.Intrinsics;
import receipt.template.ReceiptTemplate;
import kotlin.text.StringsKt;

public final class DefaultReceiptTemplate implements TransactionTextFormatter {
    @Override
    public CharSequence format(LocaleKey localeKey) {
        // format returns null, and only formatDetail yields a template.
        return null;
    }

    @Override
    public ReceiptTemplate formatDetail(LocaleKey localeKey) {
        String country = localeKey.getCountry();
        // The prefix match ignores case and needs a non-null country; a match wins over any
        // language value.
        if (country != null && StringsKt.startsWith(country, "D5780000021010", true)) {
            return ReceiptTemplate.Companion.standard();
        } else if (Intrinsics.areEqual(localeKey.getLanguage(), "WORLDPAY")) {
            return ReceiptTemplate.Companion.custom();
        } else if (Intrinsics.areEqual(localeKey.getLanguage(), "LAVEGO")) {
            return ReceiptTemplate.Companion.shortPreset();
        } else {
            return Intrinsics.areEqual(localeKey.getLanguage(), "NETS") ? ReceiptTemplate.Companion.compact() : ReceiptTemplate.Companion.extended();
        }
    }
}
