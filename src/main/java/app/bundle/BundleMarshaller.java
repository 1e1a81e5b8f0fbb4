/*
 * Converts store, login and credential requests into Android PersistableBundle entries, and parses
 * bundles back into results, as a TransactionMarshaller over ResultCallback targets. createBundle
 * first has writeWrapped record the request's own inputs from the task's target, then picks one
 * payload writer by comparing the Version argument with entries of MetricCatalog.instance.
 * unmarshall makes the same comparison and otherwise falls back to unmarshallValue, which
 * dispatches on the callback's runtime type. The write helpers fill the bundle passed in and
 * return either a separate empty bundle or null when there was nothing to write. Single stores are
 * parsed by BundleMapper2.parseStore, and the Fill mode decides whether a bad list item fails the
 * whole read or is skipped.
 */
package app.bundle;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Fill;
import app.bridge.InvalidDataException;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.Size;
import app.bridge.SnapshotKt;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;

import app.bundle2.BundleMapper2;
import app.bundle2.ClientConnector;
import app.bundle2.ConstantFactory;
import app.bundle2.StatusCodes;
import app.bundle2.TransactionMarshaller;

import app.client.CardType;
import app.client.ConnectionMode;
import app.client.TypedItem;

import app.event.Credentials;
import app.event.LegacyTags;
import app.event.LineItem;
import app.event.Merchant2;
import app.util.Named;
import app.event.PasswordAid;
import app.event.TagSequence;
import app.event.TaggedCredentials;

import app.log.LogFailure;
import app.log.Logger;

import app.payment3.Flaggable;
import app.payment3.FlaggableDelegate;
import app.payment3.ProcessorKey;
import app.payment3.Store;

import app.prefs.keys.BundleKeySet;
import app.prefs.keys.MetricCatalog;
import app.prefs.keys.SecondaryKeys;

import app.request.Capabilities;
import app.request.Client;
import app.request.Failure;
import app.request.Initializer;
import app.request.RemoteServiceException;
import app.request.RsaEncryptor;
import app.request.TaskResult;

import app.util.SecureRandomKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import store.GetStore;
import store.LoginFlag;
import store.LoginRequest;
import store.PasswordCredentials;
import store.ResultCallback;
import store.StoreFlag;
import store.StoreIdList;
import store.StoreIdType;
import store.StoreListQuery;
import store.StoreQuery;
import store.StoreQueryAll;
import store.StoreReference;
import store.StoreReferences;
import store.StoreSearch;
import store.StoreUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds only final fields set in the constructor; every method works on the bundles and objects
 * passed to it.
 */
public final class BundleMarshaller implements TransactionMarshaller<ResultCallback<?>> {
    /**
     * Read in getSdkConfig, and by currentSession, which calls getSession before it fetches the
     * capabilities.
     */
    public final Client client;
    /**
     * May be null; each logging site in this class checks for null before logging.
     */
    public final Logger logger;
    /**
     * Always 20, set by the constructor.
     */
    public final int batchSize;

    public BundleMarshaller(Client client, Logger logger) {
        this.client = client;
        this.logger = logger;
        this.batchSize = 20;
    }

