/*
 * Turns a LocaleKey into text; the detail template is null unless overridden.
 */
package app.format;

import receipt.template.ReceiptTemplate;

public interface TransactionTextFormatter {

    CharSequence format(LocaleKey localeKey);

    default ReceiptTemplate formatDetail(LocaleKey localeKey) {
        return null;
    }

}
