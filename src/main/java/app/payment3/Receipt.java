/*
 * Holds one receipt: request id, channel, acquirer key, store, scheme, token, field values, locale
 * settings, template and optional POS data. Locale, width and row count are read from the bundle
 * and template at construction. invokeFull picks an output by the unwrapped Callable format and
 * hands the work to the shared ReceiptFormatter, which either writes every field into a
 * ParamBuilder for JSON, CSV or PersistableBundle output or renders the template to text. Three
 * lazily computed strings (lookup key, joined template text and plain JSON text) use PUBLICATION
 * mode, so concurrent first reads may compute more than once but all callers see one published
 * value.
 */
package app.payment3;

import android.os.PersistableBundle;

import app.client.Callable;
import app.client.ChannelType;
import app.client.Invocable;
import app.client.RenderUtils;
import app.client.ResultFormats;

import app.event.CodedLabel;
import app.event.ReceiptToken;
import app.event.TransactionStatus;

import app.format.BlockTags;
import app.format.LocaleKey;
import app.format.ProcessingException;
import app.format.TemplateFormatter;
import app.format.ValueBundle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.EventUtilsKt;
import app.request.Failure;
import app.request.Initializer;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import kotlin.text.StringsKt;

import app.util.ObjectDescriptionsKt;

import receipt.template.ReceiptTemplate;
import receipt.template.Section;

