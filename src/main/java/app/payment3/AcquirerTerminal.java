/*
 * Holds one terminal's setup and derives its compatibility and text forms from it. The constructor
 * indexes the given applications by their aid string and binds each one to this terminal. It then
 * sets up lazy holders for the fully compatible subset, an overall compatibility level, a field
 * description and a JSON label. The companion serializer writes the fields into a ParamBuilder,
 * which backs the bundle, record and string outputs, and invokeFull picks among these by result
 * format. Both id lookups trim and upper-case the key, try an exact map hit, then scan for a
 * match.
 */
package app.payment3;

import android.os.PersistableBundle;

import app.bridge.Version2;

import app.bundle2.StatusCodes;

import app.client.LocaleKey;
import app.client.LookupLevel;
import app.client.PackageUtilsKt;
import app.client.RenderUtils;
import app.client.Callable;
import app.client.ResultFormats;

import app.util.Named;
import app.event.CardEntry;
import app.event.Property;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.EventUtilsKt;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import app.util.ObjectDescriptionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * A terminal of one processor. Compatibility, supported ids, description and label are derived
 * from the constructor inputs through LazyKt.lazy holders.
 */
public final class AcquirerTerminal implements CardEntry, Reportable {
    /**
     * Single shared serializer. putFields, invokeFull and the description and label holders all
     * route through it.
     */
    public static final AcquirerTerminalSerializer Companion = new AcquirerTerminalSerializer();
    public final String acquirerStoreId;
    public final String acquirerTerminalId;
    public final Schedule cancellationPolicy;
    /**
     * Computed on first getCompatibility(). When not every configured application is FULL, it
     * reads supportedApplicationIds, so that holder gets forced too.
     */
    public final Lazy compatibility;
    /**
     * Unmodifiable and in the iteration order of the constructor's collection. If two applications
     * share an aid string, the later one replaces the earlier in the map, but both were already
     * bound to this terminal.
     */
    public final Map<String, AcquirerAid> configuredApplicationIds;
    public final Lazy description;
    public final boolean isDefault;
    public final Lazy label;
    public final Limit loyaltyPolicy;
    public final Version2 ownerEnvironment;
    public final Named processor;
    public final CardInfo refundPolicy;
    public final Lazy supportedApplicationIds;
    public final String terminalId;

    // Hides supported application ids unless they differ in number from the configured ones
    public static final class ConfiguredIdsMismatch extends Lambda implements Function1 {
        public final AcquirerTerminal terminal;

        public ConfiguredIdsMismatch(AcquirerTerminal terminal) {
            super(1);
            this.terminal = terminal;
        }

        /**
         * The supported map holds only the FULL entries of this map under the same keys, so it can
         * only be smaller. A mismatch therefore means at least one configured application is not
         * FULL: for example, 3 configured and 2 FULL gives true.
         */
        public final Boolean checkSizeMismatch(Map<String, Aid> config) {
            return config.size() != terminal.configuredApplicationIds.size();
        }

        @Override
        public Object invoke(Object obj) {
            return checkSizeMismatch((Map) obj);
        }
    }

    /**
     * Used as the condition for the "default" field in appendTo. It returns its argument
     * unchanged, so the condition is the isDefault flag itself.
     */
    public static final class BooleanIdentity extends Lambda implements Function1 {
        public static final BooleanIdentity INSTANCE = new BooleanIdentity();

