/*
 * Holds one terminal configuration: its store, ordered acquirer terminals, currencies, timestamps
 * and version, along with views derived from them on demand. The constructor orders the terminals
 * with the first default one in front and adds the store's currency to the currencies. It then
 * sets up lazy values for the application maps, merged policies, resolved compatibility and
 * display strings. Each derived value is computed on first access from acquirerTerminals and then
 * cached. Rendering goes through invokeFull or putFields into the Companion, which writes a fixed
 * sequence of named fields into a ParamBuilder, such as a bundle, record, request or JSON builder.
 */
package app.payment3;

import kotlin.collections.MapsKt;

import android.os.PersistableBundle;

import app.bridge.Version2;
import app.bundle2.StatusCodes;
import app.client.Callable;
import app.client.LocaleKey;
import app.client.LookupLevel;
import app.client.PackageUtilsKt;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.event.CardEntry;
import app.event.Session;
import app.event.Merchant2;
import app.util.Named;
import app.event.SessionKt;
import app.log.LogFailure;
import app.log.Logger;
import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.Client;
import app.request.ClientHolder;
import app.request.AppSwitchErrorsKt;
import app.request.EventUtilsKt;
import app.request.Failure;
import app.request.Initializer;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;
import app.util.ObjectDescriptionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Every lazy here uses LazyThreadSafetyMode.NONE, so first access is not synchronized and an
 * instance should not be read for the first time from several threads at once.
 */
