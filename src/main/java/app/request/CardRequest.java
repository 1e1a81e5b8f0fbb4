/*
 * Serializes values of many kinds into the text of one JSON object, held in a StringBuilder. put
 * chooses the separator and passes each key/value pair to appendValue. appendValue formats the
 * pair through formatDefault and toJsonValue and appends it to buffer; create then closes the
 * object with a brace. toJsonValue picks a fixed JSON shape by running the value through an
 * ordered instanceof chain, and it recurses through formatDefault for nested fields, collections,
 * arrays, maps and bundles. A pair that formats to the empty string leaves buffer unchanged, and
 * that is how absent entries are dropped.
 */
package app.request;

import kotlin.Pair;

import android.content.ComponentName;
import android.os.BaseBundle;
import android.os.PersistableBundle;

import app.client.Callable;
import app.client.Invocable;
import app.client.LookupLevel;
import app.client.PackageId;
import app.client.PackageType;
import app.client.PackageUtilsKt;
import app.client.Environment2;
import app.client.ResultFormats;

import app.event.Configured;
import app.event.Country;
import app.event.CodedLabel;
import app.event.HexDigit;
import app.event.Identifiable;
import app.event.Money2;
import app.event.Priced;
import app.event.ReaderLinked;
import app.event.Schedulable;
import app.event.Token;

import app.format.ValueBundle;

import app.log.JsonStrings;

import app.payment3.AidKey;
import app.payment3.CardScheme;
import app.payment3.Charge;

import app.util.Named;
import app.util.ServerTimestamp;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Entries accumulate in buffer across put calls, and create appends the closing brace on every
 * call. So create is called once, after the last put. copy gives a builder of the same type with
 * an empty buffer.
 */
public final class CardRequest extends ParamBuilder<String> {
    /**
     * Output shared by put, appendValue, create and toString. Every entry is appended here and
     * nothing is ever removed, so the text only grows.
     */
    public final StringBuilder buffer;

    public CardRequest(Callable<String> type, StringBuilder b) {
        super(ResultFormats.jsonFormat, type);
        // A null builder is replaced by a fresh one, so buffer is never null. The result format
        // passed to the superclass is ResultFormats.jsonFormat regardless of the arguments.
        this.buffer = b == null ? new StringBuilder() : b;
    }

    // Fills in the default for every argument whose bit is set in params.
    public static String formatDefault(CardRequest cardRequest, String name, Object value, boolean verbose, Integer index, String separator, boolean quoteStrings, boolean elide, int params, Object component8) {
        // Each set bit replaces one argument. Bit 4 clears the flag that toJsonValue receives as
        // elide, bit 8 drops the index, and bit 16 forces the separator to ",". Bit 32 turns on
        // quoting only for CharSequence values. Bit 64 turns on append, so null and blank values
        // are written instead of dropped. Mask 96 (32+64) keeps the caller's flag and index. Mask
        // 108 (4+8+32+64) also clears both and is used for every nested field value.
        return cardRequest.toJsonValue(name, value, (params & 4) != 0 ? false : verbose, (params & 8) != 0 ? null : index, (params & 16) != 0 ? "," : separator, (params & 32) != 0 ? value instanceof CharSequence : quoteStrings, (params & 64) != 0 ? true : elide);
    }

    @Override
    public boolean put(String key, Object value, boolean quoteStrings, boolean elide) {
        // The separator is "{" while state is 0 and "," otherwise. The caller's quoteStrings ends
        // up in appendValue's append slot, so it decides whether null, blank or empty values are
        // written. The quoting argument is simply whether the value is a CharSequence. Returns
        // true only when buffer grew.
        return appendValue(key, value, this.state == 0 ? "{" : ",", value instanceof CharSequence, quoteStrings, elide, false);
    }

