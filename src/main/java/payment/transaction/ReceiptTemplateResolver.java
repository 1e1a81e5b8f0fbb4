/*
 * Resolves a receipt template for a locale through a ReceiptFormatter whose default comes from
 * DefaultReceiptTemplate, logging and falling back when a template cannot be used.
 */
package payment.transaction;

import app.format.LocaleKey;
import app.format.ReceiptFormatter;
import app.format.TemplateParseException;
import app.logging3.DelegatingLogger;
import kotlin.jvm.functions.Function0;
import receipt.template.ReceiptTemplate;

public final class ReceiptTemplateResolver {
    public final ReceiptFormatter formatter;
    public final DelegatingLogger logger;

    public ReceiptTemplateResolver(final DelegatingLogger logger) {
        this.logger = logger;
        this.formatter = new ReceiptFormatter(true, null, null, new DefaultReceiptTemplate(), 6, null);
    }

    /**
     * Synchronized, so calls on one resolver run one at a time; the template bytes arrive lazily
     * through lazyTemplate.
     */
    public synchronized ReceiptTemplate resolve(LocaleKey localeKey, Function0<byte[]> lazyTemplate) {
        return formatter.resolveTemplate(localeKey, lazyTemplate, (e, fallbackTemplate) -> {
            this.logger.delegate.atLevelWithThrow(6, e, "Receipt template cannot be used, using default: %s -> %s", new Object[]{localeKey, fallbackTemplate});
            // A parse failure also logs its details, and the fallback is returned in every failure
            // case.
            if (e instanceof TemplateParseException) {
                this.logger.delegate.atLevelMessage(6, ((TemplateParseException) e).getDetails(), new Object[0]);
            }
            return fallbackTemplate;
        });
    }

    @Override
    public String toString() {
        return this.formatter.toString();
    }
}