public final class TerminalConfig implements Session, Reportable {
    public static final Companion companion = new Companion();
    /**
     * Set from the constructor flag. It acts as an upper bound on resolvedCompatibility through
     * coerceAtMost.
     */
    public final LookupLevel compatibility;
    public final Lazy configIdText$delegate;
    public final Lazy createdDate$delegate;
    /**
     * May be null; createdDate is then null too, and the same holds for changedMillis and
     * changedDate.
     */
    public final Long createdMillis;
    public final Lazy defaultAcquirerId$delegate;
    public final Lazy displayName$delegate;
    public final Store store;
    public final Version2 version;
    /**
     * Collects the configured applications of every terminal in card order and keeps only those
     * with FULL compatibility. It sorts them by AcquirerAid's natural order, removes equal
     * duplicates with toSet, and maps each AID string to its Aid.
     */
    public final Lazy supportedApplications$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Map<String, Aid>>() {
        @Override
        public Map<String, Aid> invoke() {
            ArrayList arrayList = new ArrayList();
            for (AcquirerTerminal acquirerTerminal : TerminalConfig.this.getCards()) {
                CollectionsKt.addAll(arrayList, acquirerTerminal.getConfiguredApplicationIds().values());
            }
            Collection fullyCompatible = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((AcquirerAid) next).getCompatibility() == LookupLevel.FULL) {
                    fullyCompatible.add(next);
                }
            }
            Iterable set = CollectionsKt.toSet(CollectionsKt.sorted(fullyCompatible));
            // The set is a Collection, so its real size is used rather than the default of 10, and
            // the capacity is raised to at least 16. For example, with 3 entries the map still
            // starts with capacity 16.
            Map destination = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(set, 10)), 16));
            for (AcquirerAid acquirerAid : (Iterable<AcquirerAid>) set) {
                // If two distinct applications share an AID string, the later one in sorted order
                // overwrites the earlier, so each AID gives exactly one key.
                Pair pair = TuplesKt.to(acquirerAid.getAid().getAid(), acquirerAid.getAid());
                destination.put(pair.getFirst(), pair.getSecond());
            }
            return destination;
        }
    });
    /**
     * Unlike supportedApplications, this map keeps applications of every compatibility. It is
     * keyed by AID string, with each AID mapped to the one application chosen by selectTerminal.
     */
    public final Lazy configuredApplications$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Map<String, AcquirerAid>>() {
        @Override
        public Map<String, AcquirerAid> invoke() {
            ArrayList arrayList = new ArrayList();
            for (AcquirerTerminal acquirerTerminal : TerminalConfig.this.getCards()) {
                CollectionsKt.addAll(arrayList, acquirerTerminal.getConfiguredApplicationIds().values());
            }
            // Applications are grouped by their AID; each group is reduced to one entry.
            Map groups = new LinkedHashMap();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String key = ((AcquirerAid) next).getAid().getAid();
                Object group = groups.get(key);
                if (group == null) {
                    group = new ArrayList();
                    groups.put(key, group);
                }
                ((List) group).add(next);
            }
            // Exactly one pair per distinct AID, so toMap below meets no duplicate keys.
            Collection pairs = new ArrayList(groups.size());
            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                pairs.add(TuplesKt.to(entry.getKey(), selectTerminalOf(TerminalConfig.this, (List) entry.getValue())));
            }
            // sortedWith is stable, so AIDs whose chosen applications have equal sort keys keep
            // their first-seen order. toMap keeps the sorted order for iteration.
            return MapsKt.toMap(CollectionsKt.sortedWith(pairs, new BySortKey<>()));
        }
    });
    public final Lazy loyaltyPolicy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Limit>() {
        @Override
        public Limit invoke() {
            // Merges over acquirerTerminals in their stored order, so the default terminal is
            // passed first. The two policy lazies below work the same way.
            return PolicyAggregator.mergeLoyaltyPolicies(TerminalConfig.this.acquirerTerminals);
        }
    });
    public final Lazy refundPolicy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<CardInfo>() {
        @Override
        public CardInfo invoke() {
            return PolicyAggregator.mergeRefundPolicies(TerminalConfig.this.acquirerTerminals);
        }
    });
    public final Lazy cancellationPolicy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<Schedule>() {
        @Override
        public Schedule invoke() {
            return PolicyAggregator.mergeCancellationPolicies(TerminalConfig.this.acquirerTerminals);
        }
    });
    public final String configId;
    public final String partnerId;
    public final Long changedMillis;
    public final Lazy changedDate$delegate;
    /**
     * Unmodifiable. It always contains the store location's currency, after the caller's
     * currencies.
     */
    public final Set<Currency> supportedCurrencies;
    /**
     * Unmodifiable and free of equal duplicates. When some terminal is default, the first such
     * terminal comes first in iteration.
     */
    public final Set<AcquirerTerminal> acquirerTerminals;
    public final Lazy resolvedCompatibility$delegate;

    /**
     * store must not be null, because the constructor reads getStore().getLocation() to extend the
     * currencies.
     */
    public TerminalConfig(Version2 version, String configId, boolean fullyCompatible, String partnerId, Store store,
            Collection<Currency> currencies, Collection<AcquirerTerminal> terminals, Long createdMillis,
            Long changedMillis) {
        this.version = version;
        this.configId = configId;
        this.partnerId = partnerId;
        this.store = store;
        this.createdMillis = createdMillis;
        this.changedMillis = changedMillis;
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.createdDate$delegate = LazyKt.lazy(lazyMode, new Function0<Date>() {
            @Override
            public Date invoke() {
                Long millis = TerminalConfig.this.createdMillis;
                return millis != null ? new Date(millis.longValue()) : null;
            }
        });
        this.changedDate$delegate = LazyKt.lazy(lazyMode, new Function0<Date>() {
            @Override
            public Date invoke() {
                Long millis = TerminalConfig.this.changedMillis;
                return millis != null ? new Date(millis.longValue()) : null;
            }
        });
        this.compatibility = fullyCompatible ? LookupLevel.FULL : LookupLevel.PARTIAL;
        AcquirerTerminal defaultTerminal = null;
        // Only the first terminal with isDefault() set is taken as the default. Any later ones are
        // handled in the rebuild loop below.
        for (AcquirerTerminal acquirerTerminal : terminals) {
            if (acquirerTerminal.isDefault()) {
                defaultTerminal = acquirerTerminal;
                break;
            }
        }
        Set orderedTerminals;
        // The given order is kept when there are no terminals, when none is default, or when the
        // default already equals CollectionsKt.first(terminals). Otherwise the set is rebuilt with the
        // default first.
        if (terminals.isEmpty() || defaultTerminal == null || Intrinsics.areEqual(defaultTerminal, CollectionsKt.first(terminals))) {
            // toSet drops terminals equal to an earlier one and keeps the order they were given
            // in.
            orderedTerminals = CollectionsKt.toSet(terminals);
        } else {
            // The default terminal goes first; further default terminals are reported and kept after it.
            LinkedHashSet linkedHashSet2 = new LinkedHashSet();
            orderedTerminals = linkedHashSet2;
            linkedHashSet2.add(defaultTerminal);
            for (AcquirerTerminal acquirerTerminal3 : terminals) {
                if (!Intrinsics.areEqual(acquirerTerminal3, defaultTerminal)) {
                    if (acquirerTerminal3.isDefault()) {
                        Object[] objArr = {getConfigId(), acquirerTerminal3, defaultTerminal};
                        // Logging needs a registered client with a logger enabled for this level;
                        // without one the extra default is kept silently.
                        Client client = ClientHolder.INSTANCE.getClient();
                        Logger logger = client != null ? client.getLogger() : null;
                        if (logger != null && logger.isEnabled(5)) {
                            LogFailure messageFailure = logger.messageFailure("Multiple default acquirer terminals: %s: %s !~ %s", Arrays.copyOf(objArr, 3));
                            if (messageFailure instanceof LogFailure) {
                                logger.withTagAndFailure(logger.getTag(), 5, messageFailure);
                            } else if (messageFailure != null) {
                                logger.tagged(logger.getTag(), 5, messageFailure);
                            }
                        }
                    }
                    // Extra defaults and plain terminals are appended in input order behind the
                    // default. The LinkedHashSet ignores any further copy equal to one already
                    // added.
                    linkedHashSet2.add(acquirerTerminal3);
                }
            }
        }
        this.acquirerTerminals = Collections.unmodifiableSet(orderedTerminals);
        LazyThreadSafetyMode lazyMode2 = LazyThreadSafetyMode.NONE;
        // Gathers the non-null terminal IDs in card order. With none it returns null, and with
        // exactly one it returns that ID. Two or more throw an UnsupportedOperationException, even
        // when the IDs are equal: ids "a" and null give "a", while "a" and "a" throw.
        this.defaultAcquirerId$delegate = LazyKt.lazy(lazyMode2, new Function0<String>() {
            @Override
            public String invoke() {
                ArrayList arrayList = new ArrayList();
                for (AcquirerTerminal acquirerTerminal : TerminalConfig.this.getCards()) {
                    String terminalId = acquirerTerminal.getTerminalId();
                    if (terminalId != null) {
                        arrayList.add(terminalId);
                    }
                }
                if (arrayList.isEmpty()) {
                    return null;
                }
                if (arrayList.size() != 1) {
                    throw TerminalConfig.<RuntimeException>sneakyThrow(AppSwitchErrorsKt.attachAppSwitchFrame$default(
                            new UnsupportedOperationException("deprecated: " + "use AcquirerTerminal.terminalId"), null, 1, null));
                }
                return (String) CollectionsKt.first(arrayList);
            }
        });
        // Copies the caller's currencies so later changes to that collection do not reach this
        // set. Insertion order is kept.
        Set linkedHashSet = new LinkedHashSet(currencies);
        Currency currencyOf = getStore().getLocation().currency();
        if (!linkedHashSet.contains(currencyOf)) {
            linkedHashSet.add(currencyOf);
        }
        this.supportedCurrencies = Collections.unmodifiableSet(linkedHashSet);
        // NONE when no fully compatible application exists. FULL only when every terminal reports
        // FULL, otherwise PARTIAL. The result is then passed with the flag-derived compatibility
        // through RangesKt.coerceAtMost.
        this.resolvedCompatibility$delegate = LazyKt.lazy(lazyMode2, new Function0<LookupLevel>() {
            @Override
            public LookupLevel invoke() {
                LookupLevel level;
                // This reads supportedApplications, so it is empty exactly when no terminal has a
                // configured application with FULL compatibility.
                if (TerminalConfig.this.getSupportedApplications().isEmpty()) {
                    level = LookupLevel.NONE;
                } else {
                    level = LookupLevel.FULL;
                    for (AcquirerTerminal acquirerTerminal : TerminalConfig.this.getCards()) {
                        if (acquirerTerminal.getCompatibility() != LookupLevel.FULL) {
                            level = LookupLevel.PARTIAL;
                            break;
                        }
                    }
                }
                // Returns the smaller of the computed level and the flag-derived compatibility
                // under LookupLevel's natural ordering.
                return (LookupLevel) RangesKt.coerceAtMost(level, getCompatibilityOf(TerminalConfig.this));
            }
        });
        // Backs toString. describeFull reads isValid and supportedApplications, so printing the
        // object forces those lazies too.
        this.displayName$delegate = LazyKt.lazy(lazyMode2, new Function0<String>() {
            @Override
            public String invoke() {
                return getCompanion().describeFull(TerminalConfig.this);
            }
        });
        // Caches the non-full JSON rendering. invokeFull returns this cached text for plain JSON
        // requests that are not full.
        this.configIdText$delegate = LazyKt.lazy(lazyMode2, new Function0<String>() {
            @Override
            public String invoke() {
                return getCompanion().resolveLabelKey(TerminalConfig.this, ResultFormats.jsonFormat, false);
            }
        });
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is unchecked because of erasure, so the given throwable propagates unchanged,
        // whatever its type, and the method never returns normally.
        throw (E) thrown;
    }

    /**
     * Static bridge that lets the configuredApplications lazy call selectTerminal.
     */
    public static final AcquirerAid selectTerminalOf(TerminalConfig terminalConfig, List list) {
        return terminalConfig.selectTerminal(list);
    }

    public static final Companion getCompanion() {
        return companion;
    }

    public static final LookupLevel getCompatibilityOf(TerminalConfig terminalConfig) {
        return terminalConfig.compatibility;
    }

    /**
     * The list must not be empty: an empty list skips the single-element shortcut and
     * CollectionsKt.first then throws. A single element returns at once without logging. Otherwise
     * the method sorts a copy and takes the first FULL entry, or the first sorted entry when none
     * is FULL, then logs the choice with the whole list. For example, [A (PARTIAL, sorts first), B
     * (FULL)] returns B.
     */
    public final AcquirerAid selectTerminal(List<AcquirerAid> list) {
        if (list.size() == 1) {
            return (AcquirerAid) CollectionsKt.first(list);
        }
        List mutableList = CollectionsKt.sorted(list);
        Iterator it = mutableList.iterator();
        AcquirerAid last;
        while (true) {
            if (!it.hasNext()) {
                last = null;
                break;
            }
            last = (AcquirerAid) it.next();
            if (last.getCompatibility() == LookupLevel.FULL) {
                break;
            }
        }
        if (last == null) {
            last = (AcquirerAid) CollectionsKt.first(mutableList);
        }
        Object[] objArr = {last, mutableList};
        Client client = ClientHolder.INSTANCE.getClient();
        Logger logger = client != null ? client.getLogger() : null;
        if (logger != null && logger.isEnabled(6)) {
            LogFailure messageFailure = logger.messageFailure("Multiple acquirer terminals with same supported aid, using: %s !~ %s", Arrays.copyOf(objArr, 2));
            if (messageFailure instanceof LogFailure) {
                logger.withTagAndFailure(logger.getTag(), 6, messageFailure);
            } else if (messageFailure != null) {
                logger.tagged(logger.getTag(), 6, messageFailure);
            }
        }
        return last;
    }

    /**
     * Searches terminals in card order, so when several terminals configure the same AID the
     * default terminal's entry wins. Returns null when no terminal has it.
     */
    public AcquirerAid findApplication(String str) {
        Iterator<AcquirerTerminal> it = getCards().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AcquirerAid findConfiguredApplication = it.next().findConfiguredApplication(str);
            if (findConfiguredApplication != null) {
                return findConfiguredApplication;
            }
        }
        return null;
    }

    public AcquirerTerminal findByAcquirerId(Named named) {
        // A null argument returns null without scanning. Otherwise the first terminal whose tag
        // equals the argument is returned.
        if (named != null) {
            for (AcquirerTerminal acquirerTerminal : this.acquirerTerminals) {
                if (Intrinsics.areEqual(acquirerTerminal.getTag(), named)) {
                    return acquirerTerminal;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public Aid findProperty(String str) {
        // Same first-match order as findApplication: the first terminal that returns a non-null
        // Aid wins.
        Iterator<AcquirerTerminal> it = this.acquirerTerminals.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Aid findProperty = it.next().findProperty(str);
            if (findProperty != null) {
                return findProperty;
            }
        }
        return null;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean z, Integer num) {
        // Writes the same field sequence as the other renderings, into the caller's builder.
        return companion.writeFields(paramBuilder, this, z, num);
    }

    // Renders this configuration for the requested output format.
    @Override
    public <T> T invokeFull(Callable<T> property, boolean full, Integer scale, Integer depth, String prefix) {
        // Unwrapping first lets wrapped properties match their base format. Non-full string
        // requests give displayName, while full string requests and shortStringFormat fall through
        // to the short describeTerminal label.
        Callable base = RenderUtils.unwrap(property);
        if (Intrinsics.areEqual(base, ResultFormats.stringFormat)) {
            if (!full) {
                return (T) getDisplayName();
            }
        } else if (!Intrinsics.areEqual(base, ResultFormats.shortStringFormat)) {
            Callable<String> json = ResultFormats.jsonFormat;
            // Non-full JSON without a LocaleKey reuses the cached configIdText, and every other
            // JSON request is rendered fresh. jsonObjectFormat renders JSON through a recursive
            // call with the locale applied, then parses it. CSV goes through a RecordWriter,
            // bundles through PersistableBundle, and any other format through the default
            // executor.
            return Intrinsics.areEqual(base, json) ? !full && !(property instanceof LocaleKey) ? (T) getConfigIdText() : (T) Companion.resolveLabelKeyOf(companion, this, property, full)
                    : Intrinsics.areEqual(base, ResultFormats.jsonObjectFormat) ? (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(json, property), full, scale, depth, prefix))
                    : Intrinsics.areEqual(base, ResultFormats.csvFormat) ? (T) Companion.resolveStringFieldOf(companion, this, property, full, scale)
                    : Intrinsics.areEqual(base, ResultFormats.bundleFormat) ? (T) Companion.toPersistableBundleOf(companion, this, property, full)
                    : (T) EventUtilsKt.executeDefault(property, this, full, scale, depth, prefix, null, 32, null);
        }
        return (T) Companion.describeTerminalOf(companion, this);
    }

    public String getConfigId() {
        return this.configId;
    }

    @Override
    public boolean isDerived() {
        // True unless there is exactly one terminal with a non-null tag, because getTag gives null
        // for zero terminals, for two or more, or for one untagged terminal.
        return getTag() == null;
    }

    @Override
    public Merchant2 getMerchant() {
        return this.store;
    }

    @Override
    public Named getTag() {
        // A tag exists only for a single-terminal configuration, and is that terminal's tag.
        return this.acquirerTerminals.size() == 1 ? ((AcquirerTerminal) CollectionsKt.first(this.acquirerTerminals)).getTag() : null;
    }

    public final Date getCreatedDate() {
        return (Date) this.createdDate$delegate.getValue();
    }

    public final Date getChangedDate() {
        return (Date) this.changedDate$delegate.getValue();
    }

    public Store getStore() {
        return this.store;
    }

    public Limit getLoyaltyPolicy() {
        return (Limit) this.loyaltyPolicy$delegate.getValue();
    }

    public CardInfo getRefundPolicy() {
        return (CardInfo) this.refundPolicy$delegate.getValue();
    }

    public Schedule getCancellationPolicy() {
        return (Schedule) this.cancellationPolicy$delegate.getValue();
    }

    public LookupLevel getResolvedCompatibility() {
        return (LookupLevel) this.resolvedCompatibility$delegate.getValue();
    }

    public boolean isValid() {
        // When version compares below StatusCodes.getCodeTwenty(), configId is not checked. In
        // every case the resolved compatibility must not be NONE, so at least one FULL application
        // must exist.
        return (this.version.compareTo(StatusCodes.getCodeTwenty()) < 0 || PackageUtilsKt.isValid(this.configId)) && getResolvedCompatibility() != LookupLevel.NONE;
    }

    public Set<Currency> getSupportedCurrencies() {
        return this.supportedCurrencies;
    }

    @Override
    public Set<AcquirerTerminal> getCards() {
        return this.acquirerTerminals;
    }

    public Map<String, Aid> getSupportedApplications() {
        return (Map) this.supportedApplications$delegate.getValue();
    }

    public Map<String, AcquirerAid> getConfiguredApplications() {
        return (Map) this.configuredApplications$delegate.getValue();
    }

    public final String getDisplayName() {
        return (String) this.displayName$delegate.getValue();
    }

    public final String getConfigIdText() {
        return (String) this.configIdText$delegate.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        TerminalConfig terminalConfig;
        // Compares configId, partnerId, both timestamps and the terminal sets. Store, version,
        // currencies and the compatibility flag are not part of equality.
        return (obj instanceof TerminalConfig) && ((terminalConfig = (TerminalConfig) obj) == this || (Intrinsics.areEqual(this.configId, terminalConfig.configId) && Intrinsics.areEqual(this.partnerId, terminalConfig.partnerId) && Intrinsics.areEqual(this.createdMillis, terminalConfig.createdMillis) && Intrinsics.areEqual(this.changedMillis, terminalConfig.changedMillis) && Intrinsics.areEqual(this.acquirerTerminals, terminalConfig.acquirerTerminals)));
    }

    @Override
    public int hashCode() {
        // Uses configId alone, which stays consistent with equals because equal instances share a
        // configId.
        return this.configId.hashCode();
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    @Override
    public Iterator<CardEntry> iterator() {
        // Exposes the terminals as CardEntry values in stored order. The set is unmodifiable, so
        // remove on this iterator throws UnsupportedOperationException.
        return (Iterator) this.acquirerTerminals.iterator();
    }

    public AcquirerAid requireApplication(String str) {
        AcquirerAid findApplication = findApplication(str);
        if (findApplication != null) {
            return findApplication;
        }
        // The failure message names the missing AID and lists the configured AIDs, which forces
        // the configuredApplications lazy.
        throw Initializer.initialize(new Failure(null, null, null, null, 320, Integer.valueOf(1016), 0, null, null, "!configured: " + str + " != " + getConfiguredApplications().keySet(), null, null, 3535, null), null, 1, null);
    }

    // Orders (AID, application) pairs by the sort key of the application.
    public static final class BySortKey<T> implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            // compareValues orders a null sort key before any non-null one.
            return ComparisonsKt.compareValues(((AcquirerAid) ((Pair) o).component2()).getSortKey(), ((AcquirerAid) ((Pair) o1).component2()).getSortKey());
        }
    }

    public static final class Companion {
        public static final PersistableBundle toPersistableBundleOf(Companion $this, TerminalConfig it, Callable property, boolean full) {
            return $this.toPersistableBundle(it, property, full);
        }

        /**
         * Bit 4 of mask replaces scale with null. Every caller in this class passes 4, so those
         * renderings never carry a scale.
         */
        public static ParamBuilder writeFields$default(Companion $this, ParamBuilder paramBuilder, TerminalConfig it, boolean full, Integer scale, int mask, Object marker) {
            return $this.writeFields(paramBuilder, it, full, (mask & 4) != 0 ? null : scale);
        }

        public static final String describeTerminalOf(Companion $this, TerminalConfig it) {
            return $this.describeTerminal(it);
        }

        public static final String resolveStringFieldOf(Companion $this, TerminalConfig it, Callable property, boolean full, Integer scale) {
            return $this.resolveStringField(it, property, full, scale);
        }

        public static final String resolveLabelKeyOf(Companion $this, TerminalConfig it, Callable property, boolean full) {
            return $this.resolveLabelKey(it, property, full);
        }

        public final PersistableBundle toPersistableBundle(TerminalConfig it, Callable<PersistableBundle> property, boolean full) {
            // A bundle builder built from the property, filled with the standard fields and
            // without a scale.
            return (PersistableBundle) writeFields$default(this, new BundleAttributes(property, null, 2, null), it, full, null, 4, null).build();
        }

        public final <T> ParamBuilder<T> writeFields(ParamBuilder<T> it, TerminalConfig source, boolean full, Integer scale) {
            // Writes sixteen fields in a fixed order: configId, partnerId, ready, created,
            // changed, compatibility, store, the three policies, defaultCurrency,
            // supportedCurrencies, configuredApplicationIds, supportedApplicationIds,
            // acquirerTerminals and derived. Reading these values forces most lazies, so the first
            // rendering computes every derived value. supportedApplicationIds goes through
            // appendDefaultWhen with SupportedApplicationsCheck as its predicate.
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(it,
                    "configId", source.configId, false, false, 12, null), "partnerId", source.partnerId, false, false, 8, null),
                    "ready", source.isValid(), false, false, 12, null).append("created", source.getCreatedDate(), false, full)
                    .append("changed", source.getChangedDate(), false, full),
                    "compatibility", source.getResolvedCompatibility(), false, false, 12, null), "store", source.store, false, false, 8, null),
                    "loyaltyPolicy", source.getLoyaltyPolicy(), false, true, 4, null), "refundPolicy", source.getRefundPolicy(), false, true, 4, null),
                    "cancellationPolicy", source.getCancellationPolicy(), false, true, 4, null), "defaultCurrency", SessionKt.currencyOf(source), false, false, 8, null),
                    "supportedCurrencies", source.supportedCurrencies, false, false, 12, null), "configuredApplicationIds", source.getConfiguredApplications(), false, true, 4, null),
                    "supportedApplicationIds", source.getSupportedApplications(), false, false, new SupportedApplicationsCheck(source), 12, null),
                    "acquirerTerminals", source.acquirerTerminals, false, false, 12, null), "derived", source.isDerived(), false, false, 12, null);
        }

        public final String describeTerminal(TerminalConfig it) {
            // Short label with configId only, flagged when isValid() is false.
            return ObjectDescriptionsKt.describeLabeled(it, "Terminal", new Object[]{it.configId}, !it.isValid());
        }

        public final String resolveStringField(TerminalConfig it, Callable<String> property, boolean full, Integer scale) {
            // Unlike the bundle and label paths, this RecordWriter receives the caller's scale.
            return (String) writeFields(new RecordWriter(property, scale, '\0', '\0', 12, null), it, full, scale).build();
        }

        public final String describeFull(TerminalConfig it) {
            // Fuller label adding partnerId, label names and the supported Aid values, flagged
            // when the configuration is invalid.
            return ObjectDescriptionsKt.describeLabeled(it, "Terminal", new Object[]{it.configId, it.partnerId, SessionKt.labelNames(it), it.getSupportedApplications().values()}, !it.isValid());
        }

        public final String resolveLabelKey(TerminalConfig it, Callable<String> property, boolean full) {
            // Renders through a CardRequest builder without a scale. configIdText uses this with
            // the JSON format.
            return (String) writeFields$default(this, new CardRequest(property, null, 2, null), it, full, null, 4, null).build();
        }

        // True when the supported applications differ in number from the configured ones.
        public static final class SupportedApplicationsCheck extends Lambda implements Function1 {
            public final TerminalConfig terminalConfig;

            public SupportedApplicationsCheck(TerminalConfig terminalConfig) {
                super(1);
                this.terminalConfig = terminalConfig;
            }

            public final Boolean f(Map<String, Aid> map) {
                // Both maps are keyed by AID string, so their sizes can be compared directly. For
                // example, 3 configured AIDs of which 2 have a FULL application gives true.
                return map.size() != terminalConfig.getConfiguredApplications().size();
            }

            @Override
            public Object invoke(Object o) {
                return f((Map) o);
            }
        }
    }
}
