/*
 * Serializes values into one delimited, CSV-style text record, keeping cell text in builder and
 * the matching column names in names so that the two grow in step. Callers add fields through put,
 * which runs tryWrite, then writeField, then writeValue. writeValue picks a branch by the value's
 * runtime type, often expanding one value into several dotted sub-columns through writeQuoted and
 * recursing for nested parts. Reportable values are filled into child writers made by newChild and
 * merged back. create renders the record, optionally preceded by a sep= hint line and a header row
 * built from names.
 */
package app.request;

import kotlin.Pair;

import kotlin.ranges.RangesKt;

import android.content.ComponentName;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;

import app.client.Callable;
import app.client.Environment2;
import app.client.Invocable;
import app.client.PackageId;
import app.client.PackageUtilsKt;
import app.client.ResultFormats;

import app.event.CodedLabel;
import app.event.Country;
import app.event.Linkable;
import app.event.Money2;
import app.event.PaymentToken;
import app.event.Priced;
import app.event.Schedulable;
import app.event.Supportable;

import app.format.ValueBundle;

import app.payment3.AidKey;
import app.payment3.CardScheme;
import app.payment3.Charge;

import app.util.Named;
import app.util.ServerTimestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each writer holds exactly one record; child writers are built from the parent's getType() and
 * separators, but keep their own builder and names until writeValue merges them.
 */
public final class RecordWriter extends ParamBuilder<String> {

    /**
     * Goes between columns of the record and between the names in the header row; checkSeparator
     * validates it, and it must differ from collSeparator.
     */
    public final String separator;
    /**
     * Goes between the items of one collection, array or map inside a single column; it must
     * differ from separator, or item boundaries would read as new columns.
     */
    public final String collSeparator;
    /**
     * When true, create prepends the sep= hint and the header row; children made through the copy
     * constructor always get false.
     */
    public final boolean emitSepHeader;
    /**
     * Dotted path of this writer inside its parent, such as order.card; when it is null, column
     * names are recorded unprefixed.
     */
    public final String prefix;

    /**
     * Record text so far: every cell is a lead separator followed by an optional quoted value.
     */
    public final StringBuilder builder = new StringBuilder();
    /**
     * Column names in the same order as the cells in builder; create joins them into the header
     * row.
     */
    public final List<String> names = new ArrayList();

    /**
     * emitSepHeader is true only when state is null or 0, so, for example, state 3 yields a record
     * with no sep= line and no header.
     */
    public RecordWriter(Callable<String> builder, Integer state, char sep, char coll) {
        this(builder, String.valueOf(sep), String.valueOf(coll), state == null || state == 0, null);
    }

    /**
     * Child for nested output: same type and separators, no header of its own, and the given
     * dotted prefix.
     */
    public RecordWriter(RecordWriter r, String prefi) {
        this(r.getType(), r.separator, r.collSeparator, false, prefi);
    }