import text.format.TextFormatter;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class Receipt implements Invocable, Reportable {
    /**
     * Single stateless formatter shared by all receipts; the lazy lambdas reach it through
     * access$getCompanion$cp and invokeFull reaches it directly.
     */
    public static final ReceiptFormatter companion = new ReceiptFormatter();
    public final String requestId;
    public final ChannelType entity;
    public final AidKey acquirer;
    public final Store store;
    public final CodedLabel scheme;
    public final ReceiptToken receiptToken;
    public final ValueBundle fields;
    public final LocaleKey settings;
    public final ReceiptTemplate formatter;
    public final PersistableBundle posData;
    public final Locale locale;
    public final int minWidthInChars;
    public final int rows;
    /**
     * Caches behind getLookupKey, getJoinedText and getPlainText, all created in the constructor.
     */
    public final Lazy lookupKey$delegate;
    public final Lazy joinedText$delegate;
    public final Lazy plainText$delegate;

    public static final class ReceiptFormatter {
        public static final PersistableBundle access$toBundle(ReceiptFormatter receiptFormatter, Receipt receipt, boolean bool) {
            return receiptFormatter.toBundle(receipt, bool);
        }

        /**
         * Default-argument bridge: when bit 4 of n2 is set, the Integer is replaced by null before
         * fillFields is called; object is ignored.
         */
        public static ParamBuilder fillFields$default(ReceiptFormatter receiptFormatter, ParamBuilder paramBuilder, Receipt receipt, boolean bool, Integer n, int n2, Object object) {
            if ((n2 & 4) != 0) {
                n = null;
            }
            return receiptFormatter.fillFields(paramBuilder, receipt, bool, n);
        }

        public static final String access$describe(ReceiptFormatter receiptFormatter, Receipt receipt) {
            return receiptFormatter.describe(receipt);
        }

        public static final String access$renderCsv(ReceiptFormatter receiptFormatter, Receipt receipt, boolean bool, Integer n) {
            return receiptFormatter.renderCsv(receipt, bool, n);
        }

        public static final String access$renderText(ReceiptFormatter receiptFormatter, Receipt receipt, boolean bool) {
            return receiptFormatter.renderText(receipt, bool);
        }

        /**
         * Bundle output: the bundle format is localised to the receipt's locale and wrapped in
         * BundleAttributes. It is then filled through fillFields with no Integer, built and cast
         * to PersistableBundle.
         */
        public final PersistableBundle toBundle(Receipt receipt, boolean bool) {
            return (PersistableBundle)ReceiptFormatter.fillFields$default(this, new BundleAttributes(RenderUtils.withLocale$default(ResultFormats.bundleFormat, receipt.getLocale(), null, 2, null), null, 2, null), receipt, bool, null, 4, null).build();
        }

        /**
         * Appends entries in a fixed order, and bool reaches only the acquirer, store and posData
         * entries; every other entry gets false. The value fields go into a copy of builder, and
         * that copy is appended under the key "fields". They therefore end up nested rather than
         * flat, in the iteration order of the ValueBundle.
         */
        public final <T> ParamBuilder<T> fillFields(ParamBuilder<T> builder, Receipt receipt, boolean bool, Integer n) {
            ParamBuilder.appendDefault(builder, "requestId", receipt.requestId, false, false, 12, null);
            ParamBuilder.appendDefault(builder, "entity", receipt.getEntity(), false, false, 12, null);
            ParamBuilder.appendDefault(builder, "templateId", receipt.getLookupKey(), false, false, 12, null);
            ParamBuilder.appendDefault(builder, "rows", Integer.valueOf(receipt.rows), false, false, 12, null);
            ParamBuilder.appendDefault(builder, "minWidthInChars", Integer.valueOf(receipt.minWidthInChars), false, false, 12, null);
            builder.append("acquirer", receipt.acquirer, false, bool);
            ParamBuilder.appendDefault(builder, "locale", receipt.getLocale(), false, false, 12, null);
            ParamBuilder.appendDefault(builder, "store", receipt.getStore(), false, bool, 4, null);
            ParamBuilder.appendDefault(builder, "scheme", receipt.getScheme(), false, false, 12, null);
            ParamBuilder.appendDefault(builder, "receiptToken", receipt.getReceiptToken(), false, false, 8, null);
            builder.append("posData", receipt.getPosData(), false, bool);
            ParamBuilder<T> nested = builder.copy();
            for (String key : receipt.fields) {
                ParamBuilder.appendDefault(nested, key, receipt.fields.getEntryOrNull(key), false, false, 12, null);
            }
            return ParamBuilder.appendDefault(builder, "fields", nested, false, false, 12, null);
        }

        public final String describe(Receipt receipt) {
            // Reads receipt.getStore().getId(), so a receipt with a null store throws
            // NullPointerException here, in toString and in the short string output.
            return ObjectDescriptionsKt.describeLabeled$default(receipt, "Receipt", new Object[]{receipt.getRequestId(), receipt.getLocale(), receipt.getStore().getId(), receipt.getScheme()}, false, 4, null);
        }

        public final String joinFields(Receipt receipt, Integer n, String string, Section ... sectionArray) {
            // Passes the receipt's own template and field bundle; with no sections given, the
            // whole template is rendered once.
            return this.formatWithSeparator(receipt.getFormatter(), receipt.getFields(), n, string, Arrays.copyOf(sectionArray, sectionArray.length));
        }

        public final String renderCsv(Receipt receipt, boolean bool, Integer n) {
            // CSV output through a RecordWriter on the CSV format localised to the receipt's
            // locale; n goes both to the writer and to fillFields.
            return (String) fillFields(new RecordWriter(RenderUtils.withLocale$default(ResultFormats.csvFormat, receipt.getLocale(), null, 2, null), n, '\0', '\0', 12, null), receipt, bool, n).build();
        }

        public final String formatWithSeparator(ReceiptTemplate receiptTemplate, ValueBundle valueBundle, Integer n, String string, Section ... sectionArray) {
            // Starts as the caller's bundle and is replaced only when a different separator must
            // be set.
            ValueBundle valueBundle2 = valueBundle;
            try {
                if (string != null) {
                    ValueBundle.ValueEntry valueEntry = valueBundle.getEntryOrNull("SEPARATOR");
                    // A non-null separator that differs from the label of the current SEPARATOR
                    // entry, or that has no such entry to match, leads to a bundle from
                    // copyWithDefaults with SEPARATOR defaulted to that separator. The new default
                    // is set on that bundle, not on the receipt's own. With string "-" and an
                    // existing SEPARATOR label "-", no copy is made.
                    if (!Intrinsics.areEqual(string, valueEntry != null ? valueEntry.getLabel() : null)) {
                        valueBundle2 = ValueBundle.copyWithDefaults(valueBundle, null, null, 3, null);
                        valueBundle2.withDefault("SEPARATOR", string);
                    }
                }
                // A new TemplateFormatter over the template and a TextFormatter is built on every
                // call.
                TemplateFormatter templateFormatter = new TemplateFormatter<>(receiptTemplate, new TextFormatter(null), null, 4, null);
                // With no sections, the whole template is rendered in one pass. Otherwise each
                // section is rendered on its own and the results are joined in argument order, so
                // sections A then B yield A's text followed by B's.
                if (sectionArray.length == 0) {
                    return (String)TemplateFormatter.formatDefault(templateFormatter, valueBundle2, n, null, null, 12, null);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (Section section : sectionArray) {
                    stringBuilder.append((String)TemplateFormatter.formatDefault(templateFormatter, valueBundle2, n, section, null, 8, null));
                }
                return stringBuilder.toString();
            }
            catch (ProcessingException processingException) {
                // Template errors become a Failure built through Initializer.initialize, carrying
                // the ProcessingException's message and the exception itself, and are thrown
                // instead of returned.
                throw Initializer.initialize(new Failure(null, null, null, null, 320, 1130, 0, null, null, processingException.getMessage(), processingException, null, 2511, null), null, 1, null);
            }
        }

        public final String renderText(Receipt receipt, boolean bool) {
            // JSON output: a CardRequest builder on the JSON format localised to the receipt's
            // locale, filled through fillFields with no Integer.
            return (String)ReceiptFormatter.fillFields$default(this, new CardRequest(RenderUtils.withLocale$default(ResultFormats.jsonFormat, receipt.getLocale(), null, 2, null), null, 2, null), receipt, bool, null, 4, null).build();
        }
    }

    public Receipt(String requestId, ChannelType entity, AidKey aidKey, Store store, CodedLabel codedLabel, ReceiptToken receiptToken, ValueBundle valueBundle, LocaleKey localeKey, ReceiptTemplate receiptTemplate, PersistableBundle posData) {
        this.requestId = requestId;
        this.entity = entity;
        this.acquirer = aidKey;
        this.store = store;
        this.scheme = codedLabel;
        this.receiptToken = receiptToken;
        this.fields = valueBundle;
        this.settings = localeKey;
        this.formatter = receiptTemplate;
        this.posData = posData;
        // The receipt locale comes from the field bundle and the width and row count come from the
        // template, so valueBundle and receiptTemplate must be non-null.
        this.locale = valueBundle.getLocale();
        this.minWidthInChars = receiptTemplate.getWidth();
        this.rows = receiptTemplate.getFieldCount();
        final class LookupKeyLambda extends Lambda<String> implements Function0<String> {
            public LookupKeyLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Builds the template id from the settings language (or "default" when absent),
                // then "-" and the receipt locale, then "-" and the settings country when present.
                // For language "rcpt", locale en_US and country "US", the key is "rcpt-en_US-US".
                // A language that already contains "-en_US" (case-sensitive) is returned
                // unchanged, without the country.
                String language = Receipt.this.getSettings().getLanguage();
                if (language == null) {
                    language = "default";
                }
                String localeSuffix = "-" + Receipt.this.getLocale();
                String country = Receipt.this.getSettings().getCountry();
                String countrySuffix = country != null ? "-" + country : "";
                return !StringsKt.contains(language, localeSuffix, false) ? language + localeSuffix + countrySuffix : language;
            }
        }
        this.lookupKey$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LookupKeyLambda());
        final class JoinedTextLambda extends Lambda<String> implements Function0<String> {
            public JoinedTextLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                ReceiptFormatter receiptFormatter = Receipt.access$getCompanion$cp();
                Receipt receipt = Receipt.this;
                // Renders the whole template with the template's width and "-" as SEPARATOR
                // through joinFields.
                return receiptFormatter.joinFields(receipt, receipt.formatter.width, "-");
            }
        }
        this.joinedText$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new JoinedTextLambda());
        final class PlainTextLambda extends Lambda<String> implements Function0<String> {
            public PlainTextLambda() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Caches the JSON text built with the flag false.
                return Receipt.access$getCompanion$cp().renderText(Receipt.this, false);
            }
        }
        this.plainText$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PlainTextLambda());
    }

    public static final ReceiptFormatter access$getCompanion$cp() {
        return companion;
    }

    public final String getJoinedText() {
        return (String)this.joinedText$delegate.getValue();
    }

    public final String getPlainText() {
        return (String)this.plainText$delegate.getValue();
    }

    public boolean isPosDataMissing() {
        return this.posData == null;
    }

    public final ReceiptTemplate getFormatter() {
        return this.formatter;
    }

    public String getReceiptField(String string) {
        String tag;
        // The names SVPA and PIN_USED are aliases for the tags ATERM and CVM_USED, and the tag
        // check uses the alias when there is one. An unknown name throws a Failure with the
        // message "no such receipt field: " plus the name. The lookup receives the requested name,
        // the alias or null, and an empty string.
        if (Intrinsics.areEqual(string, "SVPA")) {
            tag = "ATERM";
        } else if (Intrinsics.areEqual(string, "PIN_USED")) {
            tag = "CVM_USED";
        } else {
            tag = null;
        }
        if (!BlockTags.isKnownTag(tag == null ? string : tag)) {
            throw Initializer.initialize(new Failure(null, null, null, null, 320, 1100, 0, null, null, "no such receipt field: " + string, null, null, 3535, null), null, 1, null);
        }
        return this.fields.lookupWithFallback(string, tag, "");
    }

    public ChannelType getEntity() {
        return this.entity;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public final AidKey getAcquirer() {
        return this.acquirer;
    }

    public final LocaleKey getSettings() {
        return this.settings;
    }

    public final ValueBundle getFields() {
        return this.fields;
    }

    public ReceiptToken getReceiptToken() {
        return this.receiptToken;
    }

    public PersistableBundle getPosData() {
        return this.posData;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean bl, Integer n) {
        // Reportable hook that writes the same field layout as the bundle, CSV and JSON outputs.
        return Receipt.access$getCompanion$cp().fillFields(paramBuilder, this, bl, n);
    }

    public String getLookupKey() {
        return (String)this.lookupKey$delegate.getValue();
    }

    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean bl, Integer n, Integer n2, String string) {
        // The plain string format without bl returns the cached joined text; with bl it falls
        // through to the short description, as the short string format always does. JSON returns
        // the cached plain text only when bl is false and posData is null, and otherwise renders
        // anew. The JSON object format re-enters invokeFull with the JSON format given the
        // caller's locale and parses the result. CSV and bundle go to ReceiptFormatter, and any
        // other format goes to executeDefault.
        Callable unwrapped = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            if (!bl) {
                return (T) this.getJoinedText();
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            return Intrinsics.areEqual(unwrapped, jsonFormat) ? !bl && this.isPosDataMissing() ? (T) this.getPlainText() : (T) ReceiptFormatter.access$renderText(companion, this, bl)
                    : Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat) ? (T) EventUtilsKt.parseJson(this.invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), bl, n, n2, string))
                    : Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat) ? (T) ReceiptFormatter.access$renderCsv(companion, this, bl, n)
                    : Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat) ? (T) ReceiptFormatter.access$toBundle(companion, this, bl)
                    : (T) EventUtilsKt.executeDefault(callable, this, bl, n, n2, string, null, 32, null);
        }
        // short form, also used for the full string form
        return (T) ReceiptFormatter.access$describe(companion, this);
    }

    @Override
    public String toString() {
        return companion.describe(this);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Receipt)) {
            return false;
        }
        // Equality covers only acquirer, store, scheme, locale, fields and template, so receipts
        // that differ just in request id, entity, token, settings or posData are equal. hashCode
        // uses the same six fields.
        if (this != object) return Intrinsics.areEqual(this.acquirer, ((Receipt)object).acquirer) && Intrinsics.areEqual(this.store, ((Receipt)object).store) && Intrinsics.areEqual(this.scheme, ((Receipt)object).scheme) && Intrinsics.areEqual(this.locale, ((Receipt)object).locale) && Intrinsics.areEqual(this.fields, ((Receipt)object).fields) && Intrinsics.areEqual(this.formatter, ((Receipt)object).formatter);
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.acquirer, this.store, this.locale, this.scheme, this.fields, this.formatter);
    }

    public CodedLabel getScheme() {
        return this.scheme;
    }

    public Store getStore() {
        return this.store;
    }

    public TransactionStatus getStatus() {
        // Maps the bundle's payment state: DECLINED and REJECTED both become DECLINED, and any
        // state not listed becomes FAILED. A null state throws NullPointerException from the
        // switch.
        app.format.TransactionStatus paymentState = this.fields.options;
        switch (paymentState) {
            case COMPLETED: {
                return TransactionStatus.COMPLETED;
            }
            case DECLINED: 
            case REJECTED: {
                return TransactionStatus.DECLINED;
            }
            case CANCELLED: {
                return TransactionStatus.CANCELLED;
            }
            case PROCESSING: {
                return TransactionStatus.PROCESSING;
            }
            default: {
                return TransactionStatus.FAILED;
            }
        }
    }

}
