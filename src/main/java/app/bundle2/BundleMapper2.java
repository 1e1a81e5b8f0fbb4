/*
 * Converts PersistableBundle payloads into payment configuration objects (stores, processor
 * entries, terminals, AID entries, locale and provider data, transaction types) and maps ErrorInfo
 * values to CodeKey results. The entry point parseStoreWithProcessors nests the parsers as
 * parseMerchantList, then parseStoreDetails, then parseAidEntry, then parseProcessorName, while
 * parseStore builds the Store it needs through parseStoreEntries. Every list parser follows one
 * pattern: elementCount bounds the indexes, optional range keys become a ReadOnlyList.Node, and
 * each nested bundle is parsed in turn. A null logger selects Fill.FULL, where the first bad
 * element throws, and a logger selects Fill.PARTIAL, where bad elements are counted and logged.
 * Many branches compare version2 against StatusCodes.getCodeFour(), and one also against
 * getCodeFifteen().
 */
package app.bundle2;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Fill;
import app.bridge.InvalidDataException;
import app.bridge.ReadOnlyList;
import app.bridge.Size;
import app.bridge.TypedKey;
import app.bridge.Version2;

import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.LookupLevel;
import app.client.PackageUtilsKt;

import app.event.CodedLabel;
import app.util.Named;
import app.event.Network;
import app.event.Parsers;
import app.event.SessionKt;

import app.log.LogFailure;
import app.log.Logger;

import app.payment3.AcquirerAid;
import app.payment3.AcquirerTerminal;
import app.payment3.Aid;
import app.payment3.AidKey;
import app.payment3.CardInfo;
import app.payment3.Limit;
import app.payment3.ProcessorKey;
import app.payment3.Provider2;
import app.payment3.Schedule;
import app.payment3.Store;
import app.payment3.TerminalConfig;

import app.prefs.keys.BundleKeySet;
import app.prefs.keys.PrimaryKeys;
import app.prefs.keys.SecondaryKeys;

import app.request.AppSwitchErrorsKt;
import app.request.Client;
import app.request.CodeKey;
import app.request.Failure;
import app.request.LocaleTag;

import app.util.CollectionEqualsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and declares no fields, so nothing is shared between calls except what
 * the passed Logger and bundles carry. Item parsers (parseStoreEntry, parseAidEntry,
 * parseSettings, parseProcessorFlags, parseOwner) throw InvalidDataException, while most of the
 * other parsers catch their own failures, log them at level 6 when a logger is given, and return
 * null.
 */
public final class BundleMapper2 {

    /**
     * Passes every argument straight to parseStoreWithProcessors, so it returns the same Pair of
     * config and status code, or null for a null, empty or failing bundle.
     */
    public static final Pair<TerminalConfig, Integer> parseStoreResult(PersistableBundle bundle, Version2 version2, Store store, Collection<Currency> collection, Logger logger) {
        return parseStoreWithProcessors(bundle, version2, store, collection, logger);
    }

    /**
     * Returns null for a null or empty bundle, when the mode equals CodedLabel.UNSPECIFIED, or
     * when reading fails. With overrideRequested set, the mode is forced to UNSPECIFIED, so the
     * result is null without the mode key ever being read.
     */
    public static final CodedLabel parseTransactionType(PersistableBundle persistableBundle, Version2 version2, Logger logger, boolean overrideRequested) {
        if (persistableBundle == null || persistableBundle.isEmpty()) return (CodedLabel) null;

        try {
            // requireValue throws when the mode code key is absent, and that throwable is caught
            // below, logged, and turned into a null result.
            int mode = overrideRequested
                    ? CodedLabel.UNSPECIFIED.getCode()
                    : ((Number) BundleKt.requireValue(persistableBundle, BundleKeySet.ModeKeys.modeCode, version2)).intValue();

            if (mode != CodedLabel.UNSPECIFIED.getCode()) {
                // The label name is optional: getValueFor is used here rather than requireValue,
                // so only the code has to be present.
                return CodedLabel.companion.create(mode, BundleKt.getValueFor(persistableBundle, BundleKeySet.ModeKeys.modeName));
            }
        } catch (Throwable th) {
            // Without a logger the failure is swallowed silently and the method still falls
            // through to return null.
            if (logger != null) {
                logger.throwableAtLevel(
                        6,
                        th,
                        "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                        persistableBundle,
                        th);
            }
        }

        return null;
    }

    /**
     * Bit 8 of mask stands for the fourth parameter; when set, overrideRequested is reset to false
     * before delegating, so callers can omit it. marker is ignored.
     */
    public static /* synthetic */ CodedLabel parseTransactionType$default(PersistableBundle persistableBundle, Version2 version2, Logger logger, boolean overrideRequested, int mask, Object marker) {
        if ((mask & 8) != 0) {
            overrideRequested = false;
        }
        return parseTransactionType(persistableBundle, version2, logger, overrideRequested);
    }

    /**
     * For a Failure the low half of its code pair is negated; for any other ErrorInfo a new config
     * is built from the negated plain code and the origin. Example: getCode() of 5 becomes
     * createConfig(-5, origin).
     */
    public static final CodeKey fallbackCode(ErrorInfo errorInfo) {
        if (errorInfo instanceof Failure) {
            return ((Failure) errorInfo).codePair.low.negated();
        }
        return AppSwitchErrorsKt.createConfig(-errorInfo.getCode(), errorInfo.getOrigin());
    }

