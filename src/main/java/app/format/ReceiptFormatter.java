package app.format;

import java.nio.charset.Charset;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import receipt.template.ReceiptTemplate;

/**
 * Picks the receipt template for a locale key: the template text the payment-server app supplies,
 * parsed with the parser; without one, the defaults' template along the key's fallback chain.
 */
public final class ReceiptFormatter {
    public final boolean lenient;
    public final TemplateParser parser;
    public final Charset charset;
    public final TransactionTextFormatter defaults;

    public ReceiptFormatter(boolean lenient, TemplateParser parser, Charset charset, TransactionTextFormatter defaults) {
        this.lenient = lenient;
        this.parser = parser;
        this.charset = charset;
        this.defaults = defaults;
    }

    /**
     * Mask bit 2 makes a parser of the given leniency, bit 4 reads the template text as UTF-8.
     */
    public ReceiptFormatter(boolean lenient, TemplateParser parser, Charset charset, TransactionTextFormatter defaults, int mask, DefaultConstructorMarker marker) {
        this(lenient, (mask & 2) != 0 ? new TemplateParser(lenient) : parser, (mask & 4) != 0 ? Charsets.UTF_8 : charset, defaults);
    }

    /**
     * The defaults' template for the first key of the fallback chain that has one: its text
     * parsed, else its ready template. The key's locale, when it has one, is the template's.
     */
    public final ReceiptTemplate defaultTemplate(LocaleKey localeKey) {
        Locale locale = localeKey.getLocale();
        for (LocaleKey key : localeKey) {
            CharSequence text = this.defaults.format(key);
            ReceiptTemplate template = text != null ? this.parser.parse(text, locale) : this.defaults.formatDetail(key);
            if (template != null) {
                return locale != null ? template.withLocale(locale) : template;
            }
        }
        return null;
    }

    /**
     * The supplied template when there is one and it parses; no bytes (or none) give the default
     * template. A failure to read or parse goes to onError with the default template, and its
     * answer is returned.
     */
    public final ReceiptTemplate resolveTemplate(LocaleKey localeKey, Function0<byte[]> lazyTemplate, Function2<? super Exception, ? super ReceiptTemplate, ? extends ReceiptTemplate> onError) {
        try {
            byte[] bytes = lazyTemplate.invoke();
            if (bytes == null || bytes.length == 0) {
                return defaultTemplate(localeKey);
            }
            return this.parser.parse(new String(bytes, this.charset), localeKey.getLocale());
        } catch (Exception e) {
            return onError.invoke(e, defaultTemplate(localeKey));
        }
    }

    @Override
    public String toString() {
        return "ReceiptFormatter(lenient=" + this.lenient + ", charset=" + this.charset + ", defaults=" + this.defaults + ")";
    }
}