    /**
     * Formats each element with no key and wraps the result in brackets. Returns null for an empty
     * input unless quoteStrings is set; callers turn that null into an omitted entry. Callers pass
     * their append flag as quoteStrings.
     */
    public final CharSequence iterableToJson(Iterable<?> value, boolean quoteStrings, boolean elide) {
        StringBuilder builder = new StringBuilder("[");
        int itemIndex = 0;
        for (Object item : value) {
            int itemIndex2 = itemIndex + 1;
            // An int that has wrapped past Integer.MAX_VALUE turns negative, so this raises the
            // Kotlin index-overflow error instead of emitting negative indexes.
            if (itemIndex< 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The first element gets no separator and later ones get ",". Mask 96 makes null
            // elements appear as null rather than vanish. For example, [5, "a", null] becomes
            // [5,"a",null].
            builder.append(formatDefault(this, null, item, elide, itemIndex, itemIndex == 0 ? "" : ",", false, false, 96, null));
            itemIndex = itemIndex2;
        }
        // A length of 1 means only "[" was written, so the input was empty. The result is then
        // null when the flag is false, or "[]" when it is true.
        if (builder.length() <= 1 && !quoteStrings) {
            return null;
        } else {
            builder.append(']');
            return builder;
        }
    }

    @Override
    public String toString() {
        // Shows the builder's type followed by the raw, possibly unclosed, buffer text.
        return getType() + "=" + this.buffer;
    }

    /**
     * The branches are tested in order and the first match wins. For example, a String that is not
     * blank reaches the CharSequence branch near the end, and a Map is only reached because it is
     * not a Collection. Returning "" drops the separator and key along with the value, which is
     * how optional entries disappear.
     */
    public final String toJsonValue(String key, Object value, boolean elide, Integer index, String separator, boolean quoteStrings, boolean append) {
        CharSequence charSequence;
        String fixed;
        Object result = value;
        if (result == null) {
            // With append false, a null value yields "", so the whole key/value pair is left out.
            // With append true, it is written as null.
            if (!append) {
                return "";
            }
            charSequence = "null";
        } else if (result instanceof String && PackageUtilsKt.isBlankOrNull((String) result)) {
            // Blank strings follow the same rule as null. When kept, they are wrapped in plain
            // quotes without going through JsonStrings.quote.
            if (!append) {
                return "";
            }
            charSequence = "\"" + result + "\"";
        } else if (result instanceof Reportable) {
            // Reportable values are formatted by the builder that applyTo returns, which receives
            // the current flag and index.
            charSequence = applyTo((Reportable) result, elide, index).build();
        } else if (result instanceof ParamBuilder) {
            // A nested builder is built first, and its result is then formatted as an ordinary
            // value with no separator.
            charSequence = formatDefault(this, null, ((ParamBuilder<?>) result).build(), elide, index, "", false, false, 96, null);
        } else if (result instanceof Invocable) {
            charSequence = ((Invocable) result).invokeChecked(getType(), elide, index);
        } else if (result instanceof Country) {
            // Languages are formatted recursively with mask 108, so an absent list still appears
            // as null.
            String label = "{\"alpha2\":\"" + ((Country) result).getAlpha2() + "\",\"alpha3\":\"" + ((Country) result).getAlpha3() + "\",\"numeric\":" + ((Country) result).getNumericCode() + ",\"language\":" + formatDefault(this, null, ((Country) result).getLanguages(), false, null, "", false, false, 108, null);
            String value2 = formatValue((Country) result);
            // String concatenation never yields null, so only formatValue's result decides between
            // adding a quoted display field and closing the object directly.
            charSequence = (value2 == null || (charSequence = label + ",\"display\":" + JsonStrings.quote(value2) + "}") == null) ? label + "}" : charSequence;
        } else if (result instanceof Currency) {
            // Currency becomes an object with its ISO code and numeric code. A display field is
            // added only when currencyName returns a non-null name.
            String label2 = "{\"code\":\"" + ((Currency) result).getCurrencyCode() + "\"";
            String numeric = ",\"numeric\":" + ((Currency) result).getNumericCode();
            String display = currencyName((Currency) result);
            charSequence = (display == null || (charSequence = label2 + numeric + ",\"display\":" + JsonStrings.quote(display) + "}") == null) ? label2 + numeric + "}" : charSequence;
        } else if (result instanceof Date) {
            // A Date carries epoch milliseconds, the ServerTimestamp.formatter rendering and the
            // quoted Date.toString text. A display field is added when formatDate returns
            // non-null.
            String label3 = "{\"time\":" + ((Date) result).getTime() + ",\"timeUtc\":\"" + ServerTimestamp.formatter.format((Date) result) + "\",\"timeLocal\":" + JsonStrings.quote(result.toString());
            String display2 = formatDate((Date) result);
            charSequence = (display2 == null || (charSequence = label3 + ",\"display\":" + JsonStrings.quote(display2) + "}") == null) ? label3 + "}" : charSequence;
        } else if (result instanceof TimeZone) {
            String label4 = "{\"id\":\"" + ((TimeZone) result).getID() + "\"";
            // observesDaylightTime is written as a bare boolean.
            String summerTime = ",\"observesDaylightTime\":" + ((TimeZone) result).observesDaylightTime();
            String name = timeZoneName((TimeZone) result);
            charSequence = (name == null || (charSequence = label4 + summerTime + ",\"display\":" + JsonStrings.quote(name) + "}") == null) ? label4 + summerTime + "}" : charSequence;
        } else if (result instanceof Money2) {
            // The amount is the raw minor-unit number. The currency is nested through the Currency
            // branch above. The display text from formatDateTime is wrapped in quotes as is.
            String balance = "{\"value\":" + ((Money2) result).getMinorUnits() + ",\"currency\":" + formatDefault(this, null, ((Money2) result).getCurrency(), false, null, "", false, false, 108, null);
            String formatted = formatDateTime((Money2) result);
            if (formatted != null && (fixed = balance + ",\"display\":\"" + formatted + "\"}") != null) {
                charSequence = fixed;
            } else {
                charSequence = balance + "}";
            }
        } else if (result instanceof Priced) {
            String balance2 = "{\"amount\":" + formatDefault(this, null, ((Priced) result).getAmount(), false, null, "", false, false, 108, null);
            String code = ((Priced) result).getCurrencyCode();
            // The currency code is written under the key employeeReference, quoted through
            // JsonStrings.quote, and only when it is non-null.
            if (code != null && (fixed = balance2 + ",\"employeeReference\":" + JsonStrings.quote(code) + "}") != null) {
                charSequence = fixed;
            } else {
                charSequence = balance2 + "}";
            }
        } else if (result instanceof AidKey) {
            // KeyPrefixFormatter renders the id pair with a trailing comma, so processor can
            // follow it directly. When validateWith yields null, the id part is empty and the
            // object starts with processor.
            String keyValue = PackageUtilsKt.validateWith(((AidKey) result).getId(), KeyPrefixFormatter.instance);
            if (keyValue == null) {
                keyValue = "";
            }
            String keyLabel = "{" + keyValue + "\"processor\":\"" + ((AidKey) result).getProcessor() + "\"";
            // The name is written only when it is not blank and Intrinsics.areEqual returns false for it and
            // the processor's name.
            if (PackageUtilsKt.isValid(((AidKey) result).getName()) && !Intrinsics.areEqual(((AidKey) result).getName(), ((AidKey) result).getProcessor().getName())) {
                keyLabel += ",\"name\":\"" + ((AidKey) result).getName() + "\"";
            }
            if (PackageUtilsKt.isValid(((AidKey) result).getAcquirerTerminalId())) {
                keyLabel += ",\"acquirerTerminalId\":\"" + ((AidKey) result).getAcquirerTerminalId() + "\"";
            }
            if (PackageUtilsKt.isValid(((AidKey) result).getAcquirerStoreId())) {
                keyLabel += ",\"acquirerStoreId\":\"" + ((AidKey) result).getAcquirerStoreId() + "\"";
            }
            charSequence = keyLabel + "}";
        } else if (result instanceof Configured) {
            String label6 = "{\"derived\":" + ((Configured) result).isDerived() + ",\"supported\":";
            LookupLevel lookupLevel2 = ((Configured) result).getTerminalConfig();
            // Concatenating a null LookupLevel yields the bare token null, so the supported field
            // is always present.
            String label7 = label6 + (lookupLevel2 != null ? "\"" + lookupLevel2 + "\"" : null);
            // The processor field is written only when the elide flag is set and a processor
            // exists.
            if (elide && ((Configured) result).getProcessor() != null) {
                charSequence = label7 + ",\"processor\":\"" + ((Configured) result).getProcessor() + "\"}";
            } else {
                charSequence = label7 + "}";
            }
        } else if (result instanceof ReaderLinked) {
            String state = "{\"derived\":" + ((ReaderLinked) result).isDerived() + ",\"linked\":";
            LookupLevel lookupLevel = ((ReaderLinked) result).getReader();
            // The linked field uses the same null rule as supported above.
            String label5 = state + (lookupLevel != null ? "\"" + lookupLevel + "\"" : null);
            if (elide && ((ReaderLinked) result).getProcessor() != null) {
                charSequence = label5 + ",\"processor\":\"" + ((ReaderLinked) result).getProcessor() + "\"}";
            } else {
                charSequence = label5 + "}";
            }
        } else if (result instanceof Schedulable) {
            // The derived key here comes from isEnabled and latest from getMode. Deadline and
            // interval appear only when they are non-null.
            String info = "{\"derived\":" + ((Schedulable) result).isEnabled() + ",\"latest\":";
            LookupLevel lookupLevel3 = ((Schedulable) result).getMode();
            String label8 = info + (lookupLevel3 != null ? "\"" + lookupLevel3 + "\"" : null);
            if (((Schedulable) result).getCutoffTime() != null) {
                // The cutoff time is formatted recursively, so a TimePoint becomes its hour/minute
                // object.
                label8 = label8 + ",\"deadline\":" + formatDefault(this, null, ((Schedulable) result).getCutoffTime(), false, null, "", false, false, 108, null);
            }
            if (((Schedulable) result).getTimeoutMs() != null) {
                label8 = label8 + ",\"interval\":" + ((Schedulable) result).getTimeoutMs();
            }
            if (elide && ((Schedulable) result).getSource() != null) {
                charSequence = label8 + ",\"processor\":\"" + ((Schedulable) result).getSource() + "\"}";
            } else {
                charSequence = label8 + "}";
            }
        } else if (result instanceof Schedulable.TimePoint) {
            // A TimePoint is written as bare numbers, for example {"hour":9,"minute":5}.
            charSequence = "{\"hour\":" + ((Schedulable.TimePoint) result).getHour() + ",\"minute\":" + ((Schedulable.TimePoint) result).getMinute() + "}";
        } else if (result instanceof HexDigit) {
            charSequence = "\"" + result + "\"";
        } else if (result instanceof ReadOnlyList.ListPosition) {
            // The keys differ from the getters: index is chunk, offset is start, size is end,
            // isDone is last and isLast is capped.
            charSequence = "{\"chunk\":" + ((ReadOnlyList.ListPosition) result).getIndex() + ",\"start\":" + ((ReadOnlyList.ListPosition) result).getOffset() + ",\"end\":" + ((ReadOnlyList.ListPosition) result).getSize() + ",\"last\":" + ((ReadOnlyList.ListPosition) result).isDone() + ",\"capped\":" + ((ReadOnlyList.ListPosition) result).isLast() + "}";
        } else if (result instanceof CallbackRecord.ThreadInfo) {
            // The thread name goes through mask 108, so a null name is written as null. The
            // unexpected and main flags are added only when true, never as false.
            String info2 = "{\"id\":" + ((CallbackRecord.ThreadInfo) result).getId() + ",\"name\":" + formatDefault(this, null, ((CallbackRecord.ThreadInfo) result).getName(), false, null, "", false, false, 108, null);
            if (((CallbackRecord.ThreadInfo) result).isFlagged()) {
                info2 = info2 + ",\"unexpected\":true";
            }
            if (((CallbackRecord.ThreadInfo) result).isMain()) {
                info2 = info2 + ",\"main\":true";
            }
            charSequence = info2 + "}";
        } else if (result instanceof CodedLabel) {
            // The code is written unquoted. The name is added only when the label is not blank.
            String label9 = "{\"id\":" + ((CodedLabel) result).getCode();
            if (PackageUtilsKt.isBlankOrNull(((CodedLabel) result).getLabel())) {
                charSequence = label9 + "}";
            } else {
                charSequence = label9 + ",\"name\":\"" + ((CodedLabel) result).getLabel() + "\"}";
            }
        } else if (result instanceof ServerTimestamp) {
            // Three instants are each shown in the Date form: remote time, local time and the
            // estimate from toServerTime$default. The time zone and the skew from skewIn$default
            // follow them.
            charSequence = "{\"server\":" + formatDefault(this, null, new Date(((ServerTimestamp) result).getRemoteTime()), false, null, "", false, false, 108, null) + ",\"device\":" + formatDefault(this, null, new Date(((ServerTimestamp) result).getLocalTime()), false, null, "", false, false, 108, null) + ",\"estimated\":" + formatDefault(this, null, new Date(ServerTimestamp.toServerTime$default((ServerTimestamp) result, 0L, 1, null)), false, null, "", false, false, 108, null) + ",\"timeZone\":" + formatDefault(this, null, ((ServerTimestamp) result).getTimeZone(), false, null, "", false, false, 108, null) + ",\"skew\":" + ServerTimestamp.skewIn$default((ServerTimestamp) result, null, 1, null) + "}";
        } else if (result instanceof PackageId) {
            String charSequence2 = ((PackageId) result).getFullName();
            Environment2 environment2 = ((PackageId) result).getEnvironment();
            PackageType packageType = ((PackageId) result).getKind();
            String label11 = "{\"packageName\":\"" + charSequence2 + "\",\"target\":\"" + environment2 + "\",\"app\":\"" + packageType + "\"";
            // The name and variant fields appear only when the variant is not blank. The name
            // comes from getPackageName, not from the full name used for packageName.
            if (PackageUtilsKt.isBlankOrNull(((PackageId) result).getVariant())) {
                charSequence = label11 + "}";
            } else {
                charSequence = label11 + ",\"name\":\"" + ((PackageId) result).getPackageName() + "\",\"variant\":\"" + ((PackageId) result).getVariant() + "\"}";
            }
        } else if (result instanceof Locale) {
            charSequence = "{\"country\":\"" + ((Locale) result).getCountry() + "\",\"language\":\"" + ((Locale) result).getLanguage() + "\"}";
        } else if (result instanceof ValueBundle.ValueEntry) {
            String entryName = ((ValueBundle.ValueEntry) result).getLabel();
            String entryValue = ((ValueBundle.ValueEntry) result).getText();
            // Both parts are optional. With neither present, the literal null is written even when
            // append is false, because the top-level null check only looks at the value itself.
            if (entryName == null) {
                if (entryValue == null) {
                    charSequence = "null";
                } else {
                    charSequence = "{\"value\":\"" + entryValue + "\"}";
                }
            } else if (entryValue != null) {
                charSequence = "{\"name\":\"" + entryName + "\",\"value\":\"" + entryValue + "\"}";
            } else {
                charSequence = "{\"name\":\"" + entryName + "\"}";
            }
        } else if (result instanceof Charge) {
            String info3 = ((Charge) result).getName();
            // The payment and account are nested through recursion. The reference is quoted
            // through JsonStrings.quote, and the name goes into plain quotes under the key token.
            String state2 = formatDefault(this, null, ((Charge) result).getPayment(), false, null, "", false, false, 108, null);
            String maskedPan = JsonStrings.quote(((Charge) result).getReference());
            String chargeAccount = formatDefault(this, null, ((Charge) result).getAccount(), false, null, "", false, false, 108, null);
            charSequence = "{\"token\":\"" + info3 + "\",\"scheme\":" + state2 + ",\"partialPan\":" + maskedPan + ",\"aid\":" + chargeAccount + "}";
        } else if (result instanceof Identifiable) {
            // Because the checks run in order, a value that matches any earlier branch never
            // reaches this generic id/name form.
            String label10 = "{\"id\":\"" + ((Identifiable) result).getId() + "\"";
            if (PackageUtilsKt.isBlankOrNull(((Identifiable) result).getName())) {
                charSequence = label10 + "}";
            } else {
                charSequence = label10 + ",\"name\":\"" + ((Identifiable) result).getName() + "\"}";
            }
        } else if (result instanceof Token) {
            String token = ((Token) result).getToken();
            // The provider is formatted recursively with mask 108, so a null provider becomes
            // null.
            String provider = formatDefault(this, null, ((Token) result).getProvider(), false, null, "", false, false, 108, null);
            charSequence = "{\"token\":\"" + token + "\",\"provider\":" + provider + "}";
        } else if (result instanceof CardScheme) {
            String label12 = ((CardScheme) result).getName();
            String category = formatDefault(this, null, ((CardScheme) result).getScheme(), false, null, "", false, false, 108, null);
            charSequence = "{\"token\":\"" + label12 + "\",\"scheme\":" + category + "}";
        } else if (result instanceof LocaleTag) {
            String localCode = ((LocaleTag) result).getId();
            // The name goes under the key message and the locale under locale; both are formatted
            // recursively.
            String localName = formatDefault(this, null, ((LocaleTag) result).getName(), false, null, "", false, false, 108, null);
            String platformLocale = formatDefault(this, null, ((LocaleTag) result).getLocale(), false, null, "", false, false, 108, null);
            charSequence = "{\"code\":\"" + localCode + "\",\"message\":" + localName + ",\"locale\":" + platformLocale + "}";
        } else if (result instanceof Pair) {
            Object selected = ((Pair) result).component1();
            Object vendorOption = ((Pair) result).component2();
            // Each component is formatted recursively with mask 108. For example, Pair("a", null)
            // gives {"name":"a"}, and Pair(null, 3) gives {"value":3}.
            String extracted = selected == null ? null : "\"name\":" + formatDefault(this, null, selected, false, null, "", false, false, 108, null);
            String value3 = vendorOption == null ? null : "\"value\":" + formatDefault(this, null, vendorOption, false, null, "", false, false, 108, null);
            String vendor = "null";
            // component1() goes under name and component2() under value; with both null, the result is the literal
            // null.
            if (selected == null) {
                if (vendorOption != null) {
                    vendor = "{" + value3 + "}";
                }
            } else if (vendorOption == null) {
                vendor = "{" + extracted + "}";
            } else {
                vendor = "{" + extracted + "," + value3 + "}";
            }
            charSequence = vendor;
        } else if (result instanceof ComponentName) {
            String componentName = ((ComponentName) result).getPackageName();
            String className = ((ComponentName) result).getClassName();
            charSequence = "{\"packageName\":\"" + componentName + "\",\"className\":\"" + className + "\"}";
        } else if (result instanceof Named) {
            // Named values and enums are written as quoted strings, with no object wrapper.
            String nameValue = ((Named) result).getName();
            charSequence = "\"" + nameValue + "\"";
        } else if (result instanceof Enum) {
            String nameValue2 = ((Enum) result).name();
            charSequence = "\"" + nameValue2 + "\"";
        } else if (result instanceof Class) {
            // A Class value is written as its quoted fully qualified name.
            String classValue = ((Class) result).getName();
            charSequence = "\"" + classValue + "\"";
        } else if (result instanceof Collection) {
            // The append flag doubles as iterableToJson's keep-empty flag. An empty collection
            // therefore yields "[]" when append is true and drops the entry otherwise. The elide
            // flag is passed on to every element.
            charSequence = iterableToJson((Iterable) result, append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof Object[]) {
            // Object and primitive arrays are viewed as lists and follow the same empty-collection
            // rule as Collection.
            charSequence = iterableToJson(ArraysKt.asList((Object[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof int[]) {
            charSequence = iterableToJson(ArraysKt.asList((int[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof long[]) {
            charSequence = iterableToJson(ArraysKt.asList((long[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof byte[]) {
            charSequence = iterableToJson(ArraysKt.asList((byte[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof short[]) {
            charSequence = iterableToJson(ArraysKt.asList((short[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof double[]) {
            charSequence = iterableToJson(ArraysKt.asList((double[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof char[]) {
            charSequence = iterableToJson(ArraysKt.asList((char[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof boolean[]) {
            charSequence = iterableToJson(ArraysKt.asList((boolean[]) result), append, elide);
            if (charSequence == null) {
                return "";
            }
        } else if (result instanceof Map) {
            // Entries are written in the map's iteration order, keyed by String.valueOf of each
            // key, so a null key appears as "null". For example, a=1, b=null gives
            // {"a":1,"b":null}.
            StringBuilder builder = new StringBuilder();
            int entryIndex = 0;
            for (Object obj : ((Map) result).entrySet()) {
                int nextIndex = entryIndex + 1;
                if (entryIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key2 = entry.getKey();
                Object itemValue = entry.getValue();
                // The first entry opens the object with "{" and later ones use ",". Mask 96 keeps
                // null values as null.
                builder.append(formatDefault(this, String.valueOf(key2), itemValue, elide, Integer.valueOf(entryIndex), entryIndex == 0 ? "{" : ",", false, false, 96, null));
                entryIndex = nextIndex;
            }
            // An empty builder means the map had no entries. The result is then "{}" when append
            // is true, or "" so the key is dropped.
            if (builder.length() != 0) {
                builder.append('}');
            } else if (append) {
                builder.append("{}");
            } else {
                return "";
            }
            charSequence = builder;
        } else if (result instanceof PersistableBundle) {
            // Bundle values are read by key and formatted like map entries, with the same
            // empty-bundle rule.
            BaseBundle bundle = (PersistableBundle) result;
            StringBuilder builder2 = new StringBuilder();
            int bundleIndex = 0;
            for (String str2 : bundle.keySet()) {
                int propIndex = bundleIndex + 1;
                if (bundleIndex< 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                builder2.append(formatDefault(this, str2, bundle.get(str2), elide, bundleIndex, bundleIndex == 0 ? "{" : ",", false, false, 96, null));
                bundleIndex = propIndex;
            }
            if (builder2.length() != 0) {
                builder2.append('}');
            } else if (append) {
                builder2.append("{}");
            } else {
                return "";
            }
            charSequence = builder2;
        } else if (result instanceof CharSequence) {
            // JsonStrings.quote handles the quoting of non-blank character sequences.
            charSequence = JsonStrings.quote((CharSequence) result);
        } else {
            // Numbers, booleans and other values fall back to toString. They are quoted only when
            // quoteStrings is set, which formatDefault's bit 32 limits to CharSequence values.
            charSequence = quoteStrings ? "\"" + result + "\"" : result.toString();
        }
        // With no key, only the separator is prefixed. For example, key "n", value 2 and separator
        // "," give ,"n":2.
        return key == null ? (separator + charSequence) : (separator + "\"" + key + "\":" + charSequence);
    }

    // Retries once when the value is modified while it is being formatted.
    public final boolean appendValue(String key, Object value, String separator, boolean quoteStrings, boolean append, boolean elide, boolean nested) {
        // The length before appending is what the return value is compared against, including
        // after a retry.
        int startLength = this.buffer.length();
        try {
            // The whole entry is built as one String before it is appended. A failed attempt
            // therefore leaves buffer unchanged, and the retry cannot duplicate text. Mask 8
            // removes the index for top-level entries.
            this.buffer.append(formatDefault(this, key, value, elide, null, separator, quoteStrings, append, 8, null));
        } catch (ConcurrentModificationException e) {
            // Only one retry is allowed. A second ConcurrentModificationException while formatting
            // the same value is rethrown to the caller.
            if (nested) {
                throw e;
            }
            appendValue(key, value, separator, quoteStrings, append, elide, true);
        }
        // True when anything was written. It is false when the value formatted to "" and was
        // dropped.
        return startLength != this.buffer.length();
    }

    @Override
    public CardRequest copy() {
        // Bit 2 of the mask discards the buffer argument, so the copy keeps this builder's type
        // but starts with a new, empty buffer.
        return new CardRequest(this.type, null, 2, null);
    }

    @Override
    public String create() {
        // With no entries written, the opening brace is added here so the result is {}. Otherwise
        // put has already written the "{".
        if (this.buffer.length() == 0) {
            this.buffer.append('{');
        }
        // Each call appends another closing brace and returns the whole buffer text.
        this.buffer.append('}');
        return this.buffer.toString();
    }

    public CardRequest(Callable type, StringBuilder b, int params, DefaultConstructorMarker marker) {
        // Bit 1 replaces the type with ResultFormats.jsonFormat, and bit 2 replaces the buffer
        // with null. The main constructor then creates the buffer.
        this((params & 1) != 0 ? ResultFormats.jsonFormat : type, (params & 2) != 0 ? null : b);
    }

    /**
     * A shared one-argument function used by the AidKey branch to turn an id into its leading JSON
     * pair.
     */
    public static final class KeyPrefixFormatter extends Lambda<String> implements Function1<String, String> {
        public static final KeyPrefixFormatter instance = new KeyPrefixFormatter();

        public KeyPrefixFormatter() {
            super(1);
        }

        @Override
        public final String invoke(String key) {
            // Returns "id":"<key>", with a trailing comma so the next field can be concatenated
            // directly. The key is inserted without escaping.
            return "\"id\":\"" + key + "\",";
        }
    }
}
