/*
 * Holds one locale's field values as prefix-stripped keys mapped to ValueEntry objects, and turns
 * raw values into display text through an optional LocaleFormatter. putAll passes each non-literal
 * entry through resolve, which formats dates, times, amounts and currencies with the localiser or
 * leaves the entry unresolved when there is none. Setting a localiser later re-runs putAll over
 * the stored entries, so those unresolved ones get formatted then. Readers such as
 * formatReference, getText and lookupWithFallback find entries by stripped key, and version counts
 * the putEntry calls that changed the map.
 */
package app.format;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.StringsKt;

import receipt.template.FieldRef;
import receipt.template.OptionalOption;
import receipt.template.ReceiptTemplate;
import receipt.template.Section;
import receipt.template.VariableOption;

import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class ValueBundle implements ValueResolver, KMappedMarker, Iterable<String> {
    /**
     * Bumped by putEntry whenever a key is added or its entry is replaced by an unequal one;
     * setKey and removeKey leave it alone.
     */
    public volatile int version;
    public final Locale locale;
    public final TransactionStatus options;
    public final Section.Tagged source;
    public final ValueResolver fallback;
    /**
     * Null until one is supplied, and while null most values stay unresolved; once set,
     * setLocaliser accepts only an equal one.
     */
    public LocaleFormatter localiser;
    public final Map<String, ValueEntry> entries;
    /**
     * Builds a BundleFormatter over this bundle on first getValue; NONE mode does no locking.
     */
    public final Lazy lazyFormatter;
    /**
     * Derived once from the script of the locale's native display name; ltr is its negation.
     */
    public final boolean rtl;
    public final boolean ltr;

    /**
     * Bit 1 of i keeps the current options and bit 2 the current source.
     */
    public static ValueBundle copyWithDefaults(ValueBundle valueBundle, TransactionStatus options, Section.Tagged tagged, int i, Object object) {
        if ((i & 1) != 0) {
            options = valueBundle.options;
        }
        if ((i & 2) != 0) {
            tagged = valueBundle.source;
        }
        return valueBundle.copyWith(options, tagged);
    }

    /**
     * e.g. "TOTAL_DUE" becomes "TOTAL DUE"; used as a label when an entry has none.
     */
    public final String replaceUnderscores(String name) {
        return StringsKt.replace(name, "_", " ", false);
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final LocaleFormatter getLocaliser() {
        return this.localiser;
    }

    public final int getVersion() {
        return this.version;
    }

    public final boolean isRtl() {
        return this.rtl;
    }

    /**
     * The flag in the pair decides the entry kind: true gives a literal entry labelled by key with
     * text from the converted value, false keeps key and value as raw and fallback, so putAll can
     * later call resolve again with the same arguments. DATE, TIME and CURRENCY match exactly;
     * AMOUNT and MONETARY_VALUE match as case-sensitive prefixes.
     */
    @Override
    public ValueEntry resolve(String name, Object key, Object value) {
        LocaleFormatter localiser = this.localiser;
        Pair result;
        // A null value is final at once with empty text, even without a localiser.
        if (value == null) {
            result = TuplesKt.to("", Boolean.TRUE);
        } else {
            Object formatted = null;
            String text;
            if (Intrinsics.areEqual(name, "DATE")) {
                // Without a localiser the value is kept unresolved for a later pass.
                if (localiser == null) {
                    result = TuplesKt.to(value, Boolean.FALSE);
                } else {
                    // Dates are reduced to epoch millis before formatting
                    if (value instanceof Date) {
                        value = ((Date) value).getTime();
                    } else if (value instanceof Number) {
                        value = ((Number) value).longValue();
                    } else if (!(value instanceof String)) {
                        // An AmountSource is formatted directly, and its result then goes through
                        // the Long or String checks below like any other value.
                        if (value instanceof LocaleFormatter.AmountSource) {
                            LocaleFormatter.AmountSource amountSource = (LocaleFormatter.AmountSource) value;
                            value = localiser.formatDateWith(amountSource.getAmount(), amountSource.valueFor(localiser));
                        } else {
                            // Any other type becomes null, which yields a final entry with null
                            // text.
                            value = null;
                        }
                    }
                    // If formatDate returns null the text stays null; a String value is used as
                    // the text unchanged.
                    if (value instanceof Long && (text = localiser.formatDate(((Long) value).longValue())) != null) {
                        formatted = text;
                    } else if (value instanceof String) {
                        formatted = value;
                    }
                    result = TuplesKt.to(formatted, Boolean.TRUE);
                }
            } else if (Intrinsics.areEqual(name, "TIME")) {
                if (localiser == null) {
                    result = TuplesKt.to(value, Boolean.FALSE);
                } else {
                    if (value instanceof Date) {
                        value = ((Date) value).getTime();
                    } else if (value instanceof Number) {
                        value = ((Number) value).longValue();
                    } else if (!(value instanceof String)) {
                        if (value instanceof LocaleFormatter.AmountSource) {
                            LocaleFormatter.AmountSource amountSource = (LocaleFormatter.AmountSource) value;
                            value = localiser.formatTimeWith(amountSource.getAmount(), amountSource.valueFor(localiser));
                        } else {
                            value = null;
                        }
                    }
                    if (value instanceof Long && (text = localiser.formatTime(((Long) value).longValue())) != null) {
                        formatted = text;
                    } else if (value instanceof String) {
                        formatted = value;
                    }
                    result = TuplesKt.to(formatted, Boolean.TRUE);
                }
            } else if (StringsKt.startsWith(name, "AMOUNT", false)) {
                if (localiser != null) {
                    value = value instanceof LocaleFormatter.CurrencyAmount ? localiser.formatAmount((LocaleFormatter.CurrencyAmount) value) : null;
                }
                result = TuplesKt.to(value, Boolean.valueOf(localiser != null));
            } else if (StringsKt.startsWith(name, "MONETARY_VALUE", false)) {
                if (localiser != null) {
                    if (value instanceof LocaleFormatter.CurrencyAmount) {
                        LocaleFormatter.CurrencyAmount amount = (LocaleFormatter.CurrencyAmount) value;
                        value = localiser.formatCurrencyWithDigits(amount.getValue(), amount.getCurrency(), 0);
                    } else {
                        value = null;
                    }
                }
                result = TuplesKt.to(value, Boolean.valueOf(localiser != null));
            } else if (Intrinsics.areEqual(name, "CURRENCY")) {
                Currency currency;
                if (value instanceof Currency) {
                    currency = (Currency) value;
                } else if (value instanceof LocaleFormatter.CurrencyAmount) {
                    currency = ((LocaleFormatter.CurrencyAmount) value).getCurrency();
                } else if (value instanceof String) {
                    try {
                        currency = Currency.getInstance((String) value);
                    } catch (Exception e) {
                        currency = null;
                    }
                } else {
                    currency = null;
                }
                if (currency != null && localiser != null) {
                    formatted = localiser.currencySymbolOrCode(currency);
                }
                // With a localiser the text is the symbol or code, or null when no currency was
                // found; without one the raw value is kept unresolved.
                result = TuplesKt.to(localiser != null ? formatted : value, Boolean.valueOf(localiser != null));
            } else if (localiser == null) {
                result = TuplesKt.to(value, Boolean.FALSE);
            } else {
                if (value instanceof LocaleFormatter.AmountSource) {
                    LocaleFormatter.AmountSource amountSource = (LocaleFormatter.AmountSource) value;
                    value = localiser.formatDateWith(amountSource.getAmount(), amountSource.valueFor(localiser));
                } else if (value instanceof LocaleFormatter.CurrencyAmount) {
                    LocaleFormatter.CurrencyAmount amount = (LocaleFormatter.CurrencyAmount) value;
                    value = localiser.formatCurrency(amount.getValue(), amount.getCurrency());
                } else if (value instanceof Currency) {
                    value = localiser.currencySymbolOrCode((Currency) value);
                } else {
                    // A resolved entry from the fallback resolver wins over plain conversion
                    ValueResolver fallback = this.fallback;
                    if (fallback != null) {
                        ValueEntry fallbackEntry = null;
                        // Exceptions from the fallback are swallowed and count as no answer; a
                        // returned entry is used as is, skipping the key formatting below.
                        try {
                            fallbackEntry = fallback.resolve(name, key, value);
                        } catch (Exception e) {
                        }
                        if (fallbackEntry != null) {
                            return fallbackEntry;
                        }
                    }
                    // Reached only for values that are not AmountSource, CurrencyAmount or
                    // Currency and got no fallback entry.
                    value = localiser.objectToString(name, value);
                }
                result = TuplesKt.to(value, Boolean.TRUE);
            }
        }
        Object first = result.component1();
        boolean booleanValue2 = ((Boolean) result.component2()).booleanValue();
        // The key, which becomes the label of a final entry, is turned to text by the localiser
        // when it can; a null result keeps the original key.
        if (localiser != null) {
            String keyText = localiser.objectToString(name, key);
            if (keyText != null) {
                key = keyText;
            }
        }
        return new ValueEntry(key, first, booleanValue2);
    }

    /**
     * Returns null when the stripped key is absent. With useValue the entry text is returned;
     * otherwise its label, or, when the label is null and the reference is not optional, the key
     * with underscores as spaces, e.g. FIELD_TOTAL_DUE gives "TOTAL DUE".
     */
    public final String formatReference(FieldRef fieldRef) {
        String normalizeKey = KeyNormalizer.stripPrefix(fieldRef.name);
        String str = null;
        if (!this.entries.containsKey(normalizeKey)) {
            return null;
        }
        ValueEntry entryOrNull = getEntryOrNull(normalizeKey);
        if (entryOrNull == null) {
            // A key mapped to a null entry gives the underscored key unless useValue or the
            // optional marker is set, and null otherwise.
            return !fieldRef.useValue && !fieldRef.contains(OptionalOption.OPTIONAL.getName()) ? replaceUnderscores(normalizeKey) : str;
        }
        String label = entryOrNull.getLabel();
        String text = entryOrNull.getText();
        if (fieldRef.useValue) {
            str = text;
        } else if (label == null) {
            if (!fieldRef.contains(OptionalOption.OPTIONAL.getName())) {
                str = replaceUnderscores(normalizeKey);
            }
        } else {
            str = label;
        }
        return str;
    }

    /**
     * Only locale and entries count; options, source, fallback and localiser are ignored, matching
     * hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof ValueBundle) && (other == this || (Intrinsics.areEqual((Object) this.locale, (Object) ((ValueBundle) other).locale) && Intrinsics.areEqual(this.entries, ((ValueBundle) other).entries)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.locale, this.entries});
    }

    @Override
    public String toString() {
        // A * after the locale marks a bundle without a localiser.
        return this.locale + (this.localiser == null ? "*" : "") + ":" + this.options + "=" + this.entries;
    }

    /**
     * Entries with a null key or value are skipped. Non-literal entries are re-resolved from their
     * raw and fallback values, so once a localiser is set they usually come back literal; literal
     * ones are stored as they are.
     */
    public final ValueBundle putAll(Map<String, ValueEntry> map) {
        for (Map.Entry<String, ValueEntry> entry : map.entrySet()) {
            String str = entry.getKey();
            ValueEntry valueEntry = entry.getValue();
            if (str != null && valueEntry != null) {
                String normalizeKey = KeyNormalizer.stripPrefix(str);
                if (!valueEntry.literal) {
                    valueEntry = resolve(normalizeKey, valueEntry.rawValue, valueEntry.fallbackValue);
                }
                putEntry(normalizeKey, valueEntry);
            }
        }
        return this;
    }

    /**
     * resolve sees the name as given, with no key; only putEntry strips the prefix.
     */
    public final ValueBundle withValue(String name, Object value) {
        return putEntry(name, resolve(name, (Object) null, value));
    }

    @Override
    public Iterator<String> iterator() {
        return this.entries.keySet().iterator();
    }

    /**
     * The previous entry is compared by label, text and literal flag, so putting an equal entry
     * leaves version unchanged.
     */
    public final ValueBundle putEntry(String key, ValueEntry entry) {
        if (!Intrinsics.areEqual((ValueEntry) this.entries.put(LocaleKeys.normalizeKey(key), entry), entry)) {
            this.version++;
        }
        return this;
    }

    /**
     * The entry is literal only when fallbackValue is non-null, with rawValue as label and the
     * space-trimmed fallbackValue as text; a null fallbackValue gives a non-literal entry that is
     * stored without resolving.
     */
    public final ValueBundle withRawValue(String key, String rawValue, String fallbackValue) {
        return putEntry(key, new ValueEntry((Object) rawValue, (Object) fallbackValue, fallbackValue instanceof CharSequence));
    }

    /**
     * The formatter is first combined with the template through withOverrides, then installed.
     */
    public final ValueBundle withLocaliser(LocaleFormatter formatter, ReceiptTemplate template) {
        setLocaliser(formatter.withOverrides(template));
        return this;
    }

    /**
     * Accepts a localiser only for the same locale, and only when none is set or the new one is
     * equal; it then re-runs putAll over the stored entries so that values left unresolved are
     * formatted with it.
     */
    public final void setLocaliser(LocaleFormatter localiser) {
        if (localiser == null) {
            throw new NullPointerException("!localiser");
        } else if (!Intrinsics.areEqual((Object) this.locale, (Object) localiser.getLocale())) {
            throw new IllegalArgumentException(this.locale + " != " + localiser.getLocale());
        } else if (this.localiser == null || Intrinsics.areEqual((Object) this.localiser, (Object) localiser)) {
            this.localiser = localiser;
            putAll(this.entries);
        } else {
            throw new IllegalStateException(this.localiser + " != " + localiser);
        }
    }

    /**
     * Prefers the text under resolvedKey, then the text under normalizedKey, then defaultValue; an
     * "N/A" text reads as "", which is non-null and so still wins over later choices.
     */
    public final String lookupWithFallback(String normalizedKey, String resolvedKey, String defaultValue) {
        String str = null;
        if (resolvedKey != null) {
            ValueEntry resolved = getEntryOrNull(resolvedKey);
            String text = resolved != null ? resolved.getText() : null;
            if (text != null) {
                return text;
            }
        }
        ValueEntry entry = getEntryOrNull(normalizedKey);
        if (entry != null) {
            str = entry.getText();
        }
        return str != null ? str : defaultValue;
    }

    /**
     * The copy gets its own map filled through putAll, so later puts into either bundle do not
     * reach the other.
     */
    public final ValueBundle copyWith(TransactionStatus options2, Section.Tagged section) {
        return new ValueBundle(this.locale, options2, section, TypeIntrinsics.asMutableMap(this.entries), this.fallback, this.localiser);
    }

    /**
     * Stores a literal entry with no label and the trimmed default as text, or a non-literal one
     * when defaultValue is null.
     */
    public final ValueBundle withDefault(String name, String defaultValue) {
        return withRawValue(name, (String) null, defaultValue);
    }

    public final void removeKey(VariableOption variableOption) {
        this.entries.remove(KeyNormalizer.stripPrefix(variableOption.variableName));
    }

    /**
     * Bypasses putEntry: a null value removes the key, otherwise a literal entry with that text
     * and no label is stored, in both cases leaving version unchanged.
     */
    public final void setKey(VariableOption variableOption, String value) {
        String normalizeKey = KeyNormalizer.stripPrefix(variableOption.variableName);
        if (value == null) {
            this.entries.remove(normalizeKey);
        } else {
            this.entries.put(normalizeKey, new ValueEntry((Object) value));
        }
    }

    public final String getText(String key) {
        ValueEntry entryOrNull = getEntryOrNull(key);
        if (entryOrNull != null) {
            return entryOrNull.getText();
        }
        return null;
    }

    /**
     * Strips the prefix before lookup, so FIELD_TOTAL and TOTAL find the same entry.
     */
    public final ValueEntry getEntryOrNull(String key) {
        return (ValueEntry) this.entries.get(KeyNormalizer.stripPrefix(key));
    }

    /**
     * Either a literal entry holding display label and text, or an unresolved one holding rawValue
     * and fallbackValue for a later resolve; unresolved entries have a null label and an empty
     * text.
     */
    public static final class ValueEntry {
        public final boolean literal;
        public final Object rawValue;
        public final Object fallbackValue;
        public final String label;
        public final String text;

        public ValueEntry(final Object value) {
            this(null, value, true);
        }

        public ValueEntry(final Object rawValue2, final Object fallbackValue2) {
            this(rawValue2, fallbackValue2, fallbackValue2 instanceof CharSequence);
        }

        /**
         * "N/A" in any letter case reads as an empty string; getText does the same.
         */
        public final String getLabel() {
            return StringsKt.equals(this.label, "N/A", true) ? "" : this.label;
        }

        public final String getText() {
            return StringsKt.equals(this.text, "N/A", true) ? "" : this.text;
        }

        /**
         * Compares the displayed label and text, not raw values, so any two non-literal entries
         * are equal and "N/A" equals "".
         */
        @Override
        public boolean equals(Object other) {
            if (other instanceof ValueEntry) {
                if (other != this) {
                    ValueEntry entry = (ValueEntry) other;
                    if (!Intrinsics.areEqual(getLabel(), entry.getLabel()) || !Intrinsics.areEqual(getText(), entry.getText()) || this.literal != entry.literal) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getLabel(), getText(), this.literal);
        }

        /**
         * For a literal entry a String fallback is trimmed of spaces only and other types use
         * toString; the label is the raw value's toString, or null when the raw value is null.
         */
        public ValueEntry(final Object rawValue2, final Object fallbackValue2, final boolean literal2) {
            String str;
            this.literal = literal2;
            this.rawValue = literal2 ? null : rawValue2;
            this.fallbackValue = literal2 ? null : fallbackValue2;
            this.label = (!literal2 || rawValue2 == null) ? null : rawValue2.toString();
            if (literal2) {
                if (fallbackValue2 instanceof String) {
                    str = LocaleKeys.trimText((String) fallbackValue2, true);
                } else {
                    Object obj = fallbackValue2;
                    if (obj != null) {
                        str = obj.toString();
                    } else {
                        str = null;
                    }
                }
            } else {
                str = "";
            }
            this.text = str;
        }

        @Override
        public String toString() {
            return this.literal ? getLabel() + "=" + getText() : this.rawValue + "?=" + this.fallbackValue;
        }
    }

    /**
     * The map is loaded through putAll, so keys are normalised and unresolved entries are resolved
     * with localiser2 when one is given. A source that is also a TransactionStatus is rejected.
     */
    public ValueBundle(final Locale locale2, final TransactionStatus options2, final Section.Tagged section, final Map<String, ValueEntry> map, final ValueResolver fallback2, final LocaleFormatter localiser2) {
        // Fields that resolve reads are assigned before putAll loads the map.
        this.locale = locale2;
        this.options = options2;
        this.source = section;
        this.fallback = fallback2;
        this.localiser = localiser2;
        this.entries = new LinkedHashMap<>();
        if (this.source instanceof TransactionStatus) {
            throw new IllegalArgumentException("!" + this.source);
        }
        if (map != null) {
            putAll(map);
        }
        final class FormatterInitializer extends Lambda<BundleFormatter> implements Function0<BundleFormatter> {
            public FormatterInitializer() {
                super(0);
            }

            @Override
            public final BundleFormatter invoke() {
                return new BundleFormatter(ValueBundle.this);
            }
        }
        this.lazyFormatter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FormatterInitializer());
        this.rtl = LocaleKeys.isRtl(locale2);
        this.ltr = !this.rtl;
    }

    public ValueBundle(final Locale locale2, final TransactionStatus options2, final Section.Tagged section, final Map map, final ValueResolver fallback2, final LocaleFormatter localiser2, int i, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 4, 8, 16 and 32 of i null out section, map, fallback and localiser; locale and
        // options are always passed through.
        this(locale2, options2, (i & 4) != 0 ? null : section, (i & 8) != 0 ? null : map, (i & 16) != 0 ? null : fallback2, (i & 32) != 0 ? null : localiser2);
    }
}
