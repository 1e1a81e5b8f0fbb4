package app.payment3;

import android.os.PersistableBundle;

import app.client.Callable;
import app.client.RenderUtils;
import app.client.ResultFormats;

import app.event.Property;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.EventUtilsKt;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import app.util.ObjectDescriptionsKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

// Application ID
public final class Aid implements Property, Reportable {
    public final String aid;
    public final String name;
    public final String scheme;
    public static final AidHelper helper = new AidHelper();
    public Aid(final String aid, final String name, final String scheme) {
        this.name = name;
        this.scheme = scheme;
        this.aid = aid.toUpperCase(Locale.US);
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean includeMetadata, Integer maxReportSize) {
        return helper.appendFields(paramBuilder, this, includeMetadata, maxReportSize);
    }

    public static final class AidHelper {
        public final <T> ParamBuilder<T> appendFields(ParamBuilder<T> paramBuilder, Aid aid, boolean includeMetadata, Integer maxReportSize) {
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder,
                    "aid", aid.aid, false, false, 12, null),
                    "name", aid.name, false, false, 8, null),
                    "scheme", aid.scheme, false, false, 8, null);
        }

        public final PersistableBundle resolveBundle(Aid a, Callable<PersistableBundle> format, boolean includeMetadata) {
            return (PersistableBundle) appendFields(new BundleAttributes(format, null, 2, null), a, includeMetadata, null).build();
        }

        public final String resolveString(Aid a, Callable<String> format, boolean includeMetadata, Integer maxReportSize) {
            return (String) appendFields(new RecordWriter(format, maxReportSize, '\u0000', '\u0000', 12, null), a, includeMetadata, maxReportSize).build();
        }

        public final String resolveStringValue(Aid a, Callable<String> format, boolean includeMetadata) {
            return (String) appendFields(new CardRequest(format, null, 2, null), a, includeMetadata, null).build();
        }

        public final String format(Aid a) {
            return ObjectDescriptionsKt.describeLabeled$default(a, "Aid", new Object[]{a.aid, a.name, a.scheme}, false, 4, null);

        }
    }

    public final Aid withAid(String value) {
        if (!AidMatchKt.matches(this.aid, value)) {
            return null;
        }
        if (value.length() != this.aid.length()) {
            return new Aid(value, this.name, this.scheme);
        }
        return this;
    }
    public final String getAid() {
        return this.aid;
    }

    public final boolean matchesAid(String value) {
        return AidMatchKt.matchesIgnoreCase(this.aid, value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Aid)) return false;
        if (this == o ) return true;
        Aid other = (Aid) o;
        return Intrinsics.areEqual(this.aid, other.aid);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
         return aid.hashCode();
    }

    @Override
    public String getDisplayName() {
        return scheme;
    }
    @Override
    public <T> T invokeFull(Callable<T> callable, boolean includeHeader, Integer maxLength, Integer indent, String extra) {
        Callable<?> unwrapped = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            if (!includeHeader) {
                return (T) helper.format(this);
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
                return (T) helper.resolveStringValue(this, (Callable) callable, includeHeader);
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
                return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), includeHeader, maxLength, indent, extra));
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
                return (T) helper.resolveString(this, (Callable) callable, includeHeader, maxLength);
            } else if (Intrinsics.areEqual(unwrapped,ResultFormats.bundleFormat)) {
                return (T) helper.resolveBundle(this, (Callable) callable, includeHeader);
            } else return (T) EventUtilsKt.executeDefault(callable, this, includeHeader, maxLength, indent, extra, null, 32, null);
        }
        return (T) aid;
    }
    @Override
    public final String toString() {
        return aid;
    }

    @Override
    public String getCategory() {
        return aid;
    }
}