    /**
     * Chooses a code in priority order: a Failure's high code negated, otherwise the detailed code
     * negated with the error's origin, and only when that yields nothing, num under
     * ConnectionMode.LOCAL. Note that num is passed through without negation.
     */
    public static final CodeKey resolveErrorCode(ErrorInfo errorInfo, Integer num) {
        CodeKey codeKeyOf;
        CodeKey flow;

        boolean z = errorInfo instanceof Failure;

        if (z) {
            CodeKey status = ((Failure) errorInfo).codePair.high;

            // A missing or zero status code counts as absent, so num is used instead.
            if (status != null && status.code == 0) status = null;

            codeKeyOf = status != null ? status.negated() : null;
        } else {
            // A null or zero detailed code counts as absent here, the same rule applied to Failure
            // status codes above.
            Integer codeI = errorInfo.getDetailedCode();
            codeKeyOf = (codeI == null || codeI == 0)
                    ? null
                    : AppSwitchErrorsKt.createConfigOrNull(-codeI, errorInfo.getOrigin());
        }

        if (codeKeyOf == null) {
            // Example: a non-Failure with detailed code 0 and num 12 gives createConfigOrNull(12,
            // LOCAL); with num null the method returns null.
            flow = num != null
                    ? AppSwitchErrorsKt.createConfigOrNull(num, ConnectionMode.LOCAL)
                    : null;
        } else {
            flow = codeKeyOf;
        }

        return flow;
    }

    /**
     * Bit 1 of mask stands for the second parameter; when set, num becomes null, so only the
     * ErrorInfo itself can supply a code. marker is ignored.
     */
    public static /* synthetic */ CodeKey resolveErrorCode$default(ErrorInfo errorInfo, Integer num, int mask, Object marker) {
        if ((mask & 1) != 0) {
            num = null;
        }
        return resolveErrorCode(errorInfo, num);
    }

    /**
     * All four strings are required. Any failure, including a missing key, returns null silently
     * because this method takes no logger.
     */
    public static final LocaleTag parseLocaleInfo(PersistableBundle bundle, Version2 version2) {
        if (bundle == null || bundle.isEmpty()) return (LocaleTag) null;

        try {
            String label = BundleKt.requireValue(bundle, PrimaryKeys.firstText, version2);
            String display = BundleKt.requireValue(bundle, PrimaryKeys.secondText, version2);
            String locale = BundleKt.requireValue(bundle, PrimaryKeys.thirdText, version2);
            String currency = BundleKt.requireValue(bundle, PrimaryKeys.fourthText, version2);
            // The third string is a BCP 47 tag; Locale.forLanguageTag does not throw on malformed
            // tags, it yields a Locale from whatever part it can parse.
            return new LocaleTag(label, display, Locale.forLanguageTag(locale), currency);
        } catch (Throwable th) {
            return (LocaleTag) null;
        }
    }

    /**
     * Has two bundle shapes chosen by version2. From getCodeFour() on, the acquirer key, name and
     * extra come from the bundle and the aid and version arguments are ignored. Before that, the
     * acquirer is inferred and missing text values become "N/A". Any throwable is logged at level
     * 6 and yields null.
     */
    public static final AidKey parseProcessorInfo(PersistableBundle bundle, String aid, String version, Version2 version2, Logger logger) {
        if (bundle == null || bundle.isEmpty()) return (AidKey) null;

        try {
            String processor = BundleKt.getValueFor(bundle, BundleKeySet.LabelKeys.labelKey);

            // In the newer shape name and extra are required, while the acquirer key and display
            // label may be null.
            if (version2.compareTo(StatusCodes.getCodeFour()) >= 0) {
                String processorKey = BundleKt.getValueFor(bundle, BundleKeySet.LabelKeys.acquirerKey);
                Named constant = ConstantFactory.INSTANCE.getConstant(Named.class, processorKey);
                String name = BundleKt.requireValue(bundle, BundleKeySet.LabelKeys.nameKey, version2);
                String extra = BundleKt.requireValue(bundle, BundleKeySet.ExtraKeys.extraKey, version2);
                String label = BundleKt.getValueFor(bundle, BundleKeySet.LabelKeys.displayKey);
                return new AidKey(constant, processor, name, extra, label);
            }

            // Older bundles may omit the acquirer key, so it falls back first to the network
            // derived from the aid, then to the processor label itself.
            String processorKey = BundleKt.getValueFor(bundle, BundleKeySet.LabelKeys.acquirerKey);

            if (processorKey == null) {
                Network acquirer = SessionKt.acquirerOf(aid);
                processorKey = acquirer != null ? acquirer.name() : null;

                if (processorKey == null) {
                    processorKey = processor;
                }
            }

            Named acquirerOwner = ConstantFactory.INSTANCE.getConstant(Named.class, processorKey);

            // A missing processor label takes the resolved owner's name, so the AidKey always
            // carries some processor text in this path.
            if (processor == null) {
                processor = acquirerOwner.getName();
            }

            // Placeholders keep the AidKey fields non-null for older bundles: aid, version and
            // display label each become "N/A" when missing.
            if (aid == null) aid = "N/A";

            if (version == null) version = "N/A";

            String label = BundleKt.getValueFor(bundle, BundleKeySet.LabelKeys.displayKey);
            if (label == null) label = "N/A";

            return new AidKey(acquirerOwner, processor, aid, version, label);
        } catch (Throwable th) {
            if (logger != null) {
                logger.throwableAtLevel(
                        6,
                        th,
                        "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                        bundle,
                        th);
            }
            return (AidKey) null;
        }
    }

    /**
     * Unlike the list-level parsers this throws instead of returning null, so the caller's loop
     * can count or rethrow the failure. The storeId argument is stamped onto each resulting
     * ProcessorKey.
     */
    public static final ProcessorKey parseStoreEntry(PersistableBundle bundle, Version2 version2, long storeId) {
        if (bundle == null || bundle.isEmpty()) {
            // An empty or null entry is treated as invalid data, with no key name and no cause
            // attached.
            throw new InvalidDataException(version2, bundle, null, null);
        }

        try {
            String processorKey = BundleKt.requireValue(bundle, BundleKeySet.ProcessorKeys.processorKey, version2);
            Named processor = ConstantFactory.INSTANCE.getConstant(Named.class, processorKey);
            String label = BundleKt.requireValue(bundle, BundleKeySet.ProcessorKeys.labelKey, version2);
            boolean active = BundleKt.requireValue(bundle, BundleKeySet.ProcessorKeys.activeKey, version2).booleanValue();
            return new ProcessorKey(storeId, processor, label, active);
        } catch (Throwable th) {
            // Any failure, including a missing required key or a failed constant lookup, is
            // rewrapped with the offending bundle so callers see one exception type.
            throw new InvalidDataException(version2, bundle, null, th);
        }
    }

