/*
 * Holds one batch record, with its number, type, epoch-millisecond date, currency and three money
 * amounts, and renders it in several output formats. Equality and hashing use only batchNumber,
 * while compareTo orders by date, so two different batches on the same date compare as 0 yet are
 * unequal. Three lazies cache a Date, a labelled description and a JSON-format string built from
 * final fields, so they never go stale. invokeFull picks a cached value or a BatchSerializer
 * encoder from the unwrapped format, and every encoder goes through writeFields, which fixes the
 * fields and their order.
 */
package app.payment3;

import android.os.PersistableBundle;

import app.client.LocaleKey;
import app.client.Callable;
import app.client.RenderUtils;
import app.client.ResultFormats;

import app.event.Dated;
import app.event.HexDigit;
import app.event.Money2;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.EventUtilsKt;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import app.util.ObjectDescriptionsKt;

import java.util.Currency;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class Batch implements Dated, Reportable {

    /**
     * Shared serializer with no fields of its own, used by every Batch; the lazies, putFields and
     * invokeFull all reach it through this field or getCompanion.
     */
    public static final BatchSerializer companion = new BatchSerializer();
    public final String batchNumber;
    public final HexDigit batchType;
    public final long date;
    public final Currency currency;
    public final Money2 amount;
    public final Money2 tips;
    public final Money2 surcharges;
    public final Lazy lazyDate;
    /**
     * Caches the formatLabel result returned by getDisplay and toString.
     */
    public final Lazy lazyDisplay;
    /**
     * Caches the JSON-format string written by encodeDisplay with the flag false, which invokeFull
     * reuses only when that same flag and a plain JSON format are asked for.
     */
    public final Lazy lazyLabel;

    public Batch(String batchNumber, HexDigit hexDigit, long date, Currency currency, Money2 money2, Money2 money22, Money2 money23) {
        this.batchNumber = batchNumber;
        this.batchType = hexDigit;
        this.date = date;
        this.currency = currency;
        this.amount = money2;
        this.tips = money22;
        this.surcharges = money23;
        // With PUBLICATION, threads racing on first access may each run an initializer, but only
        // the first stored value is kept and returned afterwards, and no lock is taken.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        final class LazyDate extends Lambda<Date> implements Function0<Date> {
            public LazyDate() {
                super(0);
            }

            @Override
            public final Date invoke() {
                return new Date(Batch.this.date);
            }
        }
        this.lazyDate = LazyKt.lazy(lazyMode, new LazyDate());
        final class LazyDisplay extends Lambda<String> implements Function0<String> {
            public LazyDisplay() {
                super(0);
            }

            @Override
            public final String invoke() {
                return Batch.getCompanion().formatLabel(Batch.this);
            }
        }
        this.lazyDisplay = LazyKt.lazy(lazyMode, new LazyDisplay());
        final class LazyLabel extends Lambda<String> implements Function0<String> {
            public LazyLabel() {
                super(0);
            }

            @Override
            public final String invoke() {
                return Batch.getCompanion().encodeDisplay(Batch.this, ResultFormats.jsonFormat, false);
            }
        }
        this.lazyLabel = LazyKt.lazy(lazyMode, new LazyLabel());
    }

    /**
     * Used by writeFields so the date field goes out as the cached Date rather than the raw long.
     */
    public static final Date dateOf(Batch batch) {
        return batch.getDateValue();
    }

    public static final BatchSerializer getCompanion() {
        return companion;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean s, Integer i) {
        return companion.writeFields(builder, this, s, i);
    }

    @Override
    public int compareTo(Dated other) {
        // Reduces the millisecond difference to -1, 0 or 1; dates 1000 and 4000 give -3000 and so
        // -1.
        return MathKt.getSign(this.date - other.getDate());
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof Batch)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Only batchNumber decides equality, matching hashCode; type, date, currency and amounts
        // are ignored.
        return Intrinsics.areEqual(this.batchNumber, ((Batch) other).batchNumber);
    }

    @Override
    public long getDate() {
        return this.date;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.batchNumber.hashCode();
    }

    public final String getLabel() {
        return (String) this.lazyLabel.getValue();
    }

    public final String getDisplay() {
        return (String) this.lazyDisplay.getValue();
    }

    public final Date getDateValue() {
        return (Date) this.lazyDate.getValue();
    }

    @Override
    public <T> T invokeFull(Callable<T> format, boolean s, Integer i, Integer i2, String str) {
        // The unwrapped format only chooses the branch; the original format, with any wrapper such
        // as a LocaleKey, is what gets passed on to the encoders.
        Callable callable = RenderUtils.unwrap(format);
        if (Intrinsics.areEqual(callable, ResultFormats.stringFormat)) {
            // For the plain string format the flag switches between the bare batch number and the
            // cached description.
            if (s) {
                return (T) BatchSerializer.getBatchNumber(companion, this);
            }
            return (T) getDisplay();
        } else if (Intrinsics.areEqual(callable, ResultFormats.shortStringFormat)) {
            return (T) BatchSerializer.getBatchNumber(companion, this);
        } else {
            if (Intrinsics.areEqual(callable, ResultFormats.jsonFormat)) {
                // The cached label was written with the flag false and plain jsonFormat, so it is
                // reused only when the flag is false and the format is not a LocaleKey; otherwise
                // the JSON is encoded afresh.
                if (s || (format instanceof LocaleKey)) {
                    return (T) BatchSerializer.formatDisplay(companion, this, format, s);
                }
                return (T) getLabel();
            } else if (Intrinsics.areEqual(callable, ResultFormats.jsonObjectFormat)) {
                // Builds the JSON string through this same method, using the format that
                // applyLocale makes from jsonFormat and the caller's format, then parses the
                // string into an object.
                return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(ResultFormats.jsonFormat, format), s, i, i2, str));
            } else {
                if (Intrinsics.areEqual(callable, ResultFormats.csvFormat)) {
                    // CSV output also carries i, which encodeString hands to both the RecordWriter
                    // and writeFields.
                    return (T) BatchSerializer.renderString(companion, this, format, s, i);
                }
                if (Intrinsics.areEqual(callable, ResultFormats.bundleFormat)) {
                    return (T) BatchSerializer.encodeBundleOf(companion, this, format, s);
                }
                // Any other format falls back to the shared default handler, given this batch and
                // all the arguments.
                return (T) EventUtilsKt.executeDefault(format, this, s, i, i2, str, null, 32, null);
            }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return getDisplay();
    }

    public static final class BatchSerializer {
        public final PersistableBundle encodeBundle(Batch batch, Callable<PersistableBundle> callable, boolean z) {
            // The bundle and display encoders differ only in the builder they fill; both go
            // through writeFields$default, so no count is passed.
            return (PersistableBundle) writeFields$default(this, new BundleAttributes(callable, null, 2, null), batch, z, null, 4, null).build();
        }

        public final String encodeDisplay(Batch batch, Callable<String> callable, boolean z) {
            return (String) writeFields$default(this, new CardRequest(callable, null, 2, null), batch, z, null, 4, null).build();
        }

        public final String encodeString(Batch batch, Callable<String> callable, boolean z, Integer num) {
            return (String) writeFields(new RecordWriter(callable, num, '\0', '\0', 12, null), batch, z, num).build();
        }

        public final <T> ParamBuilder<T> writeFields(ParamBuilder<T> paramBuilder, Batch batch, boolean z, Integer num) {
            // Emits date, batchNumber, batchType, currency, amount, tips and surcharges in that
            // order; the flag z reaches only the date and the three money entries, never the
            // number, type or currency.
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder, "date", dateOf(batch), false, z, 4, null), "batchNumber", batch.batchNumber,
                    false, false, 12, null), "batchType", batch.batchType, false, false, 8, null), "currency", batch.currency, false, false,
                    12, null), "amount", batch.amount, false, z, 4, null).append("tips", batch.tips, false, z)
                    .append("surcharges", batch.surcharges, false, z);
        }

        public final String formatLabel(Batch batch) {
            // Describes the batch under the name Batch using only its number, date and currency.
            return ObjectDescriptionsKt.describeLabeled$default(batch, "Batch", new Object[]{batch.batchNumber, batch.date, batch.currency}, false, 4, null);
        }

        public static ParamBuilder writeFields$default(BatchSerializer batchSerializer, ParamBuilder paramBuilder, Batch batch, boolean z, Integer num, int i, Object obj) {
            // Bit 4 of the mask replaces num with null, and every caller here sets it.
            return batchSerializer.writeFields(paramBuilder, batch, z, (i & 4) != 0 ? null : num);
        }

        public static final String getBatchNumber(BatchSerializer serializer, Batch batch) {
            // getClass here only fails fast with a NullPointerException when serializer is null.
            serializer.getClass();
            return batch.batchNumber;
        }

        public static final PersistableBundle encodeBundleOf(BatchSerializer serializer, Batch batch, Callable fmt, boolean z) {
            return serializer.encodeBundle(batch, fmt, z);
        }

        public static final String renderString(BatchSerializer serializer, Batch batch, Callable fmt, boolean z, Integer num) {
            return serializer.encodeString(batch, fmt, z, num);
        }

        public static final String formatDisplay(BatchSerializer serializer, Batch batch, Callable fmt, boolean z) {
            return serializer.encodeDisplay(batch, fmt, z);
        }
    }
}