    /**
     * When bit 2 of mask is set, the bundle argument is replaced by null, so writeItem creates a
     * fresh bundle; the last argument is ignored. Example: mask 2 with any bundle gives
     * writeItem(lineItem, null).
     */
    public static PersistableBundle writeItem$default(BundleMarshaller marshaller, LineItem lineItem, PersistableBundle persistableBundle, int mask, Object unused) {
        return marshaller.writeItem(lineItem, (mask & 2) != 0 ? null : persistableBundle);
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public Client getSdkConfig() {
        return this.client;
    }

    @Override
    public PersistableBundle createBundle(Version version, Net net, TaskResult<ResultCallback<?>> taskResult, Object obj, Version2 version2) {
        PersistableBundle persistableBundle = new PersistableBundle();
        writeWrapped(taskResult, persistableBundle, version2);
        if (Intrinsics.areEqual(version, MetricCatalog.instance.getItems())) {
            // For the Items entry obj may be a Net, a Merchant2 or something else; a Net takes
            // precedence, and anything else goes through writeMerchant, which writes nothing
            // unless obj is a Merchant2.
            Net net2 = obj instanceof Net ? (Net) obj : null;
            if (net2 != null) {
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.rootKey, net2.getRootId());
                Version netVersion = net2.getVersion();
                // The version is stored as the int produced by SnapshotKt.encodeKey, or as null
                // when the Net carries no version.
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.intKey, netVersion != null ? Integer.valueOf(SnapshotKt.encodeKey(netVersion)) : null);
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstTextKey, BundleKt.getStateName(net2));
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.secondTextKey, net2.getSecondText());
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.secondLongKey, net2.getSecondLong());
                // The stamp is nested as its own bundle built for version2; mask 2 leaves the
                // third argument of toBundle at its default.
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.bundleKey, SnapshotKt.toBundle$default(net2.getStamp(), version2, null, 2, null));
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstLongKey, net2.getTerminal());
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.intKeyTwo, net2.getIntTwo());
                TypedKey<String> typedKey = SecondaryKeys.MixedFlagKeys.tenthTextKey;
                Fill fill = net2.getFill();
                // Fill is stored by constant name, so renaming a Fill constant changes what
                // readers of this key see.
                BundleKt.putValueFor(persistableBundle, typedKey, fill != null ? fill.name() : null);
            } else {
                Merchant2 merchant2 = obj instanceof Merchant2 ? (Merchant2) obj : null;
                writeMerchant(merchant2, persistableBundle, version2);
                // The label is added for any FlaggableDelegate, including one that is not a
                // Merchant2 and so had no merchant fields written.
                if (obj instanceof FlaggableDelegate) {
                    BundleKt.putValueFor(persistableBundle, BundleKeySet.FlagKeys.labelKey, ((FlaggableDelegate) obj).getLabel());
                }
            }
        } else if (Intrinsics.areEqual(version, MetricCatalog.instance.getCount())) {
            Integer num = obj instanceof Integer ? (Integer) obj : null;
            writeCount(num, persistableBundle, version2);
        } else if (Intrinsics.areEqual(version, MetricCatalog.instance.getPair())) {
            Credentials credentials = obj instanceof Credentials ? (Credentials) obj : null;
            writeAccount(credentials, persistableBundle, version2);
        } else if (Intrinsics.areEqual(version, MetricCatalog.instance.getString()) || Intrinsics.areEqual(version, MetricCatalog.instance.getVersion())) {
            Version version3 = obj instanceof Version ? (Version) obj : null;
            writeContext(version3, taskResult, persistableBundle, version2);
        } else if (Intrinsics.areEqual(version, MetricCatalog.instance.getNullable()) || Intrinsics.areEqual(version, MetricCatalog.instance.getOptional())) {
            // writeObject stores obj under valueKey, storing null as false.
            writeObject(obj, persistableBundle, version2);
        }
        return persistableBundle;
    }

    @Override
    public Object unmarshall(Version version, Net net, ResultCallback<?> resultCallback, PersistableBundle persistableBundle, Failure failure, PersistableBundle extras, Version2 version2) {
        if (Intrinsics.areEqual(version, MetricCatalog.instance.getString())) {
            if (persistableBundle != null) {
                // Only the first text entry is read back; a null bundle gives null.
                return (String) BundleKt.getValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstTextKey);
            }
            return null;
        }
        if (Intrinsics.areEqual(version, MetricCatalog.instance.getPair())) {
            // readStatus runs before readCard, so a null bundle first gets the default status and
            // then makes readCard throw InvalidDataException; a returned Pair never holds a null
            // card.
            return new Pair<>(readStatus(persistableBundle, version2), readCard(persistableBundle, version2));
        }
        if (Intrinsics.areEqual(version, MetricCatalog.instance.getItems())) {
            // The list's fill mode comes from net, and is null when net is null, so bad items are
            // then skipped instead of failing the read.
            return readItems(persistableBundle, version2, net != null ? net.getFill() : null);
        }
        if (Intrinsics.areEqual(version, MetricCatalog.instance.getCount())) {
            return BundleMapper2.parseStore(persistableBundle, version2, this.logger);
        }
        if (!Intrinsics.areEqual(version, MetricCatalog.instance.getNullable())) {
            if (Intrinsics.areEqual(version, MetricCatalog.instance.getOptional()) && failure != null) {
                return failure;
            }
            return unmarshallValue(resultCallback, net, version2, persistableBundle);
        }
        if (failure != null) {
            return failure;
        }
        if (persistableBundle != null) {
            return BundleKt.getValueFor(persistableBundle, BundleKeySet.valueKey);
        }
        return null;
    }

    /**
     * Dispatches on the callback's runtime type. Each branch returns a parsed object or a value
     * taken from the current session, or throws a Failure built by Initializer.initialize. A type
     * not listed here throws with the callback and its simple class name in the message.
     */
    public final Object unmarshallValue(ResultCallback<?> resultCallback, Net net, Version2 version2, PersistableBundle persistableBundle) {
        Fill fill = null;
        Object obj = null;
        if (resultCallback instanceof StoreListQuery) {
            if (net != null) {
                fill = net.getFill();
            }
            obj = readItems(persistableBundle, version2, fill);
        } else if (resultCallback instanceof GetStore) {
            StoreReference<?> storeReference = StoreHelpers.resolveStoreRef((GetStore) resultCallback);
            Store parseStore = BundleMapper2.parseStore(persistableBundle, version2, this.logger);
            // With no parsable store there are three cases: without a reference, the result is the
            // merchant of the current session's terminal (null if there is no session or no
            // terminal); a nullable reference gives null; any other reference throws "no such
            // store" with the reference formatted by format(true).
            if (parseStore == null) {
                if (storeReference == null) {
                    Capabilities currentSession = currentSession();
                    if (currentSession != null) {
                        obj = currentSession.getTerminal() != null ? currentSession.getTerminal().getMerchant() : null;
                    }
                } else if (!storeReference.isNullable()) {
                    String message = "no such store: '" + storeReference.format(true) + "'";
                    throw Initializer.initialize(new Failure(null, net, null, null, 2400, Integer.valueOf(1071), 0, ConnectionMode.LOCAL, null, message, null, null, 3405, null), null, 1, null);
                }
            } else {
                obj = parseStore;
            }
        } else if (resultCallback instanceof StoreUpdate || resultCallback instanceof StoreQuery) {
            obj = BundleMapper2.parseStore(persistableBundle, version2, this.logger);
        } else if (resultCallback instanceof StoreQueryAll || resultCallback instanceof StoreSearch) {
            // These two types ignore the bundle and return the current capabilities, which may be
            // null.
            obj = currentSession();
        } else if (resultCallback instanceof PasswordCredentials) {
            obj = readCard(persistableBundle, version2);
        } else if (resultCallback instanceof StoreFlag || resultCallback instanceof LoginRequest || resultCallback instanceof LoginFlag) {
            // Only an exact Boolean.TRUE under valueKey counts as true; a missing bundle, a
            // missing entry or any other value gives false.
            obj = persistableBundle != null ? Intrinsics.areEqual(BundleKt.getValueFor(persistableBundle, BundleKeySet.valueKey), Boolean.TRUE) : false;
        } else if (resultCallback instanceof StoreIdList) {
            // Each element of an Object[] stored under valueKey becomes its String.valueOf. A
            // non-array value, a missing bundle or an empty array all end in
            // BundleMapper2.emptyList(). Example: {7, "a"} becomes ["7", "a"].
            Object value = persistableBundle != null ? BundleKt.getValueFor(persistableBundle, BundleKeySet.valueKey) : null;
            Object[] objArr = value instanceof Object[] ? (Object[]) value : null;
            Fill fill2 = Fill.FULL;
            if (objArr != null) {
                int length = objArr.length;
                ArrayList<String> arrayList = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    try {
                        arrayList.add(String.valueOf(objArr[i]));
                    } catch (Throwable th) {
                        if (fill2 == Fill.FULL) {
                            throw new InvalidDataException(version2, null, "a[" + i + "]", th, 2, null);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    obj = arrayList;
                }
            }
            if (obj == null) {
                obj = BundleMapper2.emptyList();
            }
        } else {
            String className = Reflection.getOrCreateKotlinClass(resultCallback.getClass()).getSimpleName();
            String message = "!unmarshall: " + resultCallback + " (" + className + ")";
            throw Initializer.initialize(new Failure(null, net, null, null, 310, Integer.valueOf(100), 0, null, null, message, null, null, 3533, null), null, 1, null);
        }
        return obj;
    }

    /**
     * Writes only the request's own inputs, chosen by target type. Search, id-list and query-all
     * targets add nothing. Flag details go under valueKey, descriptions of updates and queries
     * under tokenKey, and a GetStore's resolved reference goes through writeStoreInfo. Login
     * booleans go under flagKey and a password request's card type under typeKey. Any other target
     * throws a Failure whose message includes the task.
     */
    public final void writeWrapped(TaskResult<ResultCallback<?>> taskResult, PersistableBundle persistableBundle, Version2 version2) {
        ResultCallback<?> callback = taskResult.getTarget();
        if ((callback instanceof StoreSearch) || (callback instanceof StoreIdList) || (callback instanceof StoreQueryAll)) {
            return;
        }
        if (callback instanceof StoreFlag) {
            writeString(((StoreFlag) callback).getDetails(), persistableBundle, version2);
            return;
        }
        if (callback instanceof StoreUpdate || callback instanceof StoreQuery) {
            String description = callback instanceof StoreUpdate ? ((StoreUpdate) callback).getDescription() : ((StoreQuery) callback).getDescription();
            writeToken(description, persistableBundle, version2);
            return;
        }
        if (callback instanceof GetStore) {
            writeStoreInfo(StoreHelpers.resolveStoreRef((GetStore) callback), persistableBundle, version2);
            return;
        }
        if (callback instanceof StoreListQuery) {
            StoreListQuery storeListQuery = (StoreListQuery) callback;
            // The enabled flag is written only when the description is null, because writeToken
            // returns null only for a null string; a non-null description suppresses the flag.
            if (writeToken(storeListQuery.getDescription(), persistableBundle, version2) == null) {
                writeFlag(storeListQuery.getEnabled(), persistableBundle, version2);
            }
            return;
        }
        boolean flag;
        if (callback instanceof LoginRequest) {
            flag = ((LoginRequest) callback).isDefault();
        } else if (callback instanceof LoginFlag) {
            flag = ((LoginFlag) callback).isEnabled();
        } else if (callback instanceof PasswordCredentials) {
            writeType(((PasswordCredentials) callback).getType(), persistableBundle, version2);
            return;
        } else {
            throw Initializer.initialize(new Failure(null, null, null, null, 310, Integer.valueOf(100), 0, null, null, "!marshall: " + taskResult, null, null, 3535, null), null, 1, null);
        }
        writeBoolean(flag, persistableBundle, version2);
    }

    /**
     * Maps the value under valueKey: 0 to ENTER_CREDENTIALS, 1 to INVALID_CREDENTIALS, 2 to
     * RENBEZA_LOCKED, and anything else, including a missing entry, to INCOMPLETE. Only Integer
     * values match, so a Long 1 also gives INCOMPLETE. A null or empty bundle, or an exception
     * while reading (logged at level 6), gives ENTER_CREDENTIALS.
     */
    public final LoginRequest.LoginState readStatus(PersistableBundle persistableBundle, Version2 version2) {
        LoginRequest.LoginState loginState;
        Logger logger = this.logger;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                Object valueFor = BundleKt.getValueFor(persistableBundle, BundleKeySet.valueKey);
                loginState = Intrinsics.areEqual(valueFor, 0) ? LoginRequest.LoginState.ENTER_CREDENTIALS : Intrinsics.areEqual(valueFor, 1) ? LoginRequest.LoginState.INVALID_CREDENTIALS : Intrinsics.areEqual(valueFor, 2) ? LoginRequest.LoginState.RENBEZA_LOCKED : LoginRequest.LoginState.INCOMPLETE;
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
                loginState = null;
            }
        } else {
            loginState = null;
        }
        return loginState == null ? LoginRequest.LoginState.ENTER_CREDENTIALS : loginState;
    }

    /**
     * Reads an indexed list of stores: item i is the nested bundle at index i, parsed by
     * BundleMapper2.parseStore, and items that parse to null are dropped without counting as
     * failures. When a start entry exists, the paging data is rebuilt into a ReadOnlyList.Node and
     * the result is a ReadOnlyList, even when empty. Otherwise an empty result becomes
     * BundleMapper2.emptyList().
     */
    public final List<Merchant2> readItems(PersistableBundle persistableBundle, Version2 version2, Fill fill) {
        Logger logger = this.logger;
        List list;
        if (persistableBundle == null) {
            list = null;
        } else {
            // An explicit "s" entry holds the item count; otherwise every entry is an item
            Integer num = (Integer) BundleKt.getValueForKey(persistableBundle, "s", Integer.TYPE);
            // Example: a bundle with three nested items and no paging keys gives a count of 3
            // without an "s" entry.
            int intValue = num != null ? num.intValue() : persistableBundle.size();
            Integer num2 = (Integer) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.startKey);
            ReadOnlyList.Node node;
            if (num2 != null) {
                int intValue2 = num2.intValue();
                Integer num3 = (Integer) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.offsetKey);
                int intValue3 = num3 != null ? num3.intValue() : 0;
                Integer num4 = (Integer) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.limitKey);
                Boolean bool = (Boolean) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.exhaustedKey);
                // When no exhausted entry is stored, the value is derived: true only if a limit
                // exists and offset >= limit. Example: offset 40 with limit 40 gives true; offset
                // 20 with limit 40, or no limit at all, gives false.
                boolean booleanValue = bool != null ? bool.booleanValue() : num4 != null && intValue3 >= num4.intValue();
                Boolean bool2 = (Boolean) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.reversedKey);
                boolean booleanValue2 = bool2 != null ? bool2.booleanValue() : false;
                Boolean bool3 = (Boolean) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.orderedKey);
                // Ordered defaults to true and reversed to false when the entries are absent.
                boolean booleanValue3 = bool3 != null ? bool3.booleanValue() : true;
                Integer num5 = (Integer) BundleKt.getValueFor(persistableBundle, BundleKeySet.ListKeys.sizeKey);
                Size size;
                if (num5 != null) {
                    int intValue4 = num5.intValue();
                    try {
                        // An ordinal that is negative or past the last Size constant leaves size
                        // null instead of failing the read.
                        size = Size.values()[intValue4];
                    } catch (Exception unused) {
                        size = null;
                    }
                } else {
                    size = null;
                }
                node = new ReadOnlyList.Node(intValue2, intValue3, num4, booleanValue2, booleanValue, size, booleanValue3);
            } else {
                node = null;
            }
            ArrayList arrayList2 = new ArrayList<>(intValue);
            int i2 = 0;
            // With fill FULL, the first item that throws aborts the read with InvalidDataException
            // naming it "[i]". Any other fill, including null, logs the error at level 5, adds one
            // to i2 and continues.
            for (int i3 = 0; i3 < intValue; i3++) {
                try {
                    Store parseStore = BundleMapper2.parseStore(BundleKt.getNestedBundle(persistableBundle, i3), version2, this.logger);
                    if (parseStore != null) {
                        arrayList2.add(parseStore);
                    }
                } catch (Throwable th) {
                    if (fill == Fill.FULL) {
                        throw new InvalidDataException(version2, persistableBundle, "[" + i3 + "]", th);
                    }
                    i2++;
                    if (logger != null) {
                        logger.throwableAtLevel(5, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", persistableBundle, i3, th);
                    }
                }
            }
            if (node == null) {
                list = arrayList2.isEmpty() ? null : arrayList2;
            } else {
                // The node receives i2, the number of items whose parsing threw, not the number of
                // items kept.
                node.setCount(i2);
                list = new ReadOnlyList<>(arrayList2, node);
            }
            // A level-6 summary is emitted only when at least one item threw; it reports that
            // count with the node, or with the expected item count when there is no node.
            if (logger != null && i2 > 0 && logger.isEnabled(6)) {
                LogFailure logFailure = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s", i2, node == null ? Integer.valueOf(intValue) : node);
                if (logFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 6, logFailure);
                } else if (logFailure != null) {
                    logger.withTagLevel(logger.getTag(), 6, logFailure);
                }
            }
        }
        return list == null ? BundleMapper2.emptyList() : list;
    }

    /**
     * The client's session getter is called and its value discarded; the capabilities come from
     * ClientConnector.Companion rather than from this.client, and may be null.
     */
    public final Capabilities currentSession() {
        this.client.getSession();
        return ClientConnector.Companion.getCurrentCapabilities();
    }

    /**
     * Builds an RsaEncryptor from four required entries (card type name mapped to a CardType
     * constant, text, key id and key bytes) plus the session's sdkContext. It never returns null:
     * a null or empty bundle, no current session or context, a missing entry, or any exception
     * while building all end in InvalidDataException, and the last case carries the cause.
     */
    public final TypedItem readCard(PersistableBundle persistableBundle, Version2 version2) {
        RemoteServiceException remoteServiceException;
        RsaEncryptor rsaEncryptor;
        boolean z = true;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            z = false;
        }
        if (z) {
            throw new InvalidDataException(version2, persistableBundle, null, null);
        }
        try {
            Capabilities currentSession = currentSession();
            if (currentSession == null) {
                remoteServiceException = null;
            } else {
                remoteServiceException = currentSession.sdkContext;
            }
            // The key id may be stored as any Number; longValue() converts it.
            rsaEncryptor = remoteServiceException == null ? null : new RsaEncryptor(ConstantFactory.INSTANCE.getConstant(CardType.class, BundleKt.requireValue(persistableBundle, BundleKeySet.EncryptionKeys.typeKey, version2)), BundleKt.requireValue(persistableBundle, BundleKeySet.EncryptionKeys.textKey, version2), remoteServiceException, ((Number) BundleKt.requireValue(persistableBundle, BundleKeySet.EncryptionKeys.keyIdKey, version2)).longValue(), (byte[]) BundleKt.requireValue(persistableBundle, BundleKeySet.EncryptionKeys.keyBytesKey, version2));
        } catch (Throwable th) {
            throw new InvalidDataException(version2, persistableBundle, null, th);
        }
        if (rsaEncryptor != null) {
            return rsaEncryptor;
        }
        throw new InvalidDataException(version2, persistableBundle, null, null);
    }

    /**
     * A null obj is stored as Boolean.FALSE, so a reader of valueKey cannot tell null from false.
     */
    public final PersistableBundle writeObject(Object obj, PersistableBundle persistableBundle, Version2 version2) {
        if (obj == null) {
            obj = Boolean.FALSE;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.valueKey, obj);
        return persistableBundle2;
    }

    public final PersistableBundle writeFlag(Boolean bool, PersistableBundle persistableBundle, Version2 version2) {
        if (bool == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.enabledKey, bool);
        return persistableBundle2;
    }

    public final PersistableBundle writeCount(Integer num, PersistableBundle persistableBundle, Version2 version2) {
        if (num == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.countKey, num.intValue());
        return persistableBundle2;
    }

    /**
     * A null version writes nothing and returns null.
     */
    public final PersistableBundle writeContext(Version version, TaskResult<ResultCallback<?>> taskResult, PersistableBundle persistableBundle, Version2 version2) {
        if (version == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.majorKey, version.major);
        BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.minorKey, version.minor);
        // The task's ordinal is stored next to the version numbers, as PaymentBundleCodec.putTotals does.
        BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.ordinal, taskResult.ordinal);
        return persistableBundle2;
    }

    public final PersistableBundle writeStoreInfo(StoreReference<?> storeReference, PersistableBundle persistableBundle, Version2 version2) {
        if (storeReference == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        if (version2.compareTo(StatusCodes.getCodeTwenty()) >= 0) {
            // Newer versions send the id together with its type; a store is sent by its store id
            Pair of;
            if (storeReference.getType() == StoreIdType.STORE) {
                // A STORE reference is expected to hold a Merchant2; its id replaces the object
                // and the type becomes STORE_ID, and any other value type fails the cast here.
                of = TuplesKt.to(((Merchant2) storeReference.getValue()).getId(), StoreIdType.STORE_ID);
            } else {
                of = TuplesKt.to(storeReference.getValue(), storeReference.getType());
            }
            Object component1 = of.component1();
            StoreIdType storeIdType = (StoreIdType) of.component2();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.StoreKeys.storeIdKey, component1);
            // The type is written by enum name.
            BundleKt.putValueFor(persistableBundle, BundleKeySet.StoreKeys.storeTypeKey, storeIdType.name());
        } else {
            // Older versions have no type entry: each key gets the reference's value as a string
            // only when StoreReferences.valueIfType yields one for that type, and null otherwise.
            Object storeCode = StoreReferences.valueIfType(storeReference, StoreIdType.ACQUIRER_STORE_ID);
            BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.storeCodeKey, storeCode != null ? storeCode.toString() : null);
            Object storeId = StoreReferences.valueIfType(storeReference, StoreIdType.STORE_ID);
            BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.idKey, storeId != null ? storeId.toString() : null);
        }
        return persistableBundle2;
    }

    // Values go into the given bundle; the returned one only tells that something was written
    public final PersistableBundle writeToken(String str, PersistableBundle persistableBundle, Version2 version2) {
        if (str == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.tokenKey, str);
        return persistableBundle2;
    }

    /**
     * The card type is stored through toString; readCard later maps this entry back through
     * ConstantFactory.getConstant.
     */
    public final PersistableBundle writeType(CardType cardType, PersistableBundle persistableBundle, Version2 version2) {
        if (cardType == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.EncryptionKeys.typeKey, cardType.toString());
        return persistableBundle2;
    }

    /**
     * Unlike the other writers it has no null case, so login targets always add flagKey.
     */
    public final PersistableBundle writeBoolean(boolean z, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.CredentialKeys.flagKey, z);
        return persistableBundle2;
    }

    /**
     * Uses the shared valueKey, the same key that readStatus and the Nullable read look at.
     */
    public final PersistableBundle writeString(String str, PersistableBundle persistableBundle, Version2 version2) {
        if (str == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.valueKey, str);
        return persistableBundle2;
    }

    /**
     * Writes the merchant's fields as flat entries: the id as a string, the time zone by its ID,
     * and active as false unless the merchant is an active Flaggable. From the getCodeTwenty
     * version onward, the line items are nested as an indexed sub-bundle built by writeItem, with
     * paging data appended; older versions write the store code instead.
     */
    public final PersistableBundle writeMerchant(Merchant2 merchant2, PersistableBundle persistableBundle, Version2 version2) {
        if (merchant2 == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.idKey, String.valueOf(merchant2.getId()));
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.countryKey, merchant2.getCountryCode());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.nameKey, merchant2.getName());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.regionKey, merchant2.getRegion());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.channelKey, merchant2.getChannel());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.merchantIdKey, merchant2.getMerchantId());
        // The location must be non-null; only its alpha-2 code is stored.
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.locationKey, merchant2.getLocation().getAlpha2());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.addressKey, merchant2.getAddress());
        BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.currencyKey, merchant2.getCurrencyName());
        TypedKey<String> typedKey = BundleKeySet.MerchantKeys.timeZoneKey;
        TimeZone timeZone = merchant2.getTimeZone();
        BundleKt.putValueFor(persistableBundle, typedKey, timeZone != null ? timeZone.getID() : null);
        TypedKey<Boolean> typedKey2 = BundleKeySet.MerchantKeys.activeKey;
        Flaggable flaggable = merchant2 instanceof Flaggable ? (Flaggable) merchant2 : null;
        BundleKt.putValueFor(persistableBundle, typedKey2, flaggable != null && flaggable.isActive());
        if (version2.compareTo(StatusCodes.getCodeTwenty()) >= 0) {
            TypedKey<PersistableBundle> typedKey3 = BundleKeySet.MerchantKeys.itemsKey;
            Iterable iterable = merchant2.getItems();
            PersistableBundle persistableBundle3 = new PersistableBundle();
            int s = persistableBundle3.size();
            int i = 0;
            if (iterable != null) {
                // Each item is stored at its position index, which is how readItems fetches nested
                // bundles; the negative-index check stops the loop once the counter wraps past
                // Integer.MAX_VALUE.
                for (Object obj : iterable) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    BundleKt.putNestedBundle(persistableBundle3, i, writeItem$default(this, (LineItem) obj, null, 2, null));
                    i = i2;
                }
            }
            ReadOnlyList readOnlyList = iterable instanceof ReadOnlyList ? (ReadOnlyList) iterable : null;
            ReadOnlyList.Node size = readOnlyList == null ? null : readOnlyList.getNode();
            // "s" is written before toBundle adds paging entries to this bundle, so the count
            // covers only the nested items. readItems needs it whenever paging data is present. s
            // is always 0 here because the bundle was just created.
            if (size != null || s > 0) {
                BundleKt.putValueForKey(persistableBundle3, "s", persistableBundle3.size() - s);
            }
            // toBundle adds the paging data for the list's node into the same sub-bundle after the
            // items; the node is null when the items are not a ReadOnlyList.
            SnapshotKt.toBundle(size, version2, persistableBundle3);
            BundleKt.putValueFor(persistableBundle, typedKey3, persistableBundle3);
        } else {
            BundleKt.putValueFor(persistableBundle, BundleKeySet.MerchantKeys.storeCodeKey, merchant2.getCode());
        }
        return persistableBundle2;
    }

    /**
     * TaggedCredentials whose tag sequence is LegacyTags are rejected with a Failure before the
     * null check and before anything is written. Credentials that are not TaggedCredentials write
     * nothing but still return a non-null bundle.
     */
    public final PersistableBundle writeAccount(Credentials credentials, PersistableBundle persistableBundle, Version2 version2) {
        if ((credentials instanceof TaggedCredentials) && (((TaggedCredentials) credentials).getTagSequence() instanceof LegacyTags)) {
            throw Initializer.initialize(new Failure(null, null, null, null, 310, Integer.valueOf(40), 0, ConnectionMode.LOCAL, null, null, null, null, 3919, null), null, 1, null);
        }
        if (credentials == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = new PersistableBundle();
        if (credentials instanceof TaggedCredentials) {
            TypedKey<String> typedKey = BundleKeySet.CredentialKeys.secretKey;
            TaggedCredentials taggedCredentials = (TaggedCredentials) credentials;
            // Secret, tags and unlock token are passed through the SecureRandomKt copy helpers,
            // each with true as the second argument, and are not stored as the raw arrays.
            BundleKt.putValueFor(persistableBundle, typedKey, SecureRandomKt.copyRandomChars(taggedCredentials.getSecret(), true));
            BundleKt.putValueFor(persistableBundle, BundleKeySet.CredentialKeys.tagsKey, SecureRandomKt.copyRandomInts(taggedCredentials.getTagSequence().getTags(), true));
            TypedKey<String> typedKey2 = BundleKeySet.CredentialKeys.charsKey;
            char[] unlockToken = credentials.getUnlockToken();
            BundleKt.putValueFor(persistableBundle, typedKey2, unlockToken != null ? SecureRandomKt.copyRandomChars(unlockToken, true) : null);
            TypedKey<String> typedKey3 = BundleKeySet.EncryptionKeys.textKey;
            TagSequence tagSequence = taggedCredentials.getTagSequence();
            PasswordAid passwordAid = tagSequence instanceof PasswordAid ? (PasswordAid) tagSequence : null;
            // The password is written only when the tag sequence is a PasswordAid, and textKey
            // gets null otherwise; readCard reads its text from this same key.
            BundleKt.putValueFor(persistableBundle, typedKey3, passwordAid != null ? passwordAid.getPassword() : null);
        }
        return persistableBundle2;
    }

    /**
     * Unlike the other writers, this one writes into and returns the same bundle, creating one
     * when none is given; a null item returns null. Active is false unless the item is an active
     * ProcessorKey.
     */
    public final PersistableBundle writeItem(LineItem lineItem, PersistableBundle persistableBundle) {
        if (lineItem == null) {
            return null;
        }
        if (persistableBundle == null) {
            persistableBundle = new PersistableBundle();
        }
        Named named = lineItem.getTag();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.ProcessorKeys.nameKey, named != null ? named.getName() : null);
        BundleKt.putValueFor(persistableBundle, BundleKeySet.ProcessorKeys.valueKey, lineItem.getValue());
        TypedKey<Boolean> typedKey = BundleKeySet.ProcessorKeys.activeKey;
        ProcessorKey processorKey = lineItem instanceof ProcessorKey ? (ProcessorKey) lineItem : null;
        BundleKt.putValueFor(persistableBundle, typedKey, processorKey != null && processorKey.active);
        return persistableBundle;
    }
}