        public BooleanIdentity() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return (Boolean) obj;
        }
    }

    /**
     * Ignores its argument and always returns the stored string. The constructor uses it as the
     * supplier for the acquirer terminal id.
     */
    public static final class ConstantString extends Lambda implements Function1 {
        public final String value;

        public ConstantString(String value) {
            super(1);
            this.value = value;
        }

        @Override
        public Object invoke(Object obj) {
            return this.value;
        }
    }

    public static final class AcquirerTerminalSerializer {
        /**
         * Static forwarders through which invokeFull reaches the serializer's instance methods.
         */
        public static final PersistableBundle access$toBundle(AcquirerTerminalSerializer serializer, AcquirerTerminal terminal, Callable format, boolean verbose) {
            return serializer.toBundle(terminal, format, verbose);
        }

        public static ParamBuilder appendTo$default(AcquirerTerminalSerializer serializer, ParamBuilder builder, AcquirerTerminal terminal, boolean verbose, Integer depth, int mask, Object marker) {
            // Bit 4 of the mask marks an omitted depth, so null is passed in its place. toBundle
            // and formatString both pass mask 4, so they never forward a depth. The marker
            // argument is not used.
            return serializer.appendTo(builder, terminal, verbose, (mask & 4) != 0 ? null : depth);
        }

        public static final String access$describe(AcquirerTerminalSerializer serializer, AcquirerTerminal terminal) {
            return serializer.describe(terminal);
        }

        public static final String access$formatAs(AcquirerTerminalSerializer serializer, AcquirerTerminal terminal, Callable format, boolean verbose, Integer depth) {
            return serializer.formatAs(terminal, format, verbose, depth);
        }

        public static final String access$formatString(AcquirerTerminalSerializer serializer, AcquirerTerminal terminal, Callable format, boolean verbose) {
            return serializer.formatString(terminal, format, verbose);
        }

        /**
         * Fills a BundleAttributes builder with no depth limit and builds it into a
         * PersistableBundle. invokeFull uses this for bundleFormat.
         */
        public final PersistableBundle toBundle(AcquirerTerminal terminal, Callable<PersistableBundle> format, boolean verbose) {
            return (PersistableBundle) appendTo$default(this, new BundleAttributes(format, null, 2, null), terminal, verbose, null, 4, null).build();
        }

        public final <T> ParamBuilder<T> appendTo(ParamBuilder<T> builder, AcquirerTerminal terminal, boolean verbose, Integer depth) {
            // Appends fields in a fixed order from processor to default. supportedApplicationIds
            // is gated by ConfiguredIdsMismatch, and default is gated by BooleanIdentity. Reading
            // the supported ids and compatibility here forces both lazy values.
            return ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(builder,
                    "processor", terminal.processor, false, false, 12, null), "terminalId", terminal.terminalId, false, false,
                    12, null), "acquirerTerminalId", terminal.acquirerTerminalId, false, false, 12, null), "acquirerStoreId",
                    terminal.acquirerStoreId, false, false, 12, null), "configuredApplicationIds",
                    terminal.configuredApplicationIds, false, false, 4, null), "supportedApplicationIds",
                    terminal.getSupportedApplicationIds(), false, false, new ConfiguredIdsMismatch(terminal), 12, null),
                    "loyaltyPolicy", terminal.loyaltyPolicy, false, false, 12, null), "refundPolicy", terminal.refundPolicy,
                    false, false, 12, null), "cancellationPolicy", terminal.cancellationPolicy, false, false, 12, null),
                    "compatibility", terminal.getCompatibility(), false, false, 12, null), "derived", terminal.isDerived(),
                    false, false, 12, null), "default", terminal.isDefault, false, false, BooleanIdentity.INSTANCE, 12, null);
        }

        /**
         * Short form with the processor and the three ids only. The last argument tells
         * describeLabeled whether compatibility is NONE. invokeFull returns this for verbose
         * stringFormat and for shortStringFormat.
         */
        public final String describe(AcquirerTerminal terminal) {
            return ObjectDescriptionsKt.describeLabeled(terminal, "AcquirerTerminal",
                    new Object[]{terminal.processor, terminal.terminalId, terminal.acquirerTerminalId, terminal.acquirerStoreId},
                    terminal.getCompatibility() == LookupLevel.NONE);
        }

        public final String formatAs(AcquirerTerminal terminal, Callable<String> format, boolean verbose, Integer depth) {
            // Builds the output through a RecordWriter that receives the depth as well. invokeFull
            // uses this for csvFormat.
            return (String) appendTo(new RecordWriter(format, depth, '\0', '\0', 12, null), terminal, verbose, depth).build();
        }

        public final String describeWithFields(AcquirerTerminal terminal) {
            Named processor = terminal.processor;
            boolean isDefault = terminal.isDefault;
            Boolean boxedDefault = isDefault;
            // The default flag goes in as the boxed true only when set, and as null otherwise. The
            // supported ids and all three policies are included as well. The lazy description
            // holder builds its text from this.
            return ObjectDescriptionsKt.describeLabeled(terminal, "AcquirerTerminal",
                    new Object[]{processor, isDefault ? boxedDefault : null, terminal.terminalId, terminal.acquirerTerminalId,
                            terminal.acquirerStoreId, terminal.getSupportedApplicationIds(), terminal.loyaltyPolicy,
                            terminal.refundPolicy, terminal.cancellationPolicy},
                    terminal.getCompatibility() == LookupLevel.NONE);
        }

        public final String formatString(AcquirerTerminal terminal, Callable<String> format, boolean verbose) {
            // Builds through a CardRequest with no depth limit. The lazy label calls this with
            // jsonFormat and non-verbose output, and invokeFull calls it for the other JSON cases.
            return (String) appendTo$default(this, new CardRequest(format, null, 2, null), terminal, verbose, null, 4, null).build();
        }
    }

    public AcquirerTerminal(Version2 ownerEnvironment, Named processor, String terminalId, String acquirerTerminalId, String acquirerStoreId, Collection<AcquirerAid> applicationIds, Limit loyaltyPolicy, CardInfo refundPolicy, Schedule cancellationPolicy, boolean isDefault) {
        this.ownerEnvironment = ownerEnvironment;
        this.processor = processor;
        this.terminalId = terminalId;
        this.acquirerStoreId = acquirerStoreId;
        this.loyaltyPolicy = loyaltyPolicy;
        this.refundPolicy = refundPolicy;
        this.cancellationPolicy = cancellationPolicy;
        this.isDefault = isDefault;
        this.acquirerTerminalId = (String) PackageUtilsKt.validateWith(getTerminalId(), new ConstantString(acquirerTerminalId));
        // Kotlin's mapCapacity sizes for a 0.75 load factor, with a floor of 16. For example, 30
        // applications give 30/0.75+1 = 41, while 3 applications give 5, which is raised to 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(applicationIds, 10)), 16);
        Map mapOfCapacity = new LinkedHashMap<>(capacity);
        for (AcquirerAid it : applicationIds) {
            String aidValue = it.getAid().getAid();
            // Each application is bound to this terminal while the constructor is still running,
            // before any lazy holder field has been assigned.
            it.setSession(this);
            Pair pair = TuplesKt.to(aidValue, it);
            mapOfCapacity.put(pair.getFirst(), pair.getSecond());
        }
        this.configuredApplicationIds = Collections.unmodifiableMap(mapOfCapacity);
        // NONE uses no locking, so the behaviour of these four lazy values is undefined if several
        // threads read them for the first time at once.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        // Configured application ids that are fully compatible, keyed by their aid value
        final class AcquirerTerminal$supportedApplicationIds$2 extends Lambda<Map<String, Aid>> implements Function0<Map<String, Aid>> {
            public AcquirerTerminal$supportedApplicationIds$2() {
                super(0);
            }

            @Override
            public final Map<String, Aid> invoke() {
                Iterable configured = AcquirerTerminal.this.getConfiguredApplicationIds().values();
                ArrayList destination = new ArrayList<>();
                for (Object element : configured) {
                    // Keeps only FULL entries, so PARTIAL and NONE applications are absent from
                    // the supported map and from iterator().
                    if (((AcquirerAid) element).getCompatibility() == LookupLevel.FULL) {
                        destination.add(element);
                    }
                }
                int size = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(destination, 10)), 16);
                Map destination2 = new LinkedHashMap<>(size);
                for (AcquirerAid it : (ArrayList<AcquirerAid>) destination) {
                    // The key is the same aid string used in the configured map, but the value is
                    // the inner Aid rather than the AcquirerAid wrapper.
                    Pair pair = TuplesKt.to(it.getAid().getAid(), it.getAid());
                    destination2.put(pair.getFirst(), pair.getSecond());
                }
                return Collections.unmodifiableMap(destination2);
            }
        }
        this.supportedApplicationIds = LazyKt.lazy(lazyThreadSafetyMode, new AcquirerTerminal$supportedApplicationIds$2());
        final class AcquirerTerminal$compatibility$2 extends Lambda<LookupLevel> implements Function0<LookupLevel> {
            public AcquirerTerminal$compatibility$2() {
                super(0);
            }

            @Override
            public final LookupLevel invoke() {
                // The result stays NONE unless terminalId and store id are both non-blank. The
                // owner environment must also compare below StatusCodes.getCodeTwentyOne(), unless
                // the acquirer terminal id is non-blank.
                if (!PackageUtilsKt.isBlankOrNull(AcquirerTerminal.this.getTerminalId()) && !PackageUtilsKt.isBlankOrNull(AcquirerTerminal.this.getAcquirerStoreId())
                        && (AcquirerTerminal.component11(AcquirerTerminal.this).compareTo(StatusCodes.getCodeTwentyOne()) < 0
                        || !PackageUtilsKt.isBlankOrNull(AcquirerTerminal.this.getAcquirerTerminalId()))) {
                    Collection<AcquirerAid> configured = AcquirerTerminal.this.getConfiguredApplicationIds().values();
                    int fullCount = 0;
                    if (!configured.isEmpty()) {
                        Iterator<AcquirerAid> entries = configured.iterator();
                        while (entries.hasNext()) {
                            // This is the standard Kotlin counting loop: the counter going
                            // negative means int overflow, and that throws.
                            if (entries.next().getCompatibility() == LookupLevel.FULL && ++fullCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    // If every configured application is FULL the result is FULL. This includes an
                    // empty configuration, since 0 equals 0. For example, 3 of 3 FULL gives FULL,
                    // 1 of 3 gives PARTIAL and 0 of 3 gives NONE.
                    if (AcquirerTerminal.this.getConfiguredApplicationIds().size() == fullCount) {
                        return LookupLevel.FULL;
                    }
                    // The supported map holds exactly the FULL entries, so being non-empty here
                    // means at least one, but not all, configured applications are FULL.
                    if (!AcquirerTerminal.this.getSupportedApplicationIds().isEmpty()) {
                        return LookupLevel.PARTIAL;
                    }
                }
                return LookupLevel.NONE;
            }
        }
        this.compatibility = LazyKt.lazy(lazyThreadSafetyMode, new AcquirerTerminal$compatibility$2());
        final class AcquirerTerminal$description$2 extends Lambda<String> implements Function0<String> {
            public AcquirerTerminal$description$2() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Built once and cached. It forces the supported ids and compatibility through
                // describeWithFields.
                return AcquirerTerminal.getCompanion().describeWithFields(AcquirerTerminal.this);
            }
        }
        this.description = LazyKt.lazy(lazyThreadSafetyMode, new AcquirerTerminal$description$2());
        final class AcquirerTerminal$label$2 extends Lambda<String> implements Function0<String> {
            public AcquirerTerminal$label$2() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Non-verbose JSON built once and cached. invokeFull returns it for plain
                // jsonFormat requests.
                return AcquirerTerminal.getCompanion().formatString(AcquirerTerminal.this, ResultFormats.jsonFormat, false);
            }
        }
        this.label = LazyKt.lazy(lazyThreadSafetyMode, new AcquirerTerminal$label$2());
    }

    /**
     * Static accessor for the owner environment, read by the compatibility rule.
     */
    public static final Version2 component11(AcquirerTerminal terminal) {
        return terminal.ownerEnvironment;
    }

    public static final AcquirerTerminalSerializer getCompanion() {
        return Companion;
    }

    public Map<String, Aid> getSupportedApplicationIds() {
        return (Map) this.supportedApplicationIds.getValue();
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean verbose, Integer depth) {
        // Delegates to the companion, so embedded output uses the same field order and gating as
        // the standalone formats.
        return Companion.appendTo(builder, this, verbose, depth);
    }

    public final String getLabel() {
        return (String) this.label.getValue();
    }

    public Limit getLoyaltyPolicy() {
        return this.loyaltyPolicy;
    }

    public CardInfo getRefundPolicy() {
        return this.refundPolicy;
    }

    @Override
    public Named getTag() {
        return this.processor;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (!(other instanceof AcquirerTerminal)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AcquirerTerminal that = (AcquirerTerminal) other;
        // Policies for loyalty and refund and the owner environment are not part of equality.
        // Compatibility is, so comparing two terminals forces their lazy compatibility.
        boolean same = Intrinsics.areEqual(this.terminalId, that.terminalId) && Intrinsics.areEqual(this.acquirerTerminalId, that.acquirerTerminalId)
                && Intrinsics.areEqual(this.acquirerStoreId, that.acquirerStoreId) && Intrinsics.areEqual(this.processor, that.processor)
                && this.isDefault == that.isDefault && getCompatibility() == that.getCompatibility()
                && Intrinsics.areEqual(this.cancellationPolicy, that.cancellationPolicy);
        if (same && this.configuredApplicationIds.size() == that.configuredApplicationIds.size()) {
            // Pairs applications by map iteration order, so the same applications listed in a
            // different order do not compare equal. Each pair is checked with isEquivalent(...,
            // false).
            List pairs = CollectionsKt.zip(this.configuredApplicationIds.values(), that.configuredApplicationIds.values());
            for (Object element : pairs) {
                Pair pair = (Pair) element;
                if (!((AcquirerAid) pair.component1()).isEquivalent((AcquirerAid) pair.component2(), false)) {
                    // Here result is still false.
                    return result;
                }
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal terminals always hash equal.
        return Objects.hash(this.processor, this.terminalId, this.acquirerTerminalId);
    }

    public final String getDescription() {
        return (String) this.description.getValue();
    }

    @Override
    public Iterator<Property> iterator() {
        // Iterates only over the FULL applications, as their inner Aid objects, not over every
        // configured one.
        return (Iterator) getSupportedApplicationIds().values().iterator();
    }

    public String getAcquirerStoreId() {
        return this.acquirerStoreId;
    }

    public AcquirerAid findConfiguredApplication(String id) {
        if (id != null) {
            // For example, " ab12 " becomes "AB12". An exact hit works only if the stored key is
            // already in that form; otherwise the matchesAid scan decides.
            String trimmed = StringsKt.trim(id).toString();
            if (trimmed != null) {
                String key = trimmed.toUpperCase(Locale.ROOT);
                if (key != null) {
                    AcquirerAid aid = this.configuredApplicationIds.get(key);
                    if (aid != null) {
                        return aid;
                    }
                    // Scans in configuration order and returns the first application whose aid
                    // matches. It returns null if none does.
                    for (AcquirerAid candidate : this.configuredApplicationIds.values()) {
                        if (candidate.getAid().matchesAid(key)) {
                            return candidate;
                        }
                    }
                }
            }
        }
        return null;
    }

    public LookupLevel getCompatibility() {
        return (LookupLevel) this.compatibility.getValue();
    }

    @Override
    public <T> T invokeFull(Callable<T> resultFormat, boolean verbose, Integer depth, Integer limit, String separator) {
        // Dispatches on the unwrapped format. limit and separator are used only in the jsonObject
        // recursion and the executeDefault fallback.
        Callable base = RenderUtils.unwrap(resultFormat);
        if (Intrinsics.areEqual(base, ResultFormats.stringFormat)) {
            if (!verbose) {
                // Non-verbose string output reuses the cached description. Verbose string output
                // falls through to describe at the end, and so does shortStringFormat.
                return (T) getDescription();
            }
        } else if (!Intrinsics.areEqual(base, ResultFormats.shortStringFormat)) {
            Callable<String> json = ResultFormats.jsonFormat;
            // JSON returns the cached label only when non-verbose and not locale-keyed; otherwise
            // it is rebuilt. jsonObject re-renders as JSON with the request's locale applied and
            // parses the result. csv gets the depth, bundle does not, and any other format goes to
            // executeDefault.
            return Intrinsics.areEqual(base, json) ? !verbose && !(resultFormat instanceof LocaleKey) ? (T) getLabel() : (T) AcquirerTerminalSerializer.access$formatString(Companion, this, resultFormat, verbose)
                    : Intrinsics.areEqual(base, ResultFormats.jsonObjectFormat) ? (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(json, resultFormat), verbose, depth, limit, separator))
                    : Intrinsics.areEqual(base, ResultFormats.csvFormat) ? (T) AcquirerTerminalSerializer.access$formatAs(Companion, this, resultFormat, verbose, depth)
                    : Intrinsics.areEqual(base, ResultFormats.bundleFormat) ? (T) AcquirerTerminalSerializer.access$toBundle(Companion, this, resultFormat, verbose)
                    : (T) EventUtilsKt.executeDefault(resultFormat, this, verbose, depth, limit, separator, null, 32, null);
        }
        return (T) AcquirerTerminalSerializer.access$describe(Companion, this);
    }

    public Schedule getCancellationPolicy() {
        return this.cancellationPolicy;
    }

    @Override
    public String toString() {
        // Returns the cached description, so only the first call builds text.
        return getDescription();
    }

    @Override
    public Aid findProperty(String id) {
        Aid result = null;
        if (id != null) {
            String trimmed = StringsKt.trim(id).toString();
            if (trimmed != null) {
                String key = trimmed.toUpperCase(Locale.ROOT);
                if (key != null) {
                    // Same trim and upper-case rule as findConfiguredApplication, but it searches
                    // only the FULL applications.
                    Aid aid = getSupportedApplicationIds().get(key);
                    if (aid == null) {
                        Iterator<Aid> iterator = getSupportedApplicationIds().values().iterator();
                        Aid match;
                        do {
                            if (!iterator.hasNext()) {
                                return result;
                            }
                            // Returns the first non-null withAid(key) result, which can be a
                            // different object from the stored Aid. It returns null once the
                            // supported entries run out.
                            match = iterator.next().withAid(key);
                        } while (match == null);
                        return match;
                    }
                    result = aid;
                }
            }
        }
        return result;
    }

    public String getAcquirerTerminalId() {
        return this.acquirerTerminalId;
    }

    public Map<String, AcquirerAid> getConfiguredApplicationIds() {
        return this.configuredApplicationIds;
    }
}
