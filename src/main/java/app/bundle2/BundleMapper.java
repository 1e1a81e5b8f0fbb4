/*
 * Maps SDK session and request state to and from PersistableBundle trees. Implementers supply a
 * logger and the client, and the default methods build on both. toBundle, reached through
 * newBundle, writes a fixed set of nested sub-bundles into a caller's bundle. readSnapshot,
 * readOutcome, readConfig and readTerminalConfig parse such bundles back, treat a null or empty
 * bundle as absent, and turn a parse failure into a null result, logging it at level 6 when a
 * logger exists. In readConfig, a missing logger makes one bad list element abort the whole read
 * instead of being skipped.
 */
package app.bundle2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.ComponentName;
import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Fill;
import app.bridge.InvalidDataException;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.Size;
import app.bridge.SnapshotKt;
import app.bridge.Version2;

import app.client.Environment2;
import app.client.LookupLevel;
import app.util.Named;
import app.client.PackageId;
import app.client.TransactionType;

import app.event.CodedLabel;
import app.event.Country;
import app.event.CurrencyUtils;
import app.event.Framework;
import app.event.TipMode;

import app.log.LogFailure;
import app.log.Logger;

import app.payment3.TerminalConfig;
import app.payment3.Provider2;
import app.payment3.Store;

import app.prefs.keys.BundleKeySet;
import app.prefs.keys.SecondaryKeys;
import app.prefs.keys.TaskOutcome;

import app.request.AppInfo;
import app.request.Capabilities;
import app.request.ConditionBuilder;
import app.request.Client;
import app.request.ClientManager;
import app.request.ConfigMerger;
import app.request.DeviceInfoUtils;
import app.request.Request;
import app.request.RequestOptions;
import app.request.RemoteServiceException;