    /**
     * Builds one terminal from its bundle: owner, texts and the required default flag, then the
     * AID list from the settings sub-bundle, then limit, card and schedule sub-objects. Any
     * throwable, including a FULL-mode element failure, is caught at the end, logged at level 6
     * when possible, and turned into null.
     */
    public static final AcquirerTerminal parseStoreDetails(PersistableBundle bundle, Version2 version2, Logger logger) {
        if (bundle == null || bundle.isEmpty()) return (AcquirerTerminal) null;

        try {
            String owner = BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.ownerKey);
            Named acquirer = ConstantUtilsKt.lookup(owner, Named.class);
            String name = BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.nameKey);
            String label = BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.labelKey);
            String description = BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.descriptionKey);

            // This is the only required key at this level; its absence throws, is caught below,
            // and makes the whole terminal null.
            boolean isPrimary = BundleKt.requireValue(bundle, BundleKeySet.TerminalKeys.defaultKey, version2).booleanValue();
            PersistableBundle aidsBundle = BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.settingsKey);
            List terminals = emptyList();

            if (aidsBundle != null) {
                // With no logger any bad AID entry throws; because the loop sits inside this
                // method's outer try, that exception does not escape and the terminal becomes null
                // instead.
                Fill fillMode = (logger == null) ? Fill.FULL : Fill.PARTIAL;

                // Declared element count, bounded by the number of entries in the bundle.
                int totalItems = elementCount(aidsBundle);

                // Range metadata is built only when the count key exists; without it the list is a
                // plain ArrayList.
                Integer countValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.countKey);
                ReadOnlyList.Node rangeNode = null;

                if (countValue != null) {
                    int count = countValue.intValue();

                    Integer startValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.offsetKey);
                    int start = startValue != null ? startValue.intValue() : 0;

                    Integer endValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.limitKey);

                    Boolean enabledValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.enabledKey);
                    // When the flag is absent it is derived as start reaching the end. Example:
                    // start 20 and end 20 give true; start 0 and end 20 give false; a missing end
                    // always gives false.
                    boolean enabled = (enabledValue != null)
                            ? enabledValue.booleanValue()
                            : ((endValue != null) && start >= endValue.intValue());

                    Boolean hasMoreValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.visibleKey);
                    // Missing visibility defaults to false, while the active flag below defaults
                    // to true.
                    boolean hasMore = (hasMoreValue != null) ? hasMoreValue.booleanValue() : false;

                    Boolean active = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.activeKey);
                    boolean activeFlag = (active != null) ? active.booleanValue() : true;

                    Integer modeValue = BundleKt.getValueFor(aidsBundle, BundleKeySet.RangeKeys.modeKey);
                    Size rangeMode = null;
                    if (modeValue != null) {
                        int modeCode = modeValue.intValue();
                        try {
                            // The stored integer is an ordinal into Size.values(); an out-of-range
                            // value such as -1 throws ArrayIndexOutOfBoundsException, which is
                            // caught so the mode is simply null.
                            rangeMode = Size.values()[modeCode];
                        } catch (Exception e) {
                            rangeMode = null;
                        }
                    }

                    // The Node receives hasMore before enabled, which differs from the order these
                    // values were read in; keep that order when changing the constructor call.
                    rangeNode = new ReadOnlyList.Node(count, start, endValue, hasMore, enabled, rangeMode, activeFlag);
                }

                ArrayList acc = new ArrayList(totalItems);
                int failures = 0;

                for (int idx = 0; idx < totalItems; ++idx) {
                    try {
                        PersistableBundle nestedBundle = BundleKt.getNestedBundle(aidsBundle, idx);
                        // parseAidEntry throws on a null or empty nested bundle, so missing
                        // entries land in the catch and count as failures in PARTIAL mode.
                        AcquirerAid parsed = parseAidEntry(nestedBundle, version2, logger);
                        if (parsed != null) {
                            acc.add(parsed);
                        }
                    } catch (Throwable throwable) {
                        if (fillMode == Fill.FULL) {
                            // The index is embedded as "[idx]" so the exception points at the
                            // failing element of aidsBundle.
                            throw new InvalidDataException(version2, aidsBundle, "[" + idx + "]", throwable);
                        }

                        ++failures;
                        if (logger != null) {
                            logger.throwableAtLevel(
                                    5,
                                    throwable,
                                    "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s",
                                    aidsBundle,
                                    idx,
                                    throwable);
                        }
                    }
                }

                // Without range metadata an empty result becomes null and is later replaced by
                // emptyList(); with metadata the ReadOnlyList is kept even when empty, and the
                // node is given the failure count through setCount.
                if (rangeNode == null) {
                    terminals = acc.isEmpty() ? null : acc;
                } else {
                    rangeNode.setCount(failures);
                    terminals = new ReadOnlyList(acc, rangeNode);
                }

                // The summary is written only when something failed and level 6 is enabled; it
                // reports the range node when present, otherwise the bounded element count.
                if ((logger != null) && failures > 0 && logger.isEnabled(6)) {
                    LogFailure failure = logger.messageFailure(
                            "__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s",
                            Integer.valueOf(failures),
                            rangeNode != null ? rangeNode : Integer.valueOf(totalItems));

                    if (failure instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, failure);
                    } else if (failure != null) {
                        logger.withTagLevel(logger.getTag(), 6, failure);
                    }
                }
            }

            // contents is never null, so AcquirerTerminal always receives a list.
            List contents = terminals != null ? terminals : emptyList();

            // The comparison excludes firstVersion itself. Before that version, the label moves
            // into name and label becomes "N/A".
            if (version2.compareTo(StatusCodes.getCodeFour()) < 0) {
                name = label;
                label = "N/A";
            }

            // Each sub-parser replaces a missing or empty bundle with an empty one, so these
            // objects are built with null fields rather than being null; only a thrown
            // InvalidDataException aborts the terminal.
            Limit flags = parseProcessorFlags(BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.limitKey), version2, acquirer);
            CardInfo card = parseOwner(BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.cardKey), version2, acquirer);
            Schedule settings = parseSettings(BundleKt.getValueFor(bundle, BundleKeySet.TerminalKeys.scheduleKey), version2, acquirer);

            return new AcquirerTerminal(version2, acquirer, name, label, description, contents, flags, card, settings, isPrimary);
        } catch (Throwable throwable) {
            if (logger != null) {
                logger.throwableAtLevel(
                        6,
                        throwable,
                        "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                        bundle,
                        throwable);
            }
            return (AcquirerTerminal) null;
        }
    }

    /**
     * A null or empty bundle is swapped for a new empty one so the Schedule is still built with
     * null values. The owner is passed through unchanged and the final flag is always false here.
     */
    public static final Schedule parseSettings(PersistableBundle bundle, Version2 version2, Named owner) {
        if (bundle == null || bundle.isEmpty()) {
            bundle = new PersistableBundle();
        }

        try {
            return new Schedule(owner,
                    BundleKt.getValueFor(bundle, BundleKeySet.ScheduleKeys.sourceKey),
                    BundleKt.getValueFor(bundle, BundleKeySet.ScheduleKeys.modeKey),
                    BundleKt.getValueFor(bundle, BundleKeySet.ScheduleKeys.cutoffKey),
                    false);
        } catch (Throwable th) {
            // Failures are rewrapped with the bundle actually read, which may be the substituted
            // empty one.
            throw new InvalidDataException(version2, bundle, null, th);
        }
    }

    /**
     * Bit 2 of mask stands for the logger parameter; when set, the client's own logger replaces
     * the passed one. marker is ignored.
     */
    public static Marshaller createFailureMarshaller(Client client, Logger logger, int mask, Object marker) {
        if ((mask & 2) != 0) {
            logger = client.getLogger();
        }

        return new FailureMarshaller(client, logger);
    }

    /**
     * Returns a new mutable ArrayList on each call, unlike CollectionsKt.emptyList, so callers
     * receive distinct instances.
     */
    public static final <T> List<T> emptyList() {
        return new ArrayList(0);
    }

    /**
     * Reads the declared count under key "s" and clamps it to 0 through bundle.size(). Example:
     * declared 10 with 4 keys gives 4; declared -3 gives 0; no "s" key gives the key count, which
     * also counts metadata keys such as "s" itself.
     */
    private static int elementCount(PersistableBundle bundle) {
        Integer declared = BundleKt.getValueForKey(bundle, "s", Integer.TYPE);
        int available = bundle.size();
        if (declared == null) return available;
        return Math.max(0, Math.min(declared.intValue(), available));
    }

    /**
     * Returns null for a null bundle and, when no range metadata exists, for a list with no parsed
     * entries; parseStore relies on that null to install its fallback entry. An empty bundle is
     * not rejected here: elementCount is 0 and the usual null or empty result follows.
     */
    public static final List<ProcessorKey> parseStoreEntries(PersistableBundle bundle, Version2 version2, long storeId, Logger logger) {
        // The fill mode is fixed by the logger alone, before any input is checked.
        Fill fillMode = logger == null ? Fill.FULL : Fill.PARTIAL;
        if (bundle == null) return (List<ProcessorKey>) null;

        int remaining = elementCount(bundle);
        Integer limit = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.countKey);
        ReadOnlyList.Node meta = null;

        if (limit != null) {
            int limitValue = limit.intValue();
            Integer offsetValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.offsetKey);
            int offset = offsetValue != null ? offsetValue.intValue() : 0;
            Integer stop = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.limitKey);
            Boolean open = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.enabledKey);
            boolean atStart = (open != null) ? open.booleanValue() : (stop != null && offset >= stop.intValue());

            Boolean moreValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.visibleKey);
            boolean more = (moreValue != null) ? moreValue.booleanValue() : false;

            Boolean activeFlag = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.activeKey);
            boolean active = (activeFlag != null) ? activeFlag.booleanValue() : true;

            Integer modeValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.modeKey);
            Size modeValueResolved = null;
            if (modeValue != null) {
                int modeInt = modeValue.intValue();
                try {
                    modeValueResolved = Size.values()[modeInt];
                } catch (Exception e) {
                    modeValueResolved = null;
                }
            }

            meta = new ReadOnlyList.Node(limitValue, offset, stop, more, atStart, modeValueResolved, active);
        }

        ArrayList items = new ArrayList(remaining);
        int skipped = 0;

        for (int idx = 0; idx < remaining; ++idx) {
            try {
                PersistableBundle entry = BundleKt.getNestedBundle(bundle, idx);
                // parseStoreEntry throws for a null, empty or incomplete entry, so each such index
                // is either fatal or counted as skipped.
                ProcessorKey parsed = parseStoreEntry(entry, version2, storeId);
                if (parsed != null) {
                    items.add(parsed);
                }
            } catch (Throwable throwable) {
                if (fillMode == Fill.FULL) {
                    // This method has no outer try, so in FULL mode the exception escapes to the
                    // caller; parseStore catches it and returns null.
                    throw new InvalidDataException(version2, bundle, "[" + idx + "]", throwable);
                }

                ++skipped;
                if (logger != null) {
                    logger.throwableAtLevel(
                            5,
                            throwable,
                            "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s",
                            bundle,
                            idx,
                            throwable);
                }
            }
        }

        List result;
        if (meta == null) {
            result = items.isEmpty() ? null : items;
        } else {
            // With range metadata the list is wrapped even when empty, so it is never null in that
            // case, and the node is given the skipped count through setCount.
            meta.setCount(skipped);
            result = new ReadOnlyList(items, meta);
        }

        // One summary message follows the per-element warnings; it names the skipped count and
        // either the range node or the bounded element count.
        if ((logger != null) && skipped > 0 && logger.isEnabled(6)) {
            LogFailure failure = logger.messageFailure(
                    "__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s",
                    Integer.valueOf(skipped),
                    meta != null ? meta : Integer.valueOf(remaining));

            if (failure instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), 6, failure);
            } else if (failure != null) {
                logger.withTagLevel(logger.getTag(), 6, failure);
            }
        }

        return result;
    }

    /**
     * null maps to null, LookupLevel.FULL to Fill.FULL, and every other level to Fill.PARTIAL.
     */
    public static final Fill mapMode(LookupLevel level) {
        return (level == null)
                ? null
                : (level == LookupLevel.FULL ? Fill.FULL : Fill.PARTIAL);
    }

    /**
     * Same mapping as mapMode, kept under a second name.
     */
    public static final Fill convertMode(LookupLevel modeFrom) {
        return mapMode(modeFrom);
    }

    /**
     * Returns null for a null or empty bundle or on any throwable; otherwise a Pair of config and
     * code, where the config is null unless a merchant list and storeInfo are both present. Code 2
     * marks an older bundle whose terminal has no parsed AID entries; every other success is 0.
     * The three branches are a newer profile bundle, an older inline terminal, and an older bundle
     * without a display name.
     */
    public static final Pair<TerminalConfig, Integer> parseStoreWithProcessors(
            PersistableBundle bundle,
            Version2 version2,
            Store storeInfo,
            Collection<Currency> supportedCurrencies,
            Logger logger
    ) {
        if (bundle != null) {
            if (!bundle.isEmpty()) {
                try {
                    String displayName = BundleKt.getValueFor(bundle, SecondaryKeys.BooleanArrayKeys.fifthTextKey);
                    int compareResult = version2.compareTo(StatusCodes.getCodeFour());
                    // Used as the profile key whenever displayName ends up null, which the older
                    // inline branch forces at its end.
                    String fallbackName = "N/A";
                    int returnCode;
                    List settings;

                    if (compareResult >= 0) {
                        PersistableBundle configBundle = BundleKt.getValueFor(bundle, SecondaryKeys.BooleanArrayKeys.fifthBundleKey);

                        // From getCodeFifteen() on, the name comes from the profile bundle;
                        // between getCodeFour() and that version the old text is replaced by its
                        // String.hashCode() in decimal. Example: "abc" hashes to 96354 and becomes
                        // "96354"; the result can be negative.
                        if (version2.compareTo(StatusCodes.getCodeFifteen()) >= 0) {
                            if (configBundle != null) {
                                displayName = BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.valueKey);
                            } else {
                                displayName = null;
                            }
                        } else if (displayName != null) {
                            displayName = Integer.valueOf(displayName.hashCode()).toString();
                        } else {
                            displayName = null;
                        }

                        // The five slots are read back by position below: 0 text, 1 and 2 longs, 3
                        // boolean, 4 merchant list. parseMerchantList never returns null, so slot
                        // 4 is always filled in this branch.
                        settings = CollectionsKt.listOf(
                                configBundle != null ? (String) BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.textKey) : null,
                                configBundle != null ? (Long) BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.longKey) : null,
                                configBundle != null ? (Long) BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.longAltKey) : null,
                                configBundle != null ? (Boolean) BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.boolKey) : null,
                                parseMerchantList(configBundle != null ? BundleKt.getValueFor(configBundle, BundleKeySet.ProfileKeys.nestedKey) : null, version2, logger));
                        returnCode = 0;
                    } else if (displayName != null) {
                        // Older bundles describe a single terminal inline.
                        PersistableBundle processorBundle = BundleKt.getValueFor(bundle, SecondaryKeys.BooleanArrayKeys.sixthBundleKey);
                        // The store code goes in as the version argument of parseProcessorInfo, so
                        // it ends up as the AidKey's fourth value, or "N/A" when missing.
                        String processorName = storeInfo != null ? storeInfo.getCode() : null;

                        // This branch only runs below getCodeFour(), so parseProcessorInfo always
                        // takes its older path, where displayName is used to infer the acquirer
                        // network.
                        AidKey aidKey = parseProcessorInfo(processorBundle, displayName, processorName, version2, logger);
                        Named acquirerOwner;
                        // A failed AidKey or one without a processor falls back to the constant
                        // named "UNKNOWN".
                        if (aidKey == null || (acquirerOwner = aidKey.getProcessor()) == null) {
                            acquirerOwner = ConstantUtilsKt.lookup("UNKNOWN", Named.class);
                        }

                        PersistableBundle storeItemsBundle = BundleKt.getValueFor(bundle, SecondaryKeys.BooleanArrayKeys.seventhBundleKey);
                        Fill parseFill = (logger == null) ? Fill.FULL : Fill.PARTIAL;

                        List itemsList = null;
                        if (storeItemsBundle != null) {
                            int size = elementCount(storeItemsBundle);

                            Integer rangeCount = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.countKey);
                            ReadOnlyList.Node rangeNode = null;

                            if (rangeCount != null) {
                                int rangeCountInt = rangeCount.intValue();
                                Integer rangeStart = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.offsetKey);
                                int rangeStartInt = rangeStart == null ? 0 : rangeStart.intValue();
                                Integer rangeEnd = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.limitKey);

                                Boolean rangeEnabled = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.enabledKey);
                                boolean enabledFlag = rangeEnabled != null
                                        ? rangeEnabled.booleanValue()
                                        : rangeEnd != null && rangeStartInt >= rangeEnd.intValue();

                                Boolean rangeVisible = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.visibleKey);
                                boolean visibleFlag = rangeVisible != null ? rangeVisible.booleanValue() : false;

                                Boolean rangeActive = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.activeKey);
                                boolean activeFlag = rangeActive != null ? rangeActive.booleanValue() : true;

                                Integer rangeModeInt = BundleKt.getValueFor(storeItemsBundle, BundleKeySet.RangeKeys.modeKey);
                                Size rangeMode = null;
                                if (rangeModeInt != null) {
                                    int modeOrdinal = rangeModeInt.intValue();
                                    try {
                                        rangeMode = Size.values()[modeOrdinal];
                                    } catch (Exception e) {
                                        rangeMode = null;
                                    }
                                }

                                rangeNode = new ReadOnlyList.Node(
                                        rangeCountInt,
                                        rangeStartInt,
                                        rangeEnd,
                                        visibleFlag,
                                        enabledFlag,
                                        rangeMode,
                                        activeFlag);
                            }

                            // parseProcessorName logs and returns null instead of throwing, so a
                            // malformed entry is dropped here without raising invalidCount; only
                            // exceptions outside it reach the catch.
                            List aidList = new ArrayList(size);
                            int invalidCount = 0;

                            for (int i = 0; i < size; i++) {
                                try {
                                    PersistableBundle entryBundle = BundleKt.getNestedBundle(storeItemsBundle, i);
                                    Aid parsedAid = parseProcessorName(entryBundle, version2, logger);
                                    // Each AID keeps its loop index as its position and is always
                                    // marked LookupLevel.FULL.
                                    AcquirerAid acquirerAid = parsedAid == null ? null : new AcquirerAid(parsedAid, i, LookupLevel.FULL);

                                    if (acquirerAid != null) {
                                        aidList.add(acquirerAid);
                                    }
                                } catch (Throwable storeItemError) {
                                    if (parseFill == Fill.FULL) {
                                        // This throw is inside the method's outer try, so in FULL
                                        // mode one bad entry makes the whole method return null.
                                        throw new InvalidDataException(version2, storeItemsBundle, "[" + i + "]", storeItemError);
                                    }

                                    invalidCount++;
                                    if (logger != null) {
                                        logger.throwableAtLevel(
                                                5,
                                                storeItemError,
                                                "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s",
                                                storeItemsBundle,
                                                i,
                                                storeItemError);
                                    }
                                }
                            }

                            if (rangeNode == null) {
                                itemsList = aidList.isEmpty() ? null : aidList;
                            } else {
                                rangeNode.setCount(invalidCount);
                                itemsList = new ReadOnlyList<AcquirerAid>(aidList, rangeNode);
                            }

                            if ((logger != null)
                                    && invalidCount > 0
                                    && logger.isEnabled(6)) {
                                LogFailure mismatchFailure = logger.messageFailure(
                                        "__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s",
                                        Integer.valueOf(invalidCount),
                                        rangeNode != null ? rangeNode : Integer.valueOf(size));

                                if (mismatchFailure instanceof LogFailure) {
                                    logger.withTagFailure(logger.getTag(), 6, mismatchFailure);
                                } else if (mismatchFailure != null) {
                                    logger.withTagLevel(logger.getTag(), 6, mismatchFailure);
                                }
                            }
                        }

                        // itemsList is null when the items bundle is missing, or when it has no
                        // range metadata and nothing parsed; that case yields an empty list and
                        // code 2. A range node makes the list non-null even if empty, giving code
                        // 0.
                        if (itemsList == null) {
                            itemsList = CollectionsKt.emptyList();
                            returnCode = 2;
                        } else {
                            returnCode = 0;
                        }

                        // A NETS owner switches the limit, card and schedule flags together: limit
                        // and schedule source become true, the card gets a null value instead of
                        // false, and the schedule's last flag becomes false.
                        boolean isNetsOwner = acquirerOwner == Network.NETS;
                        Boolean capabilityFlag = Boolean.TRUE;

                        String terminalStore;
                        // The terminal description prefers the store code, then the store id in
                        // decimal, then "N/A". Example: no code and id 42 give "42".
                        if (storeInfo == null || (terminalStore = storeInfo.getCode()) == null) {
                            if (storeInfo != null) {
                                terminalStore = Long.valueOf(storeInfo.getId()).toString();
                            } else {
                                terminalStore = "N/A";
                            }
                        }

                        Limit limit = new Limit(Boolean.valueOf(isNetsOwner), acquirerOwner, false);
                        CardInfo card = new CardInfo(acquirerOwner, isNetsOwner ? null : Boolean.FALSE, isNetsOwner);
                        Schedule schedule = new Schedule(
                                acquirerOwner,
                                Boolean.valueOf(isNetsOwner),
                                BundleKt.getValueFor(bundle, SecondaryKeys.BooleanArrayKeys.longKey),
                                null,
                                !isNetsOwner);

                        // Builds the same five-slot layout as the newer branch: three nulls, a
                        // TRUE flag in slot 3, and a single primary terminal in slot 4.
                        settings = CollectionsKt.listOf(null, null, null, capabilityFlag,
                                CollectionsKt.listOf(new AcquirerTerminal(
                                        version2,
                                        acquirerOwner,
                                        displayName,
                                        "N/A",
                                        terminalStore,
                                        itemsList,
                                        limit,
                                        card,
                                        schedule,
                                        true)));
                        // Clearing displayName here makes the profile key below fall back to
                        // "N/A", since the name was already used for the terminal.
                        displayName = null;
                    } else {
                        // With no display name all five slots are null, so merchants is null and
                        // the config stays null with code 0.
                        settings = CollectionsKt.listOf(new Void[]{null, null, null, null, null});
                        returnCode = 0;
                    }

                    Object logoUrl = settings.get(0);
                    Object activeMillis = settings.get(1);
                    Object blockMillis = settings.get(2);
                    Object logoDefault = settings.get(3);
                    Object merchants = settings.get(4);

                    TerminalConfig configResult;
                    // Without storeInfo no config is built, even when merchant data was parsed.
                    if (merchants != null && storeInfo != null) {
                        String profileKey = displayName != null ? displayName : fallbackName;
                        Long activeHolder = activeMillis instanceof Long ? (Long) activeMillis : null;
                        Long blockHolder = blockMillis instanceof Long ? (Long) blockMillis : null;
                        boolean isDefaultLogo = (Boolean) logoDefault;
                        String ownerSafe = logoUrl instanceof String ? (String) logoUrl : null;
                        List terminals = (List) merchants;

                        configResult = new TerminalConfig(
                                version2,
                                profileKey,
                                isDefaultLogo,
                                ownerSafe,
                                storeInfo,
                                supportedCurrencies,
                                terminals,
                                activeHolder,
                                blockHolder);

                        // Collects each store entry's tag in order and compares it with the labels
                        // derived from the built config; a mismatch is only logged at level 5 and
                        // does not change the result.
                        Iterable storeAids = storeInfo.getItems();
                        Collection extractedTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(storeAids, 10));

                        for (ProcessorKey processorKey : (Iterable<ProcessorKey>) storeAids) {
                            extractedTags.add(processorKey.getTag());
                        }

                        List actualTags = SessionKt.labelNames(configResult);

                        if (!CollectionEqualsKt.contentEquals(extractedTags, actualTags) && logger != null && logger.isEnabled(5)) {
                            LogFailure mismatchFailure = logger.messageFailure(
                                    "Configured store has unexpected processors: (%s, %s) -> %s !~ %s",
                                    storeInfo.getId(),
                                    storeInfo.getName(),
                                    extractedTags,
                                    actualTags);

                            if (mismatchFailure instanceof LogFailure) {
                                logger.withTagAndFailure(logger.getTag(), 5, mismatchFailure);
                            } else if (mismatchFailure != null) {
                                logger.tagged(logger.getTag(), 5, mismatchFailure);
                            }
                        }
                    } else {
                        configResult = null;
                    }

                    return TuplesKt.to(configResult, returnCode);
                } catch (Throwable th) {
                    if (logger != null) {
                        logger.throwableAtLevel(
                                6,
                                th,
                                "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                                bundle,
                                th);
                    }

                    return (Pair) null;
                }
            } else {
                return (Pair) null;
            }
        } else {
            return (Pair) null;
        }
    }

    /**
     * A missing or empty bundle becomes an empty one, so the Limit is built with a null enabled
     * flag; the owner is passed through and the last flag is always false.
     */
    public static final Limit parseProcessorFlags(PersistableBundle bundle, Version2 version2, Named named) {
        if (bundle == null || bundle.isEmpty()) {
            bundle = new PersistableBundle();
        }

        try {
            Boolean enabled = BundleKt.getValueFor(bundle, BundleKeySet.FlagKeys.enabledKey);
            return new Limit(enabled, named, false);
        } catch (Throwable throwable) {
            throw new InvalidDataException(version2, bundle, null, throwable);
        }
    }

    /**
     * The provider id is required and the cache value optional; any failure is logged at level 6
     * and yields null, as do null and empty bundles.
     */
    public static final Provider2 parseKeyValue(final PersistableBundle persistableBundle, final Version2 version, final Logger logger) {
        if (persistableBundle != null) {
            if (!persistableBundle.isEmpty()) {
                try {
                    return Provider2.factory.create(
                            BundleKt.requireValue(persistableBundle, BundleKeySet.ProviderKeys.providerIdKey, version),
                            BundleKt.getValueFor(persistableBundle, BundleKeySet.ProviderKeys.cacheKey));
                } catch (Throwable t) {
                    if (logger != null) {
                        logger.throwableAtLevel(6, t, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, t);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Bit 2 of mask stands for the logger parameter; when set, the client's logger replaces the
     * passed one. marker is ignored.
     */
    public static BundleMapper createHeaderMarshaller(final Client client, Logger logger, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            logger = client.getLogger();
        }
        return new HeaderMarshaller(client, logger);
    }

    /**
     * Throws for a null or empty entry. The inner bundle must parse through parseProcessorName,
     * and both the index and the full flag are required; the flag maps to LookupLevel.FULL or
     * NONE.
     */
    public static final AcquirerAid parseAidEntry(PersistableBundle bundle, Version2 version2, Logger logger) {
        if (bundle == null || bundle.isEmpty()) {
            throw new InvalidDataException(version2, bundle, null, null);
        } else {
            try {
                TypedKey<PersistableBundle> key = BundleKeySet.ItemKeys.innerKey;
                PersistableBundle innerBundle = BundleKt.getValueFor(bundle, key);
                Aid aid = parseProcessorName(innerBundle, version2, logger);
                if (aid == null) {
                    String keyString = key != null ? key.getKey() : null;
                    // This exception is thrown inside the try, so the catch below rewraps it: the
                    // caller sees an outer InvalidDataException with no key and this one as its
                    // cause.
                    throw new InvalidDataException(version2, bundle, keyString, null);
                } else {
                    int index = ((Number) BundleKt.requireValue(bundle, BundleKeySet.ItemKeys.indexKey, version2)).intValue();
                    boolean isFull = BundleKt.requireValue(bundle, BundleKeySet.ItemKeys.fullKey, version2).booleanValue();
                    LookupLevel lookupLevel = isFull ? LookupLevel.FULL : LookupLevel.NONE;
                    return new AcquirerAid(aid, index, lookupLevel);
                }
            } catch (Throwable throwable) {
                throw new InvalidDataException(version2, bundle, null, throwable);
            }
        }
    }

    /**
     * A missing or empty bundle becomes an empty one, so the CardInfo carries a null value instead
     * of being null; the owner is passed through and the last flag is always false.
     */
    public static final CardInfo parseOwner(PersistableBundle persistableBundle, final Version2 version, final Named named) {
        if (persistableBundle == null || persistableBundle.isEmpty()) {
            persistableBundle = new PersistableBundle();
        }
        try {
            final Boolean b = BundleKt.getValueFor(persistableBundle, BundleKeySet.NameKeys.nameKey);
            return new CardInfo(named, b, false);
        }
        catch (Throwable t) {
            throw new InvalidDataException(version, persistableBundle, null, t);
        }
    }

    /**
     * Never returns null: a null bundle or a null intermediate result becomes a new emptyList().
     * An empty bundle yields an empty list through the same path.
     */
    public static final List<AcquirerTerminal> parseMerchantList(PersistableBundle bundle, Version2 version2, Logger logger) {
        Fill fillMode = (logger == null) ? Fill.FULL : Fill.PARTIAL;

        if (bundle == null) {
            return emptyList();
        }

        int total = elementCount(bundle);

        Integer countValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.countKey);
        ReadOnlyList.Node rangeNode = null;

        if (countValue != null) {
            int count = countValue.intValue();
            Integer offsetValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.offsetKey);
            int offset = offsetValue != null ? offsetValue.intValue() : 0;
            Integer limitValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.limitKey);

            Boolean atStartValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.enabledKey);
            boolean atStart = (atStartValue != null)
                    ? atStartValue.booleanValue()
                    : (limitValue != null && offset >= limitValue.intValue());

            Boolean visibleValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.visibleKey);
            boolean visible = (visibleValue != null) ? visibleValue.booleanValue() : false;

            Boolean activeValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.activeKey);
            boolean active = (activeValue != null) ? activeValue.booleanValue() : true;

            Integer modeValue = BundleKt.getValueFor(bundle, BundleKeySet.RangeKeys.modeKey);
            Size rangeMode = null;

            if (modeValue != null) {
                int modeIndex = modeValue.intValue();
                try {
                    rangeMode = Size.values()[modeIndex];
                } catch (Exception e) {
                    rangeMode = null;
                }
            }

            rangeNode = new ReadOnlyList.Node(count, offset, limitValue, visible, atStart, rangeMode, active);
        }

        List items = new ArrayList(total);
        int failures = 0;

        for (int i = 0; i < total; i++) {
            try {
                PersistableBundle merchantBundle = BundleKt.getNestedBundle(bundle, i);
                // parseStoreDetails catches its own failures and returns null, so a bad terminal
                // is dropped here uncounted; the catch below only sees exceptions from reading the
                // nested bundle.
                AcquirerTerminal merchant = parseStoreDetails(merchantBundle, version2, logger);

                if (merchant != null) {
                    items.add(merchant);
                }
            } catch (Throwable throwable) {
                if (fillMode == Fill.FULL) {
                    throw new InvalidDataException(version2, bundle, "[" + i + "]", throwable);
                }

                failures++;
                if (logger != null) {
                    logger.throwableAtLevel(
                            5,
                            throwable,
                            "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s",
                            bundle,
                            i,
                            throwable);
                }
            }
        }

        List result;
        if (rangeNode == null) {
            result = items.isEmpty() ? null : items;
        } else {
            // As in the other list parsers, a range node keeps even an empty list, and the node is
            // given the failure count through setCount.
            rangeNode.setCount(failures);
            result = new ReadOnlyList(items, rangeNode);
        }

        if ((logger != null) && (failures > 0) && logger.isEnabled(6)) {
            LogFailure failure = logger.messageFailure(
                    "__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s",
                    Integer.valueOf(failures),
                    rangeNode != null ? rangeNode : Integer.valueOf(total));

            if (failure instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), 6, failure);
            } else if (failure != null) {
                logger.withTagLevel(logger.getTag(), 6, failure);
            }
        }

        return result != null ? result : emptyList();
    }

    /**
     * Returns null for a null or empty bundle and for any failure, which is logged at level 6. The
     * two pair keys are read together through readPair with version2; the extra value is optional.
     */
    public static final Aid parseProcessorName(final PersistableBundle persistableBundle, final Version2 version, final Logger logger) {
        if (persistableBundle == null) {
            return null;
        }
        if (!persistableBundle.isEmpty()) {
            try {
                final Pair pair = BundleKt.readPair(persistableBundle, BundleKeySet.PairKeys.firstKey, BundleKeySet.PairKeys.secondKey, version);
                final String key = (String) pair.component1();
                final String value = (String) pair.component2();
                final Object value2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.PairKeys.extraKey);
                return new Aid(key, value, (String) value2);
            }
            catch (Throwable t) {
                if (logger != null) {
                    logger.throwableAtLevel(6, t, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, t);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Starts from a null store and only replaces it after every required field has been read; any
     * throwable is logged at level 6 and leaves the result null.
     */
    public static final Store parseStore(final PersistableBundle persistableBundle, final Version2 version2, final Logger logger) {
        Store store = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                // The id is stored as text and parsed as a long. Example: "1234" gives 1234; a
                // non-numeric value throws NumberFormatException, which the outer catch turns into
                // a null store.
                final long storeId = Long.parseLong(BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.idKey, version2));
                final String name = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.nameKey, version2);
                List list;
                ProcessorKey fallback;
                if (version2.compareTo(StatusCodes.getCodeFour()) >= 0) {
                    // From getCodeFour() on, processor entries come from a nested list, and
                    // parseStoreEntries returns null when none are present.
                    list = parseStoreEntries(BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.acquirerStoresKey), version2, storeId, logger);
                    if (list == null) {
                        if (logger != null) {
                            logger.atLevelMessage(6, "Missing acquirer stores, defaulting to store id: %s -> %s", storeId, name);
                        }
                        // The fallback entry has no processor and no label and is marked active,
                        // so the store always has at least one entry.
                        fallback = new ProcessorKey(storeId, null, null, true);
                        list = CollectionsKt.listOf(fallback);
                    }
                } else {
                    String acquirerStoreId;
                    try {
                        // Older bundles carry a single acquirer store id; its absence is
                        // tolerated, logged, and leaves the label of the single entry null.
                        acquirerStoreId = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.acquirerStoreKey, version2);
                    } catch (Throwable t) {
                        if (logger != null) {
                            logger.throwableAtLevel(6, t, "Missing acquirer store id, defaulting to store id: %s -> %s", storeId, name);
                        }
                        acquirerStoreId = null;
                    }
                    fallback = new ProcessorKey(storeId, null, acquirerStoreId, true);
                    list = CollectionsKt.listOf(fallback);
                }
                final String partner = BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.partnerKey);
                final String address = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.addressKey, version2);
                final String zip = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.zipKey, version2);
                final String city = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.cityKey, version2);
                final String phone = BundleKt.requireValue(persistableBundle, BundleKeySet.StoreKeys.phoneKey, version2);
                final Boolean requirePinValue = BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.requirePinKey);
                // A missing require-PIN flag defaults to false; the two time zone strings pass
                // through PackageUtilsKt.normalize before use.
                final boolean requirePin = requirePinValue != null ? requirePinValue.booleanValue() : false;
                final String timeZoneId = PackageUtilsKt.normalize(BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.timeZoneIdKey));
                final String timeZone = PackageUtilsKt.normalize(BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.timeZoneKey));
                final String defaultStore = BundleKt.getValueFor(persistableBundle, BundleKeySet.StoreKeys.defaultStoreKey);
                store = new Store(storeId, partner, list, name, address, zip, city, phone, timeZoneId, timeZone, defaultStore, requirePin);
            }
            catch (Throwable t) {
                if (logger != null) {
                    logger.throwableAtLevel(6, t, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, t);
                }
            }
        }
        return store;
    }
}