    /**
     * Mask bits choose defaults. Bit 1 replaces builder with ResultFormats.csvFormat, bit 4
     * replaces sep with ',' and bit 8 replaces coll with '|'. With mask 13 the caller gets
     * csvFormat, ',' and '|' whatever was passed in.
     */
    public RecordWriter(Callable<String> builder, Integer state, char sep, char coll, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ResultFormats.csvFormat : builder, state, (mask & 4) != 0 ? ',' : sep, (mask & 8) != 0 ? '|' : coll);
    }

    /**
     * Mask bits apply defaults before delegating to newChild: bit 2 clears reportable, bit 4 sets
     * strict to false and bit 8 clears index; name always passes through unchanged.
     */
    public static RecordWriter derive(RecordWriter writer, String name, Reportable reportable, boolean strict, Integer index, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reportable = null;
        }
        if ((mask & 4) != 0) {
            strict = false;
        }
        if ((mask & 8) != 0) {
            index = null;
        }
        return writer.newChild(name, reportable, strict, index);
    }

    /**
     * Mask bits fill in defaults before writeValue runs. Bit 4 uses writer.separator as lead, bit
     * 8 forces includeNull false, bit 16 forces strict false and bit 32 clears index. Mask 60
     * (4+8+16+32) therefore writes a nested value as further columns and drops it entirely when it
     * is null. Mask 56 keeps the caller's lead, so the value can open a group of columns.
     */
    public static void writeField(RecordWriter writer, String name, Object value, String sep, boolean includeNull, boolean strict, Integer index, int mask, Object marker) {
        writer.writeValue(name, value,
                (mask & 4) != 0 ? writer.separator : sep,
                (mask & 8) != 0 ? false : includeNull,
                (mask & 16) != 0 ? false : strict,
                (mask & 32) != 0 ? null : index);
    }

    public RecordWriter(Callable<String> callable, String separator, String collSeparator, boolean emitSepHeader, String prefix) {
        super(ResultFormats.csvFormat, callable);
        this.separator = separator;
        this.collSeparator = collSeparator;
        this.emitSepHeader = emitSepHeader;
        this.prefix = prefix;
        // Rejects separators that clash with quoting or the sep= hint. The check below then
        // rejects identical separators; for example, sep and coll both ',' would make a
        // collection's items look like separate columns.
        checkSeparator("sep", separator);
        checkSeparator("coll", collSeparator);
        if (Intrinsics.areEqual(this.separator, this.collSeparator)) {
            // The exception passes through attachAppSwitchFrame with the current client, and
            // whatever that returns is thrown as a RuntimeException.
            throw (RuntimeException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(("sep = <" + this.separator + "> != coll: <" + this.collSeparator + '>').toString(), null), ClientHolder.INSTANCE.getClient());
        }
    }

    /**
     * Writes one field and reports whether anything was produced, by comparing names.size() plus
     * builder.length() before and after. Example: 2 names and 10 characters give 12; appending
     * ,"x" and one name gives 17, so the result is true. A null value with includeNull false adds
     * nothing and returns false. marks must hold the sizes from before the write, as put supplies
     * them.
     */
    public final boolean tryWrite(String name, Object value, String sep, boolean includeNull, boolean strict, boolean retried, Pair<Integer, Integer> marks) {
        int size = this.names.size() + this.builder.length();
        try {
            // Mask 32 clears index only; sep, includeNull and strict pass through as given.
            writeField(this, name, value, sep, includeNull, strict, null, 32, null);
        } catch (ConcurrentModificationException e) {
            // Only one retry is made: a second ConcurrentModificationException propagates to the
            // caller.
            if (retried) {
                throw e;
            } else {
                // Roll back the partial write and retry once.
                int intValue = marks.getFirst().intValue();
                int intValue2 = marks.getSecond().intValue();
                // Cutting both buffers back to marks drops any cells a failed attempt wrote
                // partway, for example the first columns of a Country whose language list changed
                // during iteration. This keeps names and cells aligned before the retry.
                this.names.subList(intValue, this.names.size()).clear();
                this.builder.delete(intValue2, this.builder.length());
                // The retry's own result is discarded; the comparison below still uses the size
                // taken before the first attempt, so it reports the net effect.
                tryWrite(name, value, sep, includeNull, strict, true, marks);
            }
        }
        if (size != this.builder.length() + this.names.size()) {
            return true;
        }
        return false;
    }

    @Override
    public RecordWriter copy() {
        // Mask 14 (2+4+8) resets reportable, strict and index, and name is null. The copy is
        // therefore an empty child with no prefix, the same separators and no header.
        return derive(this, null, null, false, null, 14, null);
    }

    @Override
    public String create() {
        // Both inserts modify builder in place, and the hint is inserted second so that it lands
        // before the header. Example: separator ',', names [a, b] and builder "1","2" give a
        // newline, sep=, a newline, a,b, a newline and then the cells. The limit of -1 means the
        // "..." truncation marker is never used.
        if (emitSepHeader) {
            // Prepend the header row and, before it, the separator hint.
            this.builder.insert(0, CollectionsKt.joinToString(this.names, this.separator, "", "\n", -1, "...", null))
                    .insert(0, "\nsep=" + this.separator + "\n");
        }
        return this.builder.toString();
    }

    @Override
    public boolean put(String name, Object value, boolean overwrite, boolean strict) {
        // The lead is empty when getState() returns 0 and separator otherwise. overwrite is passed
        // on as includeNull, so a null value with overwrite true produces a quoted null cell.
        // marks capture the current sizes, so tryWrite can roll back to exactly this point.
        return tryWrite(name, value, getState() == 0 ? "" : this.separator, overwrite, strict, false, new Pair<>(this.names.size(), this.builder.length()));
    }

    public String toString() {
        // Shows the type and the cells built so far, without the header that create adds.
        return getType() + "=" + this.builder;
    }

    /**
     * The child prefix joins this prefix and name with a dot; for example, order and card give
     * order.card. A null name gives a null prefix even when this writer has one. A non-null
     * reportable fills the child at once through putFields.
     */
    public final RecordWriter newChild(String name, Reportable reportable, boolean strict, Integer index) {
        RecordWriter recordWriter = new RecordWriter(this, name != null ? (prefix != null ? prefix + "." + name : name) : null);
        if (reportable != null) {
            reportable.putFields(recordWriter, strict, index);
        }
        return recordWriter;
    }

    /**
     * Puts every item into one column: only the first item carries name and lead, and later items
     * get no name and collSeparator as their lead. Example: name tags, lead ',' and coll '|' with
     * [a, b] append ,"a"|"b" and the single column name tags. An empty iterable writes nothing,
     * not even the lead.
     */
    public final void writeIterable(String name, Iterable<?> items, String lead, boolean strict) {
        int i = 0;
        for (Object item : items) {
            int nextIndex = i + 1;
            // i turns negative only after Integer.MAX_VALUE items; the check then throws instead
            // of passing a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Mask 8 forces includeNull false, so null items are skipped with no separator; strict
            // and the item's position pass through as index.
            writeField(this,
                    i == 0 ? name : null,
                    item,
                    i == 0 ? lead : this.collSeparator,
                    false, strict, Integer.valueOf(i), 8, null);
            i = nextIndex;
        }
    }

    /**
     * The first matching branch wins, so Reportable is tried before everything else, and an enum
     * that also implements Named is written by getName(). lead goes before the first cell only;
     * any further sub-columns of the same value use separator. In the single-column branches, a
     * null name adds a cell without adding a column name.
     */
    public final void writeValue(String name, Object value, String lead, boolean includeNull, boolean strict, Integer index) {
        Object text;
        if (value == null) {
            // Null values are dropped entirely unless includeNull is set; in that case the cell is
            // the quoted text null.
            if (!includeNull) {
                return;
            }
            text = "null";
        } else if (value instanceof Reportable) {
            // derive builds a child writer, with mask 4 forcing strict false for putFields, whose
            // names already carry the dotted prefix. The child is then merged through the
            // RecordWriter branch with a null name, so its names are not prefixed twice. Example:
            // with no prefix, name card and a field type, the parent gains the column card.type.
            writeValue(null, derive(this, name, (Reportable) value, false, index, 4, null), lead, false, strict, index);
            return;
        } else {
            if (value instanceof RecordWriter) {
                StringBuilder sb = this.builder;
                RecordWriter recordWriter = (RecordWriter) value;
                // The child's build() output is appended after lead as one chunk; its names are
                // merged below in the same order.
                sb.append(lead).append(recordWriter.build());
                String fullName;
                // Child names get this writer's prefix and name in front; for example, prefix a,
                // name b and child name x give a.b.x. Without a name, they are copied unchanged.
                if (name != null) {
                    String parentPrefix = prefix;
                    fullName = parentPrefix != null ? parentPrefix + '.' + name : name;
                } else {
                    fullName = null;
                }
                if (fullName == null) {
                    this.names.addAll(recordWriter.names);
                    return;
                }
                for (String childName : recordWriter.names) {
                    this.names.add(fullName + '.' + childName);
                }
                return;
            } else if (value instanceof Invocable) {
                // Invocable values render themselves for this writer's type; the result falls
                // through to the shared writeQuoted at the end.
                text = ((Invocable) value).invokeChecked(getType(), strict, index);
            } else {
                // Composite types below expand into several columns named name plus a dotted
                // suffix, and only the first cell uses lead. Nested parts go through writeField
                // with mask 60 and vanish when null. Direct writeQuoted cells always add their
                // column, even when empty.
                if (value instanceof Country) {
                    String alpha2Key = name + ".alpha2";
                    Country country = (Country) value;
                    writeQuoted(alpha2Key, lead, country.getAlpha2());
                    String alpha3Key = name + ".alpha3";
                    String alpha3 = country.getAlpha3();
                    String alpha3Sep = this.separator;
                    writeQuoted(alpha3Key, alpha3Sep, alpha3);
                    String numericKey = name + ".numeric";
                    Integer numericCode = country.getNumericCode();
                    String numericSep = this.separator;
                    writeQuoted(numericKey, numericSep, numericCode);
                    // The languages value is written through writeField, so a collection or array
                    // of languages becomes one column with its items split by collSeparator.
                    writeField(this, name + ".language", country.getLanguages(), null, false, false, null, 60, null);
                    // The display column appears only when formatValue returns non-null, so the
                    // number of columns can differ between records.
                    Object formatValue = formatValue(country);
                    if (formatValue == null) {
                        return;
                    }
                    writeQuoted(name + ".display", this.separator, formatValue);
                    return;
                } else if (value instanceof Currency) {
                    String codeKey = name + ".code";
                    Currency currency = (Currency) value;
                    writeQuoted(codeKey, lead, currency.getCurrencyCode());
                    String numericKey = name + ".numeric";
                    Integer numericCode = currency.getNumericCode();
                    String numericSep = this.separator;
                    writeQuoted(numericKey, numericSep, numericCode);
                    Object currencyName = currencyName(currency);
                    if (currencyName == null) {
                        return;
                    }
                    writeQuoted(name + ".display", this.separator, currencyName);
                    return;
                } else if (value instanceof Date) {
                    String timeKey = name + ".time";
                    Date date = (Date) value;
                    // A Date writes epoch milliseconds, the ServerTimestamp.formatter text, and
                    // Date.toString() in the device's default time zone, plus display when
                    // formatDate gives one.
                    writeQuoted(timeKey, lead, Long.valueOf(date.getTime()));
                    String timeUtcKey = name + ".timeUtc";
                    String timeUtc = ServerTimestamp.formatter.format(date);
                    String timeUtcSep = this.separator;
                    writeQuoted(timeUtcKey, timeUtcSep, timeUtc);
                    String timeLocalKey = name + ".timeLocal";
                    String timeLocal = date.toString();
                    String timeLocalSep = this.separator;
                    writeQuoted(timeLocalKey, timeLocalSep, timeLocal);
                    Object formatDate = formatDate(date);
                    if (formatDate == null) {
                        return;
                    }
                    writeQuoted(name + ".display", this.separator, formatDate);
                    return;
                } else if (value instanceof TimeZone) {
                    String idKey = name + ".id";
                    TimeZone timeZone = (TimeZone) value;
                    writeQuoted(idKey, lead, timeZone.getID());
                    // The observesDaylightTime column is written only on SDK levels above 24, so
                    // the header width depends on the device.
                    if (Build.VERSION.SDK_INT > 24) {
                        String daylightKey = name + ".observesDaylightTime";
                        Boolean observesDaylightTime = timeZone.observesDaylightTime();
                        String daylightSep = this.separator;
                        writeQuoted(daylightKey, daylightSep, observesDaylightTime);
                    }
                    Object timeZoneName = timeZoneName(timeZone);
                    if (timeZoneName == null) {
                        return;
                    }
                    writeQuoted(name + ".display", this.separator, timeZoneName);
                    return;
                } else if (value instanceof Money2) {
                    String valueKey = name + ".value";
                    Money2 money2 = (Money2) value;
                    writeQuoted(valueKey, lead, money2.getMinorUnits());
                    writeField(this, name + ".currency", money2.getCurrency(), null, false, false, null, 60, null);
                    Object formatDateTime = formatDateTime(money2);
                    if (formatDateTime == null) {
                        return;
                    }
                    writeQuoted(name + ".display", this.separator, formatDateTime);
                    return;
                } else if (value instanceof Priced) {
                    String amountKey = name + ".amount";
                    Priced priced = (Priced) value;
                    // Mask 56 keeps lead for the amount so that it opens this value's group; the
                    // amount may itself expand into several columns.
                    writeField(this, amountKey, priced.getAmount(), lead, false, false, null, 56, null);
                    writeQuoted(name + ".employeeReference", this.separator, priced.getCurrencyCode());
                    return;
                } else if (value instanceof AidKey) {
                    String processorKey = name + ".processor";
                    AidKey aidKey = (AidKey) value;
                    writeQuoted(processorKey, lead, aidKey.getProcessor());
                    String nameKey = name + ".name";
                    String aidName = aidKey.getName();
                    String nameSep = this.separator;
                    writeQuoted(nameKey, nameSep, aidName);
                    String terminalIdKey = name + ".acquirerTerminalId";
                    // The acquirer ids and the id pass through PackageUtilsKt.normalize before
                    // quoting; processor and name are written as returned.
                    String terminalId = PackageUtilsKt.normalize(aidKey.getAcquirerTerminalId());
                    String terminalIdSep = this.separator;
                    writeQuoted(terminalIdKey, terminalIdSep, terminalId);
                    String storeIdKey = name + ".acquirerStoreId";
                    String storeId = PackageUtilsKt.normalize(aidKey.getAcquirerStoreId());
                    String storeIdSep = this.separator;
                    writeQuoted(storeIdKey, storeIdSep, storeId);
                    writeQuoted(name + ".id", this.separator, PackageUtilsKt.normalize(aidKey.getId()));
                    return;
                } else if (value instanceof Supportable) {
                    writeQuoted(name + ".supported", lead, ((Supportable) value).getTerminalConfig());
                    return;
                } else if (value instanceof Linkable) {
                    writeQuoted(name + ".linked", lead, ((Linkable) value).getReader());
                    return;
                } else if (value instanceof Schedulable) {
                    String latestKey = name + ".latest";
                    Schedulable schedule = (Schedulable) value;
                    writeQuoted(latestKey, lead, schedule.getMode());
                    String intervalKey = name + ".interval";
                    Long interval = schedule.getTimeoutMs();
                    String intervalSep = this.separator;
                    writeQuoted(intervalKey, intervalSep, interval);
                    // The cutoff is nested, so if it is a Schedulable.TimePoint it becomes
                    // name.deadline.hour and name.deadline.minute.
                    writeField(this, name + ".deadline", schedule.getCutoffTime(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof Schedulable.TimePoint) {
                    String hourKey = name + ".hour";
                    Schedulable.TimePoint timeOfDay = (Schedulable.TimePoint) value;
                    writeQuoted(hourKey, lead, timeOfDay.getHour());
                    writeQuoted(name + ".minute", this.separator, timeOfDay.getMinute());
                    return;
                } else if (value instanceof ReadOnlyList.ListPosition) {
                    String chunkKey = name + ".chunk";
                    ReadOnlyList.ListPosition listPosition = (ReadOnlyList.ListPosition) value;
                    // Columns map as follows: chunk from getIndex, start from getOffset, end from
                    // getSize, last from isDone and capped from isLast.
                    writeQuoted(chunkKey, lead, listPosition.getIndex());
                    String startKey = name + ".start";
                    Integer start = listPosition.getOffset();
                    String startSep = this.separator;
                    writeQuoted(startKey, startSep, start);
                    String endKey = name + ".end";
                    Integer end = listPosition.getSize();
                    String endSep = this.separator;
                    writeQuoted(endKey, endSep, end);
                    String lastKey = name + ".last";
                    Boolean last = listPosition.isDone();
                    String lastSep = this.separator;
                    writeQuoted(lastKey, lastSep, last);
                    writeQuoted(name + ".capped", this.separator, listPosition.isLast());
                    return;
                } else if (value instanceof Locale) {
                    String countryKey = name + ".country";
                    Locale locale = (Locale) value;
                    writeQuoted(countryKey, lead, locale.getCountry());
                    writeQuoted(name + ".language", this.separator, locale.getLanguage());
                    return;
                } else if (value instanceof ValueBundle.ValueEntry) {
                    String nameKey = name + ".name";
                    ValueBundle.ValueEntry valueEntry = (ValueBundle.ValueEntry) value;
                    writeQuoted(nameKey, lead, valueEntry.getText());
                    writeQuoted(name + ".value", this.separator, valueEntry.getLabel());
                    return;
                } else if (value instanceof Charge) {
                    String tokenKey = name + ".token";
                    Charge charge = (Charge) value;
                    writeQuoted(tokenKey, lead, charge.getName());
                    String partialPanKey = name + ".partialPan";
                    String reference = charge.getReference();
                    String partialPanSep = this.separator;
                    writeQuoted(partialPanKey, partialPanSep, reference);
                    writeField(this, name + ".scheme", charge.getPayment(), null, false, false, null, 60, null);
                    writeField(this, name + ".aid", charge.getAccount(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof CardScheme) {
                    String tokenKey = name + ".token";
                    CardScheme cardScheme = (CardScheme) value;
                    writeQuoted(tokenKey, lead, cardScheme.getName());
                    writeField(this, name + ".scheme", cardScheme.getScheme(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof PaymentToken) {
                    String tokenKey = name + ".token";
                    PaymentToken paymentToken = (PaymentToken) value;
                    writeQuoted(tokenKey, lead, paymentToken.getToken());
                    writeField(this, name + ".paymentServiceProvider", paymentToken.getProvider(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof CodedLabel) {
                    String idKey = name + ".id";
                    CodedLabel codedLabel = (CodedLabel) value;
                    writeQuoted(idKey, lead, codedLabel.getCode());
                    writeQuoted(name + ".name", this.separator, codedLabel.getLabel());
                    return;
                } else if (value instanceof ServerTimestamp) {
                    String serverKey = name + ".server";
                    ServerTimestamp serverTimestamp = (ServerTimestamp) value;
                    // Each instant is rebuilt as a Date and goes through the Date branch; name ts
                    // yields ts.server.time, ts.server.timeUtc, ts.server.timeLocal and so on. The
                    // server column keeps lead through mask 56.
                    writeField(this, serverKey, new Date(serverTimestamp.getRemoteTime()), lead, false, false, null, 56, null);
                    writeField(this, name + ".device", new Date(serverTimestamp.getLocalTime()), null, false, false, null, 60, null);
                    // The estimated instant comes from toServerTime with its default argument;
                    // skew comes from skewIn in the same way.
                    writeField(this, name + ".estimated", new Date(ServerTimestamp.toServerTime$default(serverTimestamp, 0L, 1, null)), null, false, false, null, 60, null);
                    writeField(this, name + ".timeZone", serverTimestamp.getTimeZone(), null, false, false, null, 60, null);
                    writeQuoted(name + ".skew", this.separator, ServerTimestamp.skewIn$default(serverTimestamp, null, 1, null));
                    return;
                } else if (value instanceof PackageId) {
                    String packageNameKey = name + ".packageName";
                    PackageId packageId = (PackageId) value;
                    writeQuoted(packageNameKey, lead, packageId.getFullName());
                    String nameKey = name + ".name";
                    String packageName = packageId.getPackageName();
                    String nameSep = this.separator;
                    writeQuoted(nameKey, nameSep, packageName);
                    String variantKey = name + ".variant";
                    String variant = packageId.getVariant();
                    String variantSep = this.separator;
                    writeQuoted(variantKey, variantSep, variant);
                    String targetKey = name + ".target";
                    Environment2 environment = packageId.getEnvironment();
                    String targetSep = this.separator;
                    // The environment and kind values are not expanded; writeQuoted writes their
                    // toString() text.
                    writeQuoted(targetKey, targetSep, environment);
                    String appKey = name + ".app";
                    Object kind = packageId.getKind();
                    String appSep = this.separator;
                    writeQuoted(appKey, appSep, kind);
                    return;
                } else if (value instanceof LocaleTag) {
                    String codeKey = name + ".code";
                    LocaleTag localeTag = (LocaleTag) value;
                    writeQuoted(codeKey, lead, localeTag.getId());
                    String messageKey = name + ".message";
                    String messageText = localeTag.getName();
                    String messageSep = this.separator;
                    writeQuoted(messageKey, messageSep, messageText);
                    // The locale is nested, so a java.util.Locale adds name.locale.country and
                    // name.locale.language.
                    writeField(this, name + ".locale", localeTag.getLocale(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof Pair) {
                    String nameKey = name + ".name";
                    Pair pair = (Pair) value;
                    // Both halves dispatch on their own types: the first keeps lead, the second
                    // starts with separator, and a null half adds no column.
                    writeField(this, nameKey, pair.component1(), lead, false, false, null, 56, null);
                    writeField(this, name + ".value", pair.component2(), null, false, false, null, 60, null);
                    return;
                } else if (value instanceof ComponentName) {
                    String packageNameKey = name + ".packageName";
                    ComponentName componentName = (ComponentName) value;
                    writeQuoted(packageNameKey, lead, componentName.getPackageName());
                    writeQuoted(name + ".className", this.separator, componentName.getClassName());
                    return;
                } else if (value instanceof Named) {
                    // Named, Enum and Class values each fill one column under name itself, with no
                    // suffix.
                    writeQuoted(name, lead, ((Named) value).getName());
                    return;
                } else if (value instanceof Enum) {
                    writeQuoted(name, lead, ((Enum) value).name());
                    return;
                } else if (value instanceof Class) {
                    writeQuoted(name, lead, ((Class) value).getName());
                    return;
                } else {
                    // Containers become one column through writeIterable; a Map contributes its
                    // entrySet as the items.
                    Iterable items = null;
                    if (value instanceof Collection) {
                        items = (Collection) value;
                    } else if (value instanceof Object[]) {
                        items = ArraysKt.asList((Object[]) value);
                    } else if (value instanceof int[]) {
                        items = ArraysKt.asList((int[]) value);
                    } else if (value instanceof long[]) {
                        items = ArraysKt.asList((long[]) value);
                    } else if (value instanceof byte[]) {
                        items = ArraysKt.asList((byte[]) value);
                    } else if (value instanceof short[]) {
                        items = ArraysKt.asList((short[]) value);
                    } else if (value instanceof double[]) {
                        items = ArraysKt.asList((double[]) value);
                    } else if (value instanceof char[]) {
                        items = ArraysKt.asList((char[]) value);
                    } else if (value instanceof boolean[]) {
                        items = ArraysKt.asList((boolean[]) value);
                    } else if (value instanceof Map) {
                        items = ((Map) value).entrySet();
                    } else if (value instanceof PersistableBundle) {
                        // Bundle entries are copied into a LinkedHashMap in keySet order, with
                        // capacity derived from the key count and never below 16, so they are
                        // written like a Map.
                        Iterable<String> keySet = ((BaseBundle) value).keySet();
                        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keySet, 10)), 16);
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                        for (String key : keySet) {
                            Object bundleValue = ((PersistableBundle) value).get(key);
                            Object bundleKey = key;
                            linkedHashMap.put(bundleKey, bundleValue);
                        }
                        items = linkedHashMap.entrySet();
                    }
                    if (items != null) {
                        writeIterable(name, items, lead, strict);
                        return;
                    } else {
                        // Any other value is written as its toString() text in a single quoted
                        // cell.
                        writeQuoted(name, lead, value);
                        return;
                    }
                }
            }
        }
        // Only the null-with-includeNull case and the Invocable branch reach this line; every
        // other branch has already returned.
        writeQuoted(name, lead, text);
    }

    /**
     * Throws for a double quote, a hash or an equals sign. A double quote would collide with
     * writeQuoted's quoting, and '=' appears in the sep= hint. Any other string passes, including
     * multi-character ones.
     */
    public final void checkSeparator(String label, String message) {
        switch (message) {
            case "\"":
            case "#":
            case "=": {
                String message2 = label + " != <" + message + ">";
                throw (IllegalArgumentException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(message2.toString(), null), ClientHolder.INSTANCE.getClient());
            }
            default:
                return;
        }
    }

    /**
     * Always appends sep, and a column name when name is non-null, so a null message still leaves
     * an empty cell that keeps names and cells aligned. Non-null values are flattened first:
     * newline, carriage return, tab and backspace become spaces, whitespace runs collapse to one
     * space, the ends are trimmed and inner quotes are doubled. Example: say "hi", a newline, two
     * spaces and there become "say ""hi"" there".
     */
    public final void writeQuoted(String name, String sep, Object message) {
        this.builder.append(sep);
        if (message != null) {
            this.builder
                    .append("\"")
                    .append(
                            StringsKt.replace(StringsKt.trim(message.toString().replaceAll("\n|\r|\t|\b", " ").replaceAll("\\s+", " ")).toString(), "\"", "\"\"", false))
                    .append("\"");
        }
        if (name != null) {
            List<String> list = names;
            String append = this.prefix;
            // Column names carry this writer's prefix; for example, prefix order and name id give
            // order.id.
            list.add(append != null ? append + '.' + name : name);
        }
    }
}