import app.util.ServerTimestamp;
import app.util.Version;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public interface BundleMapper {
    /**
     * Optional logger; every reader checks it for null before logging, and readConfig switches its
     * list parsing to strict mode when it is null.
     */
    Logger getLogger();

    /**
     * Client whose session, options and logger level feed toBundle, and whose session resolves the
     * types of level-map entries in readConfig.
     */
    Client getSdkConfig();

    /**
     * Turns a Kotlin two-argument function that returns a Number into an int comparison result, so
     * NameComparator can order the sorted set built in readConfig.
     */
    static int compareWith(Function2 comparator, Object first, Object second) {
        return ((Number) comparator.invoke(first, second)).intValue();
    }

    /**
     * Rebuilds a ServerTimestamp, choosing the layout by version: from codeThree on, three
     * separate entries; before it, one pair of root and wall time. A null or empty bundle, or any
     * throw while reading, gives null.
     */
    default ServerTimestamp readSnapshot(PersistableBundle bundle, Version2 version) {
        Logger logger = this.getLogger();

        ServerTimestamp leaf;
        if (bundle != null && !bundle.isEmpty()) {
            try {
                ServerTimestamp snapshot;
                if (version.compareTo(StatusCodes.getCodeThree()) >= 0) {
                    String root = BundleKt.getValueFor(bundle, SecondaryKeys.ObjectLongKeys.rootKey);
                    // A missing root becomes the literal N/A instead of failing the read.
                    if (root == null) {
                        root = "N/A";
                    }

                    Object uptimeValue = BundleKt.getValueFor(bundle, SecondaryKeys.ObjectLongKeys.objectKey);
                    // Uptime is optional: an absent entry or a non-Long value yields 0.
                    Long uptimeLong = uptimeValue instanceof Long ? (Long) uptimeValue : null;
                    long uptime = uptimeLong != null ? uptimeLong.longValue() : 0L;
                    // Wall time is read with requireValue, unlike the optional entries above; any
                    // throw here goes to the catch below and makes the result null.
                    long walltimeMs = ((Number) BundleKt.requireValue(bundle, SecondaryKeys.ObjectLongKeys.longKey, version)).longValue();
                    snapshot = new ServerTimestamp(root, uptime, walltimeMs);
                } else {
                    // Older layout: root and wall time come back together as one pair read from
                    // the object and long keys.
                    Pair pair = BundleKt.readPair(bundle, SecondaryKeys.ObjectLongKeys.objectKey, SecondaryKeys.ObjectLongKeys.longKey, version);
                    Object root = pair.component1();
                    long walltimeMs = ((Number) pair.component2()).longValue();
                    snapshot = new ServerTimestamp((String) root, walltimeMs);
                }

                leaf = snapshot;
            } catch (Throwable error) {
                if (logger != null) {
                    logger.throwableAtLevel(6, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", bundle, error);
                }

                leaf = null;
            }
        } else {
            leaf = null;
        }

        return leaf;
    }

    /**
     * Serialises the credential config into a flat sub-bundle, or returns null for a null config
     * so the parent key is written as null.
     */
    private PersistableBundle configToBundle(app.event.AidConfig config, Version2 version) {
        PersistableBundle result;
        if (config == null) {
            result = null;
        } else {
            PersistableBundle bundle = new PersistableBundle();
            String secret = config.getAid();
            String host = config.getName();
            int[] allowedHashes = config.getAidBytes();
            Framework environment = config.getFramework();
            Environment2 targetEnvironment = config.getKind();
            String apiKey = config.getLabel();
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.rootKey, secret);
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.firstKey, host);
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.arrayKey, allowedHashes);
            // The framework entry joins the platform name and the framework identifier with a
            // colon.
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.secondKey, DeviceInfoUtils.platformName(environment) + ':' + environment.getIdentifier());
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.thirdKey, targetEnvironment.toString());
            BundleKt.putValueFor(bundle, SecondaryKeys.IntArrayKeys.fourthKey, apiKey);
            result = bundle;
        }

        return result;
    }

    /**
     * Writes the session's app and SDK description into a flat sub-bundle; a null config gives
     * null.
     */
    private PersistableBundle paymentToBundle(AppInfo config, Version2 version) {
        PersistableBundle result;
        if (config == null) {
            result = null;
        } else {
            PersistableBundle bundle = new PersistableBundle();
            String sdkInt = String.valueOf(config.getSdkInt());
            // The SDK level gets a trailing asterisk when the build is not a preview, e.g. 34
            // becomes 34*, while a preview value stays plain.
            if (!config.isPreview()) {
                sdkInt = sdkInt + '*';
            }

            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.ninthKey, sdkInt);
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.sixthKey, config.getNormalizedSdk());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.seventhKey, config.getAppName());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.eighthKey, config.getAppVersion());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.tenthKey, config.getTargetSdk());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.seventhKey, config.getAppName());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.eighthKey, config.getAppVersion());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.eleventhKey, config.getInstaller());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.thirteenthKey, config.getDeviceId());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.durationKey, config.getTimestamp2());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.headKey, config.getSdkName());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.firstKey, config.getConfigLabel());
            // The config's major, minor, patch and build go to the second to fifth keys, the same
            // keys readTerminalConfig reads back with requireValue.
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.secondKey, config.getConfig().getMajor());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.thirdKey, config.getConfig().getMinor());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.fourthKey, config.getConfig().getPatch());
            BundleKt.putValueFor(bundle, SecondaryKeys.MixedKeys.fifthKey, config.getConfig().getBuild());
            result = bundle;
        }

        return result;
    }

    /**
     * Fills the given bundle in place with the request context and returns that same bundle. Each
     * section is its own sub-bundle under a top-level key: caller name and log level, session
     * info, credentials, current time, component target, and request state.
     */
    default PersistableBundle toBundle(String name, Net net, Request request, RequestOptions options, TaskOutcome outcome, PersistableBundle bundle, Version2 v) {
        ClientManager config = this.getSdkConfig().getSession();
        PersistableBundle nameBundle;
        // A null name writes a null sub-bundle under the key rather than leaving the key out.
        if (name != null) {
            nameBundle = new PersistableBundle();
            BundleKt.putValueFor(nameBundle, SecondaryKeys.StringIntKeys.nameKey, name);
            BundleKt.putValueFor(nameBundle, SecondaryKeys.StringIntKeys.countKey, this.getSdkConfig().getLogger().getLevel());
        } else {
            nameBundle = null;
        }

        BundleKt.putValueFor(bundle, SecondaryKeys.bundleC, nameBundle);
        BundleKt.putValueFor(bundle, SecondaryKeys.bundleD, this.paymentToBundle(config.getSessionInfo(), v));
        BundleKt.putValueFor(bundle, SecondaryKeys.bundleH, this.configToBundle(this.getSdkConfig().getOptions().getCredentials(), v));
        ComponentName component;
        // A component is taken from the options only when options exist and enabled is not exactly
        // TRUE; with null options or enabled TRUE no component is sent.
        if (options != null && Intrinsics.areEqual(options.getEnabled(), Boolean.TRUE) || options == null) {
            component = null;
        } else {
            component = options.getComponent();
        }

        // A component the session does not allow is dropped, which also stops the token below from
        // being written.
        if (component != null && !config.isAllowed(component)) {
            component = null;
        }

        PersistableBundle timeBundle = new PersistableBundle();
        // The timestamp is taken at call time, so two calls with the same inputs differ in this
        // entry.
        BundleKt.putValueFor(timeBundle, SecondaryKeys.ObjectLongKeys.longKey, System.currentTimeMillis());
        BundleKt.putValueFor(bundle, SecondaryKeys.bundleG, timeBundle);

        PersistableBundle componentBundle = new PersistableBundle();
        BundleKt.putValueFor(componentBundle, SecondaryKeys.StringKeys.rootKey, config.getSessionInfo().getPackageName());
        BundleKt.putValueFor(componentBundle, SecondaryKeys.StringKeys.secondKey, component != null ? component.getClassName() : null);
        BundleKt.putValueFor(componentBundle, SecondaryKeys.StringKeys.firstKey, component != null ? component.getPackageName() : null);
        // The token is sent only together with a component and options.
        BundleKt.putValueFor(componentBundle, SecondaryKeys.StringKeys.thirdKey, component == null || options == null ? null : options.getToken());
        BundleKt.putValueFor(bundle, SecondaryKeys.bundleF, componentBundle);

        PersistableBundle stateBundle = new PersistableBundle();
        Net state;
        if (net != null) {
            // The net state is rescoped with the mode derived from the options' compatibility, or
            // from null when there are no options.
            state = net.withScope(BundleMapper2.convertMode(options != null ? options.getCompatibility() : null));
        } else {
            state = null;
        }

        // With no net, the state sub-bundle still receives the request, outcome and option entries
        // written below.
        if (state != null) {
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.rootKey, state.getRootId());
            app.bridge.Version kind = state.getVersion();
            // The state's version, if present, is stored as its encoded int, otherwise null.
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.intKey, kind != null ? Integer.valueOf(SnapshotKt.encodeKey(kind)) : null);
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.firstTextKey, BundleKt.getStateName(state));
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.secondTextKey, state.getSecondText());
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.secondLongKey, state.getCreatedAt());
            // The node is serialised through the default-argument form of toBundle with the same
            // version.
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.bundleKey, SnapshotKt.toBundle$default(state.getNode(), v, null, 2, null));
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.firstLongKey, state.getTerminal());
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.intKeyTwo, state.getIntTwo());
            Fill fill = state.getFill();
            BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.tenthTextKey, fill != null ? fill.name() : null);
        }

        // The request code comes from the request, and is null when there is no request or it has
        // no code.
        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.intKeyTwo, request != null && request.requestCode != null ? request.requestCode.intValue() : null);
        // The outcome is stored by enum name so that readOutcome can restore it with valueOf.
        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.thirdTextKey, outcome.toString());
        Locale locale;
        String languageTag;
        // The app locale is stored as a BCP 47 language tag, e.g. Locale.US gives en-US; no
        // options or no locale gives null.
        if (options != null && (locale = options.getAppLocale()) != null) {
            languageTag = locale.toLanguageTag();
        } else {
            languageTag = null;
        }

        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.sixthTextKey, languageTag);
        Boolean processing;
        boolean enableProcessing;
        // Processing updates default to false when either the options or the flag are null.
        if (options != null && (processing = options.getProcessingUpdates()) != null) {
            enableProcessing = processing;
        } else {
            enableProcessing = false;
        }

        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.thirdFlagKey, enableProcessing);
        // Whether to load is decided from the session capabilities together with the request.
        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.fourthFlagKey, ConfigMerger.shouldLoad(config.getCapabilities(), request));
        // The switch-back timeout is null when there are no options.
        BundleKt.putValueFor(stateBundle, SecondaryKeys.MixedFlagKeys.longKeyThree, options != null ? options.getSwitchBackTimeout() : null);
        BundleKt.putValueFor(bundle, SecondaryKeys.bundleI, stateBundle);
        return bundle;
    }

    /**
     * Reads back the outcome name that toBundle wrote. Returns null for a null or empty bundle or
     * a missing name; a name that is not a TaskOutcome constant makes valueOf throw, which is
     * logged and also gives null.
     */
    default TaskOutcome readOutcome(PersistableBundle bundle, Version2 version) {
        Logger logger = this.getLogger();
        if (bundle != null && !bundle.isEmpty()) {
            try {
                String outcomeName = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.thirdTextKey);
                if (outcomeName != null) {
                    return TaskOutcome.valueOf(outcomeName);
                }
            } catch (Throwable error) {
                if (logger != null) {
                    logger.throwableAtLevel(6, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", bundle, error);
                }
            }
        }

        return null;
    }

    /**
     * Convenience entry that runs toBundle against a fresh, empty bundle.
     */
    default PersistableBundle newBundle(String name, Net net, Request request, RequestOptions options, TaskOutcome outcome, Version2 v) {
        return this.toBundle(name, net, request, options, outcome, new PersistableBundle(), v);
    }

    /**
     * Builds Capabilities from a bundle, filling defaults for missing parts and recording in a bit
     * mask which parts were defaulted. A null or empty bundle returns null unless isAllowEmpty is
     * set, in which case an empty bundle is parsed so every part takes its default. Any throwable,
     * including a strict-mode InvalidDataException, returns null.
     */
    default Capabilities readConfig(PersistableBundle bundle, String config, RemoteServiceException service, boolean isAllowEmpty, Version2 v) {
        PersistableBundle source;
        if (bundle != null && !bundle.isEmpty()) {
            source = bundle;
        } else {
            if (!isAllowEmpty) {
                return null;
            }

            source = new PersistableBundle();
        }

        try {
            // The enabled and partial flags stay nullable; below, only an exact TRUE counts as
            // set.
            Boolean enabled = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.enabledFlag);
            Boolean partialEnable = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.visibleFlag);
            String capabilitiesHash = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.textKey);

            // Without a logger a bad entry fails the whole read; with one it is logged and skipped
            List transactionTypes = null;
            Object[] typeNames = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.firstArrayKey);
            Logger logger = this.getLogger();
            Fill fill = logger == null ? Fill.FULL : Fill.PARTIAL;
            if (typeNames != null) {
                int length = typeNames.length;
                ArrayList parsedTypes = new ArrayList<>(length);
                int failures = 0;
                // Unknown names come back null from lookup and are skipped without counting as
                // failures; only a throw, such as a non-String element, counts.
                for (int index = 0; index < length; index++) {
                    try {
                        Named named = ConstantUtilsKt.lookup((String) typeNames[index], Named.class);
                        if (named != null) {
                            parsedTypes.add(named);
                        }
                    } catch (Throwable error) {
                        if (fill == Fill.FULL) {
                            // In strict mode the first bad element aborts the read, with a path
                            // such as a[3] naming its position.
                            throw new InvalidDataException(v, null, "a[" + index + "]", error, 2, null);
                        }

                        failures++;
                        if (logger != null) {
                            logger.throwableAtLevel(5, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", typeNames, index, error);
                        }
                    }
                }

                // The summary of skipped elements is logged only when something failed and level 6
                // is enabled.
                if (logger != null && failures > 0 && logger.isEnabled(6)) {
                    LogFailure message = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748dcf66d61c46ce6edc02aed2fca2f40a67f4be456aa8c2cf067073c609ef502386__%d__f221112cc6cd2a0942615ce84c754508__%d", failures, length);
                    if (message instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, message);
                    } else if (message != null) {
                        logger.withTagLevel(logger.getTag(), 6, message);
                    }
                }

                // An array whose entries all failed or were unknown counts as missing, so the
                // fallbacks below apply.
                if (!parsedTypes.isEmpty()) {
                    transactionTypes = parsedTypes;
                }
            }

            // Bit flags describing how the values were resolved
            int types;
            // Missing types: enabled TRUE means an explicit empty list, otherwise the version's
            // default rules are used and bit 1 records that.
            if (transactionTypes == null) {
                if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
                    transactionTypes = CollectionsKt.emptyList();
                    types = 0;
                } else {
                    transactionTypes = ConditionBuilder.INSTANCE.rulesFor(v);
                    types = 1;
                }
            } else {
                types = 0;
            }

            // For versions below codeFive that are not enabled, a type list containing CONFIG also
            // gets LOGIN; lists from the default rules (bit 1) skip this step.
            if (types == 0 && v.compareTo(StatusCodes.getCodeFive()) < 0 && !Intrinsics.areEqual(enabled, Boolean.TRUE) && transactionTypes.contains(TransactionType.CONFIG)) {
                transactionTypes = CollectionsKt.plus(transactionTypes, TransactionType.LOGIN);
            }

            PersistableBundle capabilities = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.thirdBundleKey);
            // The logger and the mode are fetched again for each section, so each list follows
            // whatever logger is present at that point.
            logger = this.getLogger();
            fill = logger == null ? Fill.FULL : Fill.PARTIAL;
            List labels;
            if (capabilities == null) {
                labels = null;
            } else {
                Integer storedSize = BundleKt.getValueForKey(capabilities, "s", int.class);
                // The element count is the stored s entry, or the bundle's key count when that
                // entry is absent.
                int elements = storedSize != null ? storedSize.intValue() : capabilities.size();
                ReadOnlyList.Node toc;
                // Page metadata exists only when the index entry is present; without it the labels
                // form a plain list.
                Integer chain = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.indexKey);
                if (chain == null) {
                    toc = null;
                } else {
                    Integer countValue = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.countKey);
                    int count = countValue != null ? countValue.intValue() : 0;
                    Integer total = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.totalKey);
                    Boolean lastValue = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.lastKey);
                    // Without an explicit last flag the page is last when a total is known and the
                    // count reaches it, e.g. count 20 with total 20 gives true, while a null total
                    // gives false.
                    boolean last = lastValue != null ? lastValue.booleanValue() : total != null && count >= total.intValue();
                    Boolean partialValue = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.partialKey);
                    boolean partial = partialValue != null ? partialValue.booleanValue() : false;
                    Boolean incrementingValue = BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.incrementingKey);
                    // Incrementing defaults to true, while partial defaults to false.
                    boolean incrementing = incrementingValue != null ? incrementingValue.booleanValue() : true;
                    Number sizeIndex = (Integer) BundleKt.getValueFor(capabilities, BundleKeySet.PageKeys.sizeKey);
                    Size size;
                    if (sizeIndex != null) {
                        int ordinal = sizeIndex.intValue();
                        try {
                            // An out-of-range ordinal, negative or past the last Size constant,
                            // throws and is mapped to a null size.
                            size = Size.values()[ordinal];
                        } catch (Exception ignored) {
                            size = null;
                        }
                    } else {
                        size = null;
                    }

                    toc = new ReadOnlyList.Node(chain, count, total, partial, last, size, incrementing);
                }

                ArrayList parsedLabels = new ArrayList<>(elements);
                labels = parsedLabels;
                int failures = 0;
                for (int index = 0; index < elements; index++) {
                    try {
                        // Each element is the nested bundle at its index; failures are handled as
                        // in the type list, strict without a logger.
                        CodedLabel label = BundleMapper2.parseTransactionType$default(BundleKt.getNestedBundle(capabilities, index), v, this.getLogger(), false, 8, null);
                        if (label != null) {
                            parsedLabels.add(label);
                        }
                    } catch (Throwable error) {
                        if (fill == Fill.FULL) {
                            // The strict-mode path here is the bare index, e.g. [2], and the
                            // exception carries the capabilities bundle.
                            throw new InvalidDataException(v, capabilities, "[" + index + "]", error);
                        }

                        failures++;
                        if (logger != null) {
                            logger.throwableAtLevel(5, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", capabilities, index, error);
                        }
                    }
                }

                // Without page metadata an empty result counts as missing; with it, even an empty
                // list is kept and wrapped together with the node.
                if (toc == null) {
                    if (parsedLabels.isEmpty()) {
                        labels = null;
                    }
                } else {
                    // The node's count is set to the number of failed elements before the list is
                    // wrapped.
                    toc.setCount(failures);
                    labels = new ReadOnlyList<>(labels, toc);
                }

                if (logger != null && failures > 0 && logger.isEnabled(6)) {
                    LogFailure message = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s", failures, toc == null ? Integer.valueOf(elements) : toc);
                    if (message instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, message);
                    } else if (message != null) {
                        logger.withTagLevel(logger.getTag(), 6, message);
                    }
                }
            }

            // Bit 0x10 marks that no labels were read.
            if (labels == null) {
                types |= 0x10;
                labels = CollectionsKt.emptyList();
            }

            Number selectedCode = (Integer) BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.countKey);
            CodedLabel selected = null;
            // The selected label is the first one whose code equals the stored code; no match or
            // no stored code leaves it null.
            if (selectedCode != null) {
                int code = selectedCode.intValue();
                for (Object item : labels) {
                    if (code == ((CodedLabel) item).getCode()) {
                        selected = (CodedLabel) item;
                        break;
                    }
                }
            }

            // Store parsing is delegated; a null store leaves the inactive bit clear and gives no
            // provider currency.
            Store provider = BundleMapper2.parseStore(BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.secondBundleKey), v, this.getLogger());
            // Bit 0x100 marks a provider store that is not active.
            if (provider != null && !provider.isActive()) {
                types |= 0x100;
            }

            List locales = null;
            Object[] localeTags = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.secondArrayKey);
            logger = this.getLogger();
            fill = logger == null ? Fill.FULL : Fill.PARTIAL;
            if (localeTags != null) {
                int length = localeTags.length;
                ArrayList parsedLocales = new ArrayList<>(length);
                int failures = 0;
                for (int index = 0; index < length; index++) {
                    try {
                        String tag = (String) localeTags[index];
                        Locale parsed;
                        try {
                            // Tags without a country are dropped, e.g. da is dropped but da-DK is
                            // kept.
                            parsed = Locale.forLanguageTag(tag);
                            String country = parsed.getCountry();
                            if (country == null || StringsKt.isBlank(country)) {
                                parsed = null;
                            }
                        } catch (Exception ignored) {
                            parsed = null;
                        }

                        if (parsed != null) {
                            parsedLocales.add(parsed);
                        }
                    } catch (Throwable error) {
                        if (fill == Fill.FULL) {
                            throw new InvalidDataException(v, null, "a[" + index + "]", error, 2, null);
                        }

                        failures++;
                        if (logger != null) {
                            logger.throwableAtLevel(5, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", localeTags, index, error);
                        }
                    }
                }

                if (logger != null && failures > 0 && logger.isEnabled(6)) {
                    LogFailure message = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748dcf66d61c46ce6edc02aed2fca2f40a67f4be456aa8c2cf067073c609ef502386__%d__f221112cc6cd2a0942615ce84c754508__%d", failures, length);
                    if (message instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, message);
                    } else if (message != null) {
                        logger.withTagLevel(logger.getTag(), 6, message);
                    }
                }

                if (!parsedLocales.isEmpty()) {
                    locales = parsedLocales;
                }
            }

            // Bit 8 marks defaulted locales, Denmark first and then the United States.
            if (locales == null) {
                types |= 8;
                locales = CollectionsKt.listOf(new Locale[]{Country.resolveLocale$default(Country.Denmark, null, 1, null),
                        Country.resolveLocale$default(Country.UnitedStatesOfAmerica, null, 1, null)});
            }

            // The locale implied by the provider; when non-null it is appended after the locale
            // list at the end.
            Locale providerLocale = ConfigMerger.resolveLocale(provider, locales);

            List currencies = null;
            Object[] currencyCodes = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.thirdArrayKey);
            logger = this.getLogger();
            fill = logger == null ? Fill.FULL : Fill.PARTIAL;
            if (currencyCodes != null) {
                int length = currencyCodes.length;
                ArrayList parsedCurrencies = new ArrayList<>(length);
                int failures = 0;
                for (int index = 0; index < length; index++) {
                    try {
                        Currency currency = CurrencyUtils.findCurrency((String) currencyCodes[index]);
                        if (currency != null) {
                            parsedCurrencies.add(currency);
                        }
                    } catch (Throwable error) {
                        if (fill == Fill.FULL) {
                            throw new InvalidDataException(v, null, "a[" + index + "]", error, 2, null);
                        }

                        failures++;
                        if (logger != null) {
                            logger.throwableAtLevel(5, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", currencyCodes, index, error);
                        }
                    }
                }

                if (logger != null && failures > 0 && logger.isEnabled(6)) {
                    LogFailure message = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748dcf66d61c46ce6edc02aed2fca2f40a67f4be456aa8c2cf067073c609ef502386__%d__f221112cc6cd2a0942615ce84c754508__%d", failures, length);
                    if (message instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, message);
                    } else if (message != null) {
                        logger.withTagLevel(logger.getTag(), 6, message);
                    }
                }

                if (!parsedCurrencies.isEmpty()) {
                    currencies = parsedCurrencies;
                }
            }

            if (currencies == null) {
                // Bit 4 marks defaulted currencies: Denmark's currency and EUR.
                types |= 4;
                currencies = CollectionsKt.listOf(new Currency[]{Country.Denmark.currency(), CurrencyUtils.currencyOf("EUR")});
            }

            Country providerCountry;
            Currency providerCurrency;
            // The provider's currency comes from its location's country and is appended to the
            // currency list further down if missing.
            if (provider != null && (providerCountry = provider.getLocation()) != null) {
                providerCurrency = providerCountry.currency();
            } else {
                providerCurrency = null;
            }

            List tipModes = null;
            Object[] tipModeNames = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.fourthArrayKey);
            logger = this.getLogger();
            fill = logger == null ? Fill.FULL : Fill.PARTIAL;
            if (tipModeNames != null) {
                int length = tipModeNames.length;
                ArrayList parsedTipModes = new ArrayList<>(length);
                int failures = 0;
                for (int index = 0; index < length; index++) {
                    try {
                        // Tip mode names are looked up like transaction types, and unknown names
                        // are skipped.
                        TipMode tipMode = ConstantUtilsKt.lookup((String) tipModeNames[index], TipMode.class);
                        if (tipMode != null) {
                            parsedTipModes.add(tipMode);
                        }
                    } catch (Throwable error) {
                        if (fill == Fill.FULL) {
                            throw new InvalidDataException(v, null, "a[" + index + "]", error, 2, null);
                        }

                        failures++;
                        if (logger != null) {
                            logger.throwableAtLevel(5, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", tipModeNames, index, error);
                        }
                    }
                }

                if (logger != null && failures > 0 && logger.isEnabled(6)) {
                    LogFailure message = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748dcf66d61c46ce6edc02aed2fca2f40a67f4be456aa8c2cf067073c609ef502386__%d__f221112cc6cd2a0942615ce84c754508__%d", failures, length);
                    if (message instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 6, message);
                    } else if (message != null) {
                        logger.withTagLevel(logger.getTag(), 6, message);
                    }
                }

                if (!parsedTipModes.isEmpty()) {
                    tipModes = parsedTipModes;
                }
            }

            if (tipModes == null) {
                // A missing tip mode list is flagged only from the explicit-defaults version on;
                // before it the list is simply empty.
                if (v.compareTo(StatusCodes.getExplicitDefaultsVersion()) >= 0) {
                    types |= 0x20;
                }

                tipModes = CollectionsKt.emptyList();
            }

            Set levels;
            int[] levelCodes = BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.intArrayKey);
            // Missing level codes are flagged by bit 0x40, again only from the explicit-defaults
            // version on.
            if (levelCodes == null || (levels = ArraysKt.toSet(levelCodes)) == null) {
                if (v.compareTo(StatusCodes.getExplicitDefaultsVersion()) >= 0) {
                    types |= 0x40;
                }

                levels = new LinkedHashSet<>();
                // Older versions imply the levels they already supported
                if (v.compareTo(StatusCodes.getExplicitDefaultsVersion()) < 0) {
                    // Older versions get level 100 plus what their version implies, e.g. a version
                    // at or above level110 but below both codeFive and explicit defaults gets
                    // {100, 110}.
                    levels.add(100);
                    if (v.compareTo(StatusCodes.getLevel110Version()) >= 0) {
                        levels.add(110);
                    }

                    if (v.compareTo(StatusCodes.getCodeFive()) >= 0) {
                        levels.add(200);
                    }
                }
            }

            Map levelMap = null;
            PersistableBundle levelBundle = (PersistableBundle) BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.fourthBundleKey);
            if (levelBundle != null) {
                // Each key is an encoded int naming a type, and its value is a level name.
                Iterable keys = levelBundle.keySet();
                if (keys != null) {
                    ArrayList pairs = new ArrayList<>();
                    for (Object keyObject : keys) {
                        String key = (String) keyObject;
                        // A key that is not an integer throws NumberFormatException, which is not
                        // caught here and makes the whole read return null.
                        Class type = this.getSdkConfig().getSession().findType(SnapshotKt.decodeKey(Integer.parseInt(key)));
                        Pair pair;
                        if (type != null) {
                            LookupLevel level;
                            try {
                                String levelName = levelBundle.getString(key);
                                if (levelName != null) {
                                    // Level names match case-insensitively, and upper-casing with
                                    // Locale.ROOT keeps default-locale rules out; an unknown name
                                    // or an unresolved type drops just that entry.
                                    level = LookupLevel.valueOf(levelName.toUpperCase(Locale.ROOT));
                                } else {
                                    level = null;
                                }
                            } catch (Throwable ignored) {
                                level = null;
                            }

                            pair = level != null ? TuplesKt.to(type, level) : null;
                        } else {
                            pair = null;
                        }

                        if (pair != null) {
                            pairs.add(pair);
                        }
                    }

                    // Only one entry per type survives when two keys resolve to the same type.
                    levelMap = MapsKt.toMap(pairs);
                }
            }

            if (levelMap == null) {
                // Bit 0x80 marks a missing level map, only from the explicit-defaults version on.
                if (v.compareTo(StatusCodes.getExplicitDefaultsVersion()) >= 0) {
                    types |= 0x80;
                }

                levelMap = MapsKt.emptyMap();
            }

            Provider2 store = BundleMapper2.parseKeyValue(BundleKt.getValueFor(source, SecondaryKeys.BooleanArrayKeys.firstBundleKey), v, this.getLogger());
            // The provider's currency is added before the processor parse below, so that parse
            // sees it.
            if (providerCurrency != null && !currencies.contains(providerCurrency)) {
                currencies = CollectionsKt.plus(currencies, providerCurrency);
            }

            // Gives the terminal config and extra flag bits, or null; those bits are ORed into the
            // mask.
            Pair cacheResult = BundleMapper2.parseStoreWithProcessors(source, v, provider, currencies, this.getLogger());
            Client client = this.getSdkConfig();
            TerminalConfig cache = cacheResult != null ? (TerminalConfig) cacheResult.getFirst() : null;
            // e.g. defaulted locales and currencies give 8 | 4 = 0xC, then the store parse's bits
            // are added.
            int allTypes = types | (cacheResult != null ? ((Number) cacheResult.getSecond()).intValue() : 0);
            Function2 comparator = NameComparator.INSTANCE;
            // Sorting by name in a sorted set also merges types whose names compare equal into one
            // entry.
            SortedSet sortedTypes = CollectionsKt.toSortedSet(transactionTypes, (first, second) -> compareWith(comparator, first, second));
            // The provider locale goes last, so the order of the read or defaulted locales stays
            // unchanged.
            List allLocales = providerLocale == null ? locales : CollectionsKt.plus(locales, providerLocale);
            return new Capabilities(client, config, capabilitiesHash, v, service, enabled, partialEnable, cache, store, allTypes, sortedTypes, selected, labels, allLocales, tipModes, levels, levelMap);
        } catch (Throwable error) {
            // Every failure, strict-mode element errors included, ends as null with nothing logged
            // here.
            return null;
        }
    }

    /**
     * Reads the remote service description; a required entry that is missing or of the wrong type
     * makes it log and return null. An environment entry may redirect the expected package to
     * another environment.
     */
    default RemoteServiceException readTerminalConfig(PersistableBundle bundle, Version2 version, String identifier, PackageId expectedPackage) {
        Logger logger = this.getLogger();
        RemoteServiceException terminalConfig = null;

        if (bundle != null && !bundle.isEmpty()) {

            try {
                // Required fields
                int protocol = ((Number) BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.secondKey, version)).intValue();
                int major = ((Number) BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.thirdKey, version)).intValue();
                String minor = BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.fourthKey, version);
                int patch = ((Number) BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.fifthKey, version)).intValue();

                // The version is built from four required entries, with minor read as a string.
                Version transactedDate = new Version(protocol, major, minor, patch);

                // Other fields

                String readTimeoutMs = BundleKt.getValueFor(bundle, SecondaryKeys.MixedKeys.tailKey);

                PackageId sterm = null;

                if (readTimeoutMs != null) {
                    Environment2 environment;
                    // Environment names match case-insensitively; any other value keeps the
                    // expected package.
                    if (StringsKt.equals("PRODUCTION", readTimeoutMs, true)) {
                        environment = Environment2.PRODUCTION;
                    } else if (StringsKt.equals("SANDBOX", readTimeoutMs, true)) {
                        environment = Environment2.SANDBOX;
                    } else if (StringsKt.equals("ANY", readTimeoutMs, true)) {
                        environment = Environment2.ANY;
                    } else {
                        environment = null;
                    }

                    // A package is rebuilt only when the environment differs, keeping the expected
                    // name and variant.
                    if (environment != null && environment != expectedPackage.getEnvironment()) {
                        String packageName = expectedPackage.getPackageName();
                        String variant = expectedPackage.getVariant();
                        sterm = new PackageId(packageName, environment, variant);
                    }
                }

                if (sterm != null) {
                    // Priority follows enum order: a bundle environment ordered after the expected
                    // one is logged at 4 as resolved, otherwise at 6 as a mismatch.
                    boolean resolved = sterm.getEnvironment().compareTo(expectedPackage.getEnvironment()) > 0;
                    int priority = resolved ? 4 : 6;

                    Logger targetLogger = this.getLogger();
                    if (targetLogger != null && targetLogger.isEnabled(priority)) {
                        String message = resolved ? "resolved" : "mismatch, integrator uses incorrect target (app)";
                        LogFailure entry = targetLogger.messageFailure(
                                "Actual target for connected Northwind app %s: %s -> %s",
                                message,
                                expectedPackage,
                                sterm
                        );
                        if (entry instanceof LogFailure) {
                            targetLogger.withTagFailure(targetLogger.getTag(), priority, entry);
                        } else if (entry != null) {
                            targetLogger.withTagLevel(targetLogger.getTag(), priority, entry);
                        }
                    }
                }

                // Start time, correlation id and trace id are optional; the other entries here are
                // required.
                Long startTime = BundleKt.getValueFor(bundle, SecondaryKeys.MixedKeys.durationKey);
                String correlationId = BundleKt.getValueFor(bundle, SecondaryKeys.MixedKeys.fifteenthKey);
                String firmware = BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.headKey, version);
                String model = BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.firstKey, version);
                int batteryLevel = ((Number) BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.fifthKey, version)).intValue();
                String deviceId = BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.seventhKey, version);
                String reason = BundleKt.requireValue(bundle, SecondaryKeys.MixedKeys.eighthKey, version);
                String traceId = BundleKt.getValueFor(bundle, SecondaryKeys.MixedKeys.sixthKey);

                PackageId actualPackage;
                if (sterm != null) {
                    actualPackage = sterm;
                } else {
                    actualPackage = expectedPackage;
                }
                // The redirected package, when present, replaces the expected one in the result.
                terminalConfig = new RemoteServiceException(transactedDate, correlationId, firmware, model, batteryLevel, startTime, identifier, traceId, deviceId, reason, actualPackage);
            } catch (Throwable error) {
                if (logger != null) {
                    logger.throwableAtLevel(6, error, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", bundle, error);
                }
            }
        }

        return terminalConfig;
    }
}
