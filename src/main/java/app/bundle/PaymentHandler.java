/*
 * Routes store, password and login callback requests through a RequestDispatcher. getRequestClass
 * and classOf map versions and instances to eleven callback classes, findRecord gives each class
 * its ParamSpec, and buildRequest packs type-specific values into a TaskResult. handleCallback
 * intercepts three reply versions: fetch-stores and store-by-id for StoreUpdate, and login-state
 * for LoginRequest. It passes each to tryDispatch with a local handler and leaves the rest to the
 * base class. The login path installs a KeyRewriteStep on the request and hands CallbackDispatcher
 * to dispatchCallback; the credentials it yields pass through rewriteKeyResult before the caller's
 * seven-argument callback sees them. The store-list path mirrors this with BatchRewriteStep and
 * BatchCallbackDispatcher around StoreUpdate.fetchStores.
 */
package app.bundle;

import android.os.Handler;
import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.Version;
import app.bridge.Version2;

import app.bundle2.BundleMapper2;
import app.bundle2.RequestSender;
import app.bundle2.StatusCodes;

import app.client.Listener;
import app.client.ChunkedListKt;
import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.FailureUtils;
import app.client.Transaction2;
import app.client.TransactionType;

import app.event.Credentials;
import app.event.TaggedCredentials;
import app.event.Merchant2;
import app.event.Parsers;
import app.event.PasswordAid;

import app.log.LogFailure;
import app.log.Logger;

import app.payment3.FlaggableDelegate;
import app.payment3.Store;

import app.prefs.keys.MetricCatalog;

import app.request.ActionFactory;
import app.request.TaskResult;
import app.request.CallbackRecord;
import app.request.ClassUtils;
import app.request.ConditionBuilder;
import app.request.CodeKey;
import app.request.AppSwitchErrorsKt;
import app.request.Failure;
import app.request.Handler2;
import app.request.HandlerDispatcher;
import app.request.ParamSpec;
import app.request.ParamSpec.Options;
import app.request.ParamSpec.Param;
import app.request.PendingRequest;
import app.request.QueueHelper;
import app.request.Request;
import app.request.RequestDispatcher;
import app.request.RequestFilter;
import app.request.RsaEncryptor;
import app.request.ThreadLabels;
import app.request.Client;
import app.request.RequestList;
import app.request.ErrorPredicate;

import app.util.EnabledKt;
import app.util.HandlerKt;
import app.util.SecureRandomKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import store.CallbackList;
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

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Dispatcher for ResultCallback requests. The per-type tables in getRequestClass, classOf,
 * buildRequest and findRecord cover the same eleven classes and must be kept in step when a type
 * is added.
 */
public final class PaymentHandler extends RequestDispatcher<ResultCallback<?>> implements CallbackList {
    /**
     * Set to 20 in the constructor and never changed afterwards. It is returned by
     * getMaxConcurrency and passed as the first ParamSpec argument for GetStore only.
     */
    public final int maxBatch;

    /**
     * Passes the request list to the base dispatcher before fixing maxBatch, so getMaxConcurrency
     * returns 20 for every instance.
     */
    public PaymentHandler(RequestList<ResultCallback<?>> context) {
        super(context);
        maxBatch = 20;
    }

    /**
     * Static entry point to rewriteKeyResult, so the static nested KeyRewriteAction can call it on
     * the handler it captured.
     */
    public static final Credentials rewriteKey(PaymentHandler paymentHandler, RsaEncryptor rsaEncryptor, Credentials credentials) {
        return paymentHandler.rewriteKeyResult(rsaEncryptor, credentials);
    }

    /**
     * Used as the version predicate of the fetch-stores condition in StoreUpdate's ParamSpec.
     * Returns null when obj is not a FlaggableDelegate, so no verdict is given for other objects.
     */
    public static final Boolean isBelowVersion(Object obj, Version2 version) {
        FlaggableDelegate flaggableDelegate = obj instanceof FlaggableDelegate ? (FlaggableDelegate) obj : null;
        if (flaggableDelegate != null) {
            // TRUE only when version orders strictly before StatusCodes.getCodeTwenty(); a version
            // equal to that code gives compareTo 0 and so FALSE.
            return Boolean.valueOf(version.compareTo(StatusCodes.getCodeTwenty()) < 0);
        }
        return null;
    }

    /**
     * Condition predicate for the same fetch-stores param. Gives FALSE only for a ReadOnlyList
     * whose delegate holds elements; a null obj fails the instanceof test and yields TRUE, as does
     * any non-list value.
     */
    public static final Boolean isUnlocked(Object obj, boolean z) {
        return Boolean.valueOf(!(obj instanceof ReadOnlyList) || ((ReadOnlyList) obj).delegate.isEmpty());
    }

    /**
     * Static entry point to dispatchWithCallback, called from LoginStateCallback once the
     * login-state pair has been split into state and encryptor.
     */
    public static final void performCallback(PaymentHandler paymentHandler, Request request, Envelope envelope, LoginRequest.LoginState loginState, RsaEncryptor rsaEncryptor, Param param, Function7 function7) {
        paymentHandler.dispatchWithCallback(request, envelope, loginState, rsaEncryptor, param, function7);
    }

    /**
     * Returns null for every request; no per-request description is produced here.
     */
    @Override
    public String describeRequest(Request request) {
        return null;
    }

    /**
     * Maps a reply or request version to its callback class by comparing it with the MetricCatalog
     * versions. It is the version-keyed counterpart of classOf, and a version that matches none of
     * them returns null.
     */
    @Override
    public Class<? extends ResultCallback<?>> getRequestClass(Version version) {
        MetricCatalog.Companion catalog = MetricCatalog.Companion;
        // Comparisons run top to bottom and the first equal version wins. If two catalog getters
        // ever returned equal versions, the class tested earlier would shadow the later one.
        return Intrinsics.areEqual(version, catalog.getStoreVersion()) ? GetStore.class
                : Intrinsics.areEqual(version, catalog.getStoreListVersion()) ? StoreListQuery.class
                : Intrinsics.areEqual(version, catalog.getStoreSearchVersion()) ? StoreSearch.class
                : Intrinsics.areEqual(version, catalog.getStoreIdListVersion()) ? StoreIdList.class
                : Intrinsics.areEqual(version, catalog.getPasswordVersion()) ? PasswordCredentials.class
                : Intrinsics.areEqual(version, catalog.getStoreFlagVersion()) ? StoreFlag.class
                : Intrinsics.areEqual(version, catalog.getLoginRequestVersion()) ? LoginRequest.class
                : Intrinsics.areEqual(version, catalog.getLoginFlagVersion()) ? LoginFlag.class
                : Intrinsics.areEqual(version, catalog.getStoreUpdateVersion()) ? StoreUpdate.class
                : Intrinsics.areEqual(version, catalog.getStoreQueryVersion()) ? StoreQuery.class
                : Intrinsics.areEqual(version, catalog.getStoreQueryAllVersion()) ? StoreQueryAll.class : null;
    }

    /**
     * Re-encrypts the tag part of TaggedCredentials with the given encryptor. Any other credential
     * type, and null, fails the instanceof test and is returned unchanged. KeyRewriteAction calls
     * this through rewriteKey on every login result before forwarding it.
     */
    public final Credentials rewriteKeyResult(RsaEncryptor rsaEncryptor, Credentials credentials) {
        if (credentials instanceof TaggedCredentials) {
            TaggedCredentials keyedEntry = (TaggedCredentials) credentials;
            // A PasswordAid tag sequence is not re-encrypted; only the other tag sequence kinds
            // take the rebuild path below.
            if (!(keyedEntry.getTagSequence() instanceof PasswordAid)) {
                // Builds new credentials from the original secret and unlock token, with the tag
                // ints replaced by rsaEncryptor.encryptInts(tags, false). The encryptor itself is
                // also handed to the factory.
                credentials = Parsers.createCredentials$default(keyedEntry.getSecret(), rsaEncryptor.encryptInts(keyedEntry.getTagSequence().getTags(), false), rsaEncryptor, false, keyedEntry.getUnlockToken(), 8, null);
            } else {
                // A mismatch between the aid's password and the encryptor's name is only logged at
                // level 5; it does not block the credentials from being returned.
                if (!Intrinsics.areEqual(((PasswordAid) keyedEntry.getTagSequence()).getPassword(), rsaEncryptor.getName())) {
                    getLogger().atLevel(5, "Different key name: %s != %s", ((PasswordAid) keyedEntry.getTagSequence()).getPassword(), rsaEncryptor.getName());
                }
                // The PasswordAid entry is returned as it came in, whether or not the names
                // matched.
                credentials = keyedEntry;
            }
        }
        return credentials;
    }

    /**
     * Turns a callback into a TaskResult carrying per-type arguments after the callback and the
     * index i. Returns null when RequestSplitter.resolve yields nothing or no ParamSpec exists for
     * the resolved callback, so callers must handle a null task.
     */
    @Override
    public TaskResult<ResultCallback<?>> buildRequest(ResultCallback<?> resultCallback, int i) {
        // All later type checks use the resolved callback, not the one passed in, so the resolver
        // decides which branch applies.
        ResultCallback<?> resultCallback2 = RequestSplitter.resolve(resultCallback, this);
        if (resultCallback2 == null) {
            return null;
        }
        // Without a ParamSpec the callback cannot be built. findRecord returns null for classes
        // outside its eleven-entry table, so such a callback ends here.
        ParamSpec params = getParams(resultCallback2);
        if (params == null) {
            return null;
        }
        // GetStore is the only type whose task carries three argument values; the other branches
        // carry at most two.
        if (resultCallback2 instanceof GetStore) {
            GetStore getStore = (GetStore) resultCallback2;
            StoreReference resolveStoreRef = StoreHelpers.resolveStoreRef(getStore);
            // Each slot is filled by StoreReferences.valueIfType for PARTNER_ID, ACQUIRER_STORE_ID
            // and STORE_ID, in that order. CacheTimeoutPolicy, registered on GetStore's ParamSpec,
            // later tests arguments[0] to [2] of the task for null.
            TaskResult callValidator = new TaskResult(resultCallback2, params, i, StoreReferences.valueIfType(resolveStoreRef, StoreIdType.PARTNER_ID), StoreReferences.valueIfType(resolveStoreRef, StoreIdType.ACQUIRER_STORE_ID), StoreReferences.valueIfType(resolveStoreRef, StoreIdType.STORE_ID), null, null, null, 448, null);
            // Deprecation keys 2 and 3 receive the same flag, which is true only when the GetStore
            // carries no store reference of its own.
            boolean z = getStore.getStoreReference() == null;
            callValidator.putDeprecation(2, z);
            callValidator.putDeprecation(3, z);
            return callValidator;
        } else if (resultCallback2 instanceof StoreListQuery) {
            // StoreListQuery is the only type besides GetStore with two argument values: its
            // description and its enabled flag.
            return new TaskResult(resultCallback2, params, i, ((StoreListQuery) resultCallback2).getDescription(), ((StoreListQuery) resultCallback2).getEnabled(), null, null, null, null, 480, null);
        } else {
            // From here on each type contributes one value: the credential type, the default flag
            // of a LoginRequest, or the enabled flag of a LoginFlag.
            if (resultCallback2 instanceof PasswordCredentials) {
                return new TaskResult(resultCallback2, params, i, ((PasswordCredentials) resultCallback2).getType(), null, null, null, null, null, 496, null);
            }
            if (resultCallback2 instanceof LoginRequest) {
                return new TaskResult(resultCallback2, params, i, Boolean.valueOf(((LoginRequest) resultCallback2).isDefault()), null, null, null, null, null, 496, null);
            }
            if (resultCallback2 instanceof LoginFlag) {
                return new TaskResult(resultCallback2, params, i, Boolean.valueOf(((LoginFlag) resultCallback2).isEnabled()), null, null, null, null, null, 496, null);
            }
            if (resultCallback2 instanceof StoreUpdate) {
                return new TaskResult(resultCallback2, params, i, ((StoreUpdate) resultCallback2).getDescription(), null, null, null, null, null, 496, null);
            }
            // StoreQuery passes its description and StoreFlag its details. Every other resolved
            // type, namely StoreSearch, StoreIdList and StoreQueryAll, falls to the last branch
            // and builds a task with no argument values.
            return resultCallback2 instanceof StoreQuery ? new TaskResult(resultCallback2, params, i, ((StoreQuery) resultCallback2).getDescription(), null, null, null, null, null, 496, null) : resultCallback2 instanceof StoreFlag ? new TaskResult(resultCallback2, params, i, ((StoreFlag) resultCallback2).getDetails(), null, null, null, null, null, 496, null) : new TaskResult(resultCallback2, params, i, null, null, null, null, null, null, 504, null);
        }
    }

    /**
     * Maps an instance to the registered class it belongs to, using instanceof in a fixed order. A
     * subclass reports its registered parent class, an object matching two types reports the first
     * one tested, and an unregistered type returns null.
     */
    @Override
    public Class<? extends ResultCallback<?>> classOf(ResultCallback<?> target) {
        if (target instanceof GetStore) {
            return GetStore.class;
        }
        if (target instanceof StoreListQuery) {
            return StoreListQuery.class;
        }
        if (target instanceof StoreSearch) {
            return StoreSearch.class;
        }
        if (target instanceof StoreIdList) {
            return StoreIdList.class;
        }
        if (target instanceof PasswordCredentials) {
            return PasswordCredentials.class;
        }
        if (target instanceof StoreFlag) {
            return StoreFlag.class;
        }
        if (target instanceof LoginRequest) {
            return LoginRequest.class;
        }
        if (target instanceof LoginFlag) {
            return LoginFlag.class;
        }
        if (target instanceof StoreUpdate) {
            return StoreUpdate.class;
        }
        if (target instanceof StoreQuery) {
            return StoreQuery.class;
        }
        if (target instanceof StoreQueryAll) {
            return StoreQueryAll.class;
        }
        return null;
    }

    /**
     * Starts the login dispatch once a login-state reply arrives. The key-rewrite step must be
     * installed first, because updateParent returns the PendingRequest that CallbackDispatcher
     * captures and later marks as sent.
     */
    public final void dispatchWithCallback(Request request, Envelope envelope, LoginRequest.LoginState loginState, RsaEncryptor rsaEncryptor, Param param, Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7) {
        // updateParent receives the step as a function of the current node. KeyRewriteStep returns
        // a fresh ResultNode whose action re-encrypts credentials before calling function7.
        PendingRequest pending = request.updateParent(new KeyRewriteStep(loginState, request, function7, this, rsaEncryptor, param));
        // The dispatcher closure does not submit the login itself here; dispatchCallback decides
        // when to run it.
        dispatchCallback(request, pending, new CallbackDispatcher(request, loginState, rsaEncryptor, pending, envelope));
    }

    /**
     * Store-list counterpart of dispatchWithCallback, reached from FetchStoresCallback. The step
     * builds a StoreLookupNode over the list, and BatchCallbackDispatcher later feeds the same
     * list and node to StoreUpdate.fetchStores.
     */
    public final void dispatchList(Request request, Envelope envelope, List<Store> list, Param param, Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7) {
        // The node returned here is the one BatchCallbackDispatcher marks as sent and passes to
        // fetchStores.
        StoreLookupNode storeLookupNode = request.updateParent(new BatchRewriteStep(request, list, function7, param));
        // Envelope and list are captured so the deferred BatchExecTask can use them after this
        // method returns.
        dispatchCallback(request, storeLookupNode, new BatchCallbackDispatcher(request, storeLookupNode, envelope, list));
    }

    /**
     * Returns the same credentials object it was given, after the overwriting. TaggedCredentials
     * also lose their secret chars and tag ints to random values.
     */
    public Credentials verifyCredentials(Credentials credentials) {
        // Overwrite the secret material before the object is released
        TaggedCredentials keyedEntry = credentials instanceof TaggedCredentials ? (TaggedCredentials) credentials : null;
        if (keyedEntry != null) {
            SecureRandomKt.fillRandomChars(keyedEntry.getSecret());
            SecureRandomKt.fillRandomInts(keyedEntry.getTagSequence().getTags());
        }
        // The unlock token is filled for every credential type, not only TaggedCredentials, so
        // credentials must not be null here.
        SecureRandomKt.fillRandomChars(credentials.getUnlockToken());
        Logger logger = this.logger;
        // Logging is skipped when no logger is set or level 4 is disabled, so the message entry is
        // never built in that case.
        if (logger != null && logger.isEnabled(4)) {
            LogFailure messageEntry = logger.messageEntry("Clobbered credentials: %s", credentials);
            // A LogFailure entry goes through withTagFailure, any other non-null entry through
            // withTagLevel, and a null entry is dropped.
            if (messageEntry instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), 4, messageEntry);
            } else if (messageEntry != null) {
                logger.withTagLevel(logger.getTag(), 4, messageEntry);
            }
        }
        // Callers receive the overwritten instance, not a copy, so its old secret values can no
        // longer be read through it.
        return credentials;
    }

    /**
     * Returns 20, the value the constructor stored in maxBatch.
     */
    @Override
    public int getMaxConcurrency() {
        return this.maxBatch;
    }

    /**
     * Returns the ParamSpec for one of the eleven callback classes, or null for any other class,
     * which also makes buildRequest return null. The long value after options is 35000 for the
     * four store-read types, PasswordCredentials and StoreFlag. It is 180000 for LoginRequest,
     * LoginFlag and StoreQueryAll, and 900000 for StoreUpdate and StoreQuery.
     */
    @Override
    public ParamSpec<ResultCallback<?>> findRecord(Class<? extends ResultCallback<?>> target, boolean updateVersion) {
        // GetStore is the only spec that uses the constructor form headed by maxBatch, an
        // ActionFactory and three parameter descriptors, and the only one with CacheTimeoutPolicy.
        if (Intrinsics.areEqual(target, GetStore.class)) {
            int i = this.maxBatch;
            Version2 codeEight = StatusCodes.getCodeEight();
            MetricCatalog.Companion catalog = MetricCatalog.Companion;
            // The action selector is built from code eight together with the store and
            // store-search versions, tying GetStore to both of those catalog entries.
            ActionFactory selectBy = ClassUtils.selectBy(codeEight, catalog.getStoreVersion(), catalog.getStoreSearchVersion());
            ConditionBuilder conditionBuilder = ConditionBuilder.INSTANCE;
            // GetStore's filter combines CONFIG by xor with the pair CONFIG_ADMIN or
            // CONFIG_ADMIN_REMOTE, unlike the plain or and wrap filters of the other types.
            RequestFilter filter = conditionBuilder.xorWith(TransactionType.CONFIG, conditionBuilder.or(TransactionType.CONFIG_ADMIN, TransactionType.CONFIG_ADMIN_REMOTE));
            Options options = Options.Builder.createDefault$default(Options.builder, true, false, 2, null);
            Param.ParamFactory companion = Param.factory;
            // Three descriptors: a range with bounds 1 and 128 tied to code twenty, a nullable one
            // with bounds 1 and 50 tied to code eight, and an optional one tied to code eight. The
            // range carries false where the other two carry true.
            Param range = Param.ParamFactory.ofRange$default(companion, true, 1, 128, null, null, StatusCodes.getCodeTwenty(), false, 88, null);
            Param nullable = Param.ParamFactory.ofNullable$default(companion, true, 1, 50, null, null, StatusCodes.getCodeEight(), true, 24, null);
            Param optional = Param.ParamFactory.ofOptional$default(companion, true, null, null, null, null, StatusCodes.getCodeEight(), true, 30, null);
            // CacheTimeoutPolicy is passed so the filter for each GetStore task can be adjusted
            // from its three store-identifier arguments.
            return new ParamSpec(i, target, updateVersion, null, selectBy, false, Boolean.TRUE, false, false, range, nullable, optional, null, null, null, options, 35000L, 0L, null, filter, CacheTimeoutPolicy.INSTANCE, null, null, 6713768, null);
        } else if (Intrinsics.areEqual(target, StoreListQuery.class)) {
            Version storeListVersion = MetricCatalog.Companion.getStoreListVersion();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.CONFIG_ADMIN, TransactionType.CONFIG_ADMIN_REMOTE);
            Options options = Options.builder.copy(true, true);
            Param.ParamFactory companion = Param.factory;
            // A range with bounds 1 and 50 and a nullable descriptor, both tied to code eight.
            Param range = Param.ParamFactory.ofRange$default(companion, true, 1, 50, null, null, StatusCodes.getCodeEight(), false, 88, null);
            Param nullable = Param.ParamFactory.ofNullable$default(companion, true, null, null, null, null, StatusCodes.getCodeEight(), false, 94, null);
            return new ParamSpec(target, updateVersion, storeListVersion, false, Boolean.TRUE, false, false, range, nullable, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941096, null);
        } else if (Intrinsics.areEqual(target, StoreSearch.class)) {
            Version storeSearchVersion = MetricCatalog.Companion.getStoreSearchVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CONFIG, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            return new ParamSpec(target, updateVersion, storeSearchVersion, false, Boolean.TRUE, false, false, null, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941480, null);
        } else if (Intrinsics.areEqual(target, StoreIdList.class)) {
            Version storeIdListVersion = MetricCatalog.Companion.getStoreIdListVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CONFIG, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, true, false, 2, null);
            return new ParamSpec(target, updateVersion, storeIdListVersion, false, Boolean.TRUE, false, false, null, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941480, null);
        } else if (Intrinsics.areEqual(target, PasswordCredentials.class)) {
            Version passwordVersion = MetricCatalog.Companion.getPasswordVersion();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.LOGIN, TransactionType.CONFIG);
            Options options = Options.Builder.createDefault$default(Options.builder, true, false, 2, null);
            // The only range here carries the single value 4 and no status code.
            Param range = Param.ParamFactory.ofRange$default(Param.factory, false, 4, null, null, null, null, false, 124, null);
            return new ParamSpec(target, updateVersion, passwordVersion, false, Boolean.FALSE, false, false, range, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941352, null);
        } else if (Intrinsics.areEqual(target, StoreFlag.class)) {
            Version storeFlagVersion = MetricCatalog.Companion.getStoreFlagVersion();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.LOGIN, TransactionType.CONFIG);
            Options options = Options.Builder.createDefault$default(Options.builder, true, false, 2, null);
            // StoreFlag's range has bounds 1 and 128, the same bounds as GetStore's first
            // descriptor, but no status code.
            Param range = Param.ParamFactory.ofRange$default(Param.factory, true, 1, 128, null, null, null, false, 120, null);
            return new ParamSpec(target, updateVersion, storeFlagVersion, false, Boolean.FALSE, false, false, range, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941352, null);
        } else if (Intrinsics.areEqual(target, LoginRequest.class)) {
            Pair[] pairs = new Pair[1];
            MetricCatalog.Companion catalog2 = MetricCatalog.Companion;
            Version loginRequestVersion = catalog2.getLoginRequestVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.LOGIN, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            Param.ParamFactory companion = Param.factory;
            Param range = Param.ParamFactory.ofRange$default(companion, false, null, null, null, null, null, false, 126, null);
            // The login-state version maps to a flag descriptor; the reply it accepts is unpacked
            // by LoginStateCallback as a state and encryptor pair.
            pairs[0] = TuplesKt.to(catalog2.getLoginStateVersion(), Param.ParamFactory.ofFlag$default(companion, false, false, null, null, null, null, 62, null));
            // ErrorReporter is passed with this spec only, and the Boolean slot is null here,
            // unlike the TRUE or FALSE of the store and password types.
            return new ParamSpec(target, updateVersion, loginRequestVersion, false, null, false, false, range, null, null, null, null, null, options, Long.valueOf(180000L), 0L, pairs, filter, null, ErrorReporter.INSTANCE, null, 1351520, null);
        } else if (Intrinsics.areEqual(target, LoginFlag.class)) {
            Version loginFlagVersion = MetricCatalog.Companion.getLoginFlagVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.LOGIN, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            Param range = Param.ParamFactory.ofRange$default(Param.factory, false, null, null, null, null, null, false, 126, null);
            return new ParamSpec(target, updateVersion, loginFlagVersion, false, null, false, false, range, null, null, null, null, null, options, Long.valueOf(180000L), 0L, null, filter, null, null, null, 1941344, null);
        } else if (Intrinsics.areEqual(target, StoreUpdate.class)) {
            Pair[] pairs = new Pair[2];
            MetricCatalog.Companion catalog3 = MetricCatalog.Companion;
            Version storeUpdateVersion = catalog3.getStoreUpdateVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CONFIG_ADMIN, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            Param.ParamFactory companion = Param.factory;
            Param range = Param.ParamFactory.ofRange$default(companion, true, 1, 50, null, null, StatusCodes.getCodeNine(), false, 88, null);
            // The fetch-stores condition uses isUnlocked as its Boolean predicate and
            // isBelowVersion as its version predicate.
            pairs[0] = TuplesKt.to(catalog3.getFetchStoresVersion(), Param.ParamFactory.ofCondition$default(companion, (ErrorPredicate<Boolean>) PaymentHandler::isUnlocked, false, false, null, null, (ErrorPredicate<Version2>) PaymentHandler::isBelowVersion, 30, null));
            // The store-by-id version gets a plain flag descriptor, the same kind LoginRequest
            // uses for its login state.
            pairs[1] = TuplesKt.to(catalog3.getStoreByIdVersion(), Param.ParamFactory.ofFlag$default(companion, false, false, null, null, null, null, 62, null));
            // StoreUpdate and StoreQuery share the largest long value, 900000, and a range with
            // bounds 1 and 50 tied to code nine.
            return new ParamSpec(target, updateVersion, storeUpdateVersion, false, Boolean.TRUE, false, false, range, null, null, null, null, null, options, Long.valueOf(900000L), 0L, pairs, filter, null, null, null, 1875808, null);
        } else if (Intrinsics.areEqual(target, StoreQuery.class)) {
            Version storeQueryVersion = MetricCatalog.Companion.getStoreQueryVersion();
            // StoreQuery accepts only CONFIG_ADMIN_REMOTE transactions, whereas StoreUpdate and
            // StoreQueryAll accept only CONFIG_ADMIN.
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CONFIG_ADMIN_REMOTE, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            Param range = Param.ParamFactory.ofRange$default(Param.factory, true, 1, 50, null, null, StatusCodes.getCodeNine(), false, 88, null);
            return new ParamSpec(target, updateVersion, storeQueryVersion, false, Boolean.TRUE, false, false, range, null, null, null, null, null, options, Long.valueOf(900000L), 0L, null, filter, null, null, null, 1941344, null);
        } else if (Intrinsics.areEqual(target, StoreQueryAll.class)) {
            Version storeQueryAllVersion = MetricCatalog.Companion.getStoreQueryAllVersion();
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CONFIG_ADMIN, false, 2, null);
            Options options = Options.Builder.createDefault$default(Options.builder, false, false, 2, null);
            // StoreQueryAll is the only spec whose sixth argument is true; it has no parameter
            // descriptors.
            return new ParamSpec(target, updateVersion, storeQueryAllVersion, false, Boolean.TRUE, true, false, null, null, null, null, null, null, options, Long.valueOf(180000L), 0L, null, filter, null, null, null, 1941448, null);
        } else {
            return null;
        }
    }

    /**
     * Intercepts three replies: fetch-stores and store-by-id when the target is a StoreUpdate, and
     * login-state when it is a LoginRequest. Any other target or version, or a false result from
     * tryDispatch, falls back to the base class. The value is passed on only when it has the type
     * the chosen handler expects; otherwise tryDispatch gets null.
     */
    @Override
    public Boolean handleCallback(Request request, Envelope envelope, Object value, Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> callback) {
        // The envelope id is the reply version; it alone decides which of the catalog branches
        // below applies.
        Version id = envelope.getId();
        Listener<?> listener = request.getAction().getTarget();
        boolean isStoreUpdate = listener instanceof StoreUpdate;
        Object argument = null;
        Function2 handler;
        int code;
        if (isStoreUpdate) {
            MetricCatalog.Companion catalog = MetricCatalog.Companion;
            if (Intrinsics.areEqual(id, catalog.getFetchStoresVersion())) {
                // A value that is not a List leaves argument null, yet tryDispatch is still called
                // with the fetch-stores handler.
                if (value instanceof List) {
                    argument = (List) value;
                }
                // The local class captures request, envelope and callback from this call and the
                // enclosing handler, so each reply gets its own handler bound to its own request.
                final class FetchStoresCallback extends Lambda implements Function2 {
                    public FetchStoresCallback() {
                        super(2);
                    }

                    public final void call(Param param, List<Store> list) {
                        PaymentHandler.this.dispatchList(request, envelope, list, param, callback);
                    }

                    @Override
                    public Object invoke(Object first, Object second) {
                        call((Param) first, (List) second);
                        return Unit.INSTANCE;
                    }
                }
                // Fetch-stores replies use code 220 and continue into dispatchList with the
                // received store list.
                handler = new FetchStoresCallback();
                code = 220;
            } else {
                // A StoreUpdate reply with any version other than fetch-stores or store-by-id is
                // left to the base class.
                if (!Intrinsics.areEqual(id, catalog.getStoreByIdVersion())) {
                    return super.handleCallback(request, envelope, value, callback);
                }
                if (value instanceof Store) {
                    argument = (Store) value;
                }
                // Store-by-id replies use code -221; the handler forwards 0 instead of the store
                // to the caller's callback.
                handler = new StoreByIdCallback(callback, request, envelope);
                code = -221;
            }
        } else {
            // Only a LoginRequest target with the login-state version is handled here; every other
            // combination goes straight to the base class.
            if (!(listener instanceof LoginRequest) || !Intrinsics.areEqual(id, MetricCatalog.Companion.getLoginStateVersion())) {
                return super.handleCallback(request, envelope, value, callback);
            }
            // A value that is not a Pair leaves argument null. LoginStateCallback expects the
            // pair's first item to be a LoginState and its second an RsaEncryptor.
            if (value instanceof Pair) {
                argument = (Pair) value;
            }
            final class LoginStateCallback extends Lambda implements Function2 {
                public LoginStateCallback() {
                    super(2);
                }

                /**
                 * Splits the pair and starts the login dispatch with state and encryptor. The
                 * encryptor later re-encrypts the credentials in KeyRewriteAction.
                 */
                public final void call(Param param, Pair<? extends LoginRequest.LoginState, RsaEncryptor> pair) {
                    LoginRequest.LoginState loginState = pair.component1();
                    RsaEncryptor rsaEncryptor = pair.component2();
                    PaymentHandler.performCallback(PaymentHandler.this, request, envelope, loginState, rsaEncryptor, param, callback);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    call((Param) first, (Pair) second);
                    return Unit.INSTANCE;
                }
            }
            handler = new LoginStateCallback();
            // Login-state replies use code 210.
            code = 210;
        }
        // TRUE means tryDispatch took the reply; otherwise the base class still gets a chance to
        // handle it.
        if (tryDispatch(request, id, argument, code, handler)) {
            return Boolean.TRUE;
        }
        return super.handleCallback(request, envelope, value, callback);
    }

    /**
     * Converts a failure into a Failure and, for a Request transaction whose underlying cause has
     * a listed remote code, replaces it with a new Failure carrying a local result code. Codes
     * from 2000 to 2999 are returned unchanged; 3000 and above continue through the checks below.
     */
    @Override
    public Failure createErrorResponse(Object source, Transaction2 transaction, Object payload, Integer requestId) {
        // Everything below works on the converted failure, and the base class also receives it
        // rather than the original source object.
        Failure failure = Failure.Companion.toFailure(source, transaction);
        int code = failure.getCode();
        // Example: a failure with code 2200 is returned as is; one with code 700 continues to the
        // cause lookup.
        if (2000 <= code && code < 3000) {
            return failure;
        }
        // Non-Request transactions skip the mapping and go straight to the base class.
        if (transaction instanceof Request) {
            ErrorInfo cause = FailureUtils.unwrapFailure(failure);
            Integer causeCode;
            if (cause != null) {
                causeCode = cause.getCode();
            } else {
                causeCode = null;
            }
            // Remote error codes with a local result code; any other code keeps the default handling
            Integer resultCode = null;
            // Remote cause codes map as follows: 10110 and 10501 to 2200, 10100 to 2000, 10200 to
            // 2100, and 10300 to 700. 10000 and 10500 map to 2300, 11450 to 2550, and 11400 to
            // 2500.
            if (causeCode != null) {
                switch (causeCode) {
                    case 10110:
                    case 10501:
                        resultCode = 2200;
                        break;
                    case 10100:
                        resultCode = 2000;
                        break;
                    case 10200:
                        resultCode = 2100;
                        break;
                    case 10300:
                        resultCode = 700;
                        break;
                    case 10000:
                    case 10500:
                        resultCode = 2300;
                        break;
                    // Code 320 maps only together with detailed code 230, giving 2400. Any other
                    // detailed code, or none, leaves resultCode null, so the failure goes to the
                    // base class.
                    case 320: {
                        Integer subCode = cause.getDetailedCode();
                        if (subCode != null && subCode.intValue() == 230) {
                            resultCode = 2400;
                        }
                        break;
                    }
                    case 11450:
                        resultCode = 2550;
                        break;
                    case 11400:
                        resultCode = 2500;
                        break;
                    default:
                        break;
                }
            }
            // A result code is set only when causeCode was non-null, which requires cause to be
            // non-null. The cause's message and error are therefore used whenever their getters
            // return values, with the outer failure's as fallback.
            if (resultCode != null) {
                CodeKey detail = AppSwitchErrorsKt.createConfig$default(resultCode, null, 2, null);
                // Both the new local code and the cause's own resolved code are kept in the
                // result.
                CodeKey causeDetail = cause != null ? BundleMapper2.resolveErrorCode$default(cause, null, 1, null) : null;
                Net net = ((Request) transaction).spec;
                String message;
                if (cause == null || (message = cause.getMessage()) == null) {
                    message = failure.message;
                }
                // The result is always marked REMOTE, since it only arises from a remote cause
                // code.
                ConnectionMode mode = ConnectionMode.REMOTE;
                Throwable origin;
                if (cause == null || (origin = cause.getError()) == null) {
                    origin = failure.getError();
                }
                // The request's spec and the requestId are carried over into the new Failure.
                Failure result = new Failure(null, net, null, requestId, detail, causeDetail, 0, mode, null, message, origin, false, null, 6469, null);
                // The payload is attached to the new failure's value field, so callers can still
                // reach it on the error path.
                result.value = payload;
                return result;
            }
        }
        // Every unmapped case ends here, with the converted failure.
        return super.createErrorResponse(failure, transaction, payload, requestId);
    }

    /**
     * Builds a new RequestSender on each call, pairing this dispatcher with a BundleMarshaller
     * made from the inherited config and logger.
     */
    @Override
    public RequestSender<ResultCallback<?>> createTarget() {
        return new RequestSender<>(this, new BundleMarshaller(config, logger));
    }

    /**
     * Singleton function passed only with LoginRequest's ParamSpec. It calls
     * Request.setParentDefault on the request it receives and returns Unit.
     */
    public static final class ErrorReporter extends Lambda implements Function1 {
        public static final ErrorReporter INSTANCE = new ErrorReporter();

        public ErrorReporter() {
            super(1);
        }

        /**
         * Passes null with the trailing arguments to setParentDefault on the given request.
         */
        public final void call(Request request) {
            Request.setParentDefault(request, null, 1, null);
        }

        @Override
        public Object invoke(Object obj) {
            call((Request) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Filter adjuster registered only on GetStore's ParamSpec. It returns
     * requestFilter.withOptions with a flag computed from the task's first three arguments.
     */
    public static final class CacheTimeoutPolicy extends Lambda<RequestFilter> implements Function2<TaskResult<ResultCallback<?>>, RequestFilter, RequestFilter> {
        public static final CacheTimeoutPolicy INSTANCE = new CacheTimeoutPolicy();

        public CacheTimeoutPolicy() {
            super(2);
        }

        @Override
        public final RequestFilter invoke(TaskResult<ResultCallback<?>> callValidator, RequestFilter requestFilter) {
            Object[] objArr = callValidator.arguments;
            // The flag is true only when all three store identifiers are null. Example: arguments
            // [null, null, "S1"] give false, and [null, null, null] give true.
            return RequestFilter.withOptions$default(requestFilter, objArr[0] == null && objArr[1] == null && objArr[2] == null, false, 2, null);
        }
    }

    /**
     * Final action of the login ResultNode. It rewrites the credentials through rewriteKey, then
     * calls the stored callback with the transaction, envelope, rewritten credentials, param, the
     * transaction's response POS data, the extra object and the flag.
     */
    public static final class KeyRewriteAction extends Lambda implements Function6 {
        /**
         * Caller's seven-argument callback; its Integer result is returned unchanged by call.
         */
        public final Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer> callback;
        public final PaymentHandler handler;
        public final RsaEncryptor encryptor;
        public final Param param;

        public KeyRewriteAction(Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7, PaymentHandler paymentHandler, RsaEncryptor rsaEncryptor, Param param) {
            super(6);
            this.callback = (Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer>) function7;
            this.handler = paymentHandler;
            this.encryptor = rsaEncryptor;
            this.param = param;
        }

        /**
         * Returns whatever the callback returns. The transaction must have a response, since its
         * POS data is read before the callback is invoked.
         */
        public final Integer call(PendingRequest<Credentials> pendingRequest, Transaction2 transaction, Envelope envelope, Credentials credentials, Object obj, boolean z) {
            return callback.invoke(transaction, envelope, PaymentHandler.rewriteKey(handler, encryptor, credentials), param, transaction.getResponse().getPosData(), obj, z);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
            // The sixth argument must be a non-null Boolean, since call takes a primitive boolean.
            return call((PendingRequest) obj, (Transaction2) obj2, (Envelope) obj3, (Credentials) obj4, obj5, (Boolean) obj6);
        }
    }

    /**
     * Node transform installed by dispatchWithCallback through updateParent. It captures
     * everything KeyRewriteAction needs plus the login state.
     */
    public static final class KeyRewriteStep extends Lambda<ResultNode> implements Function1<ResultNode, ResultNode> {
        public final LoginRequest.LoginState state;
        public final Request request;
        public final Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer> callback;
        public final PaymentHandler handler;
        public final RsaEncryptor encryptor;
        public final Param param;

        public KeyRewriteStep(LoginRequest.LoginState loginState, Request request, Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7, PaymentHandler paymentHandler, RsaEncryptor rsaEncryptor, Param param) {
            super(1);
            this.state = loginState;
            this.request = request;
            this.callback = (Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer>) function7;
            this.handler = paymentHandler;
            this.encryptor = rsaEncryptor;
            this.param = param;
        }

        /**
         * Always returns a new ResultNode for the request, so the previous node is replaced
         * whatever the login state.
         */
        @Override
        public final ResultNode invoke(ResultNode resultNode) {
            // The previous node is disposed with true only for INVALID_CREDENTIALS; for other
            // states it is replaced without being disposed, and a null node is skipped.
            if (state == LoginRequest.LoginState.INVALID_CREDENTIALS && resultNode != null) {
                resultNode.dispose(true);
            }
            return new ResultNode(request, new KeyRewriteAction(callback, handler, encryptor, param));
        }
    }

    /**
     * Deferred body of the login dispatch. It gets a call id, then either submits the login on the
     * current thread or wraps the same work in a CallbackExecTask run under a renamed thread.
     */
    public static final class CallbackDispatcher extends Lambda implements Function0 {
        public final Request request;
        public final LoginRequest.LoginState state;
        public final RsaEncryptor encryptor;
        /**
         * The pending request returned by updateParent; it is marked as sent with the envelope
         * right before the login is submitted.
         */
        public final PendingRequest<Credentials> pending;
        public final Envelope envelope;

        public CallbackDispatcher(Request request, LoginRequest.LoginState loginState, RsaEncryptor rsaEncryptor, PendingRequest<Credentials> pendingRequest, Envelope envelope) {
            super(0);
            this.request = request;
            this.state = loginState;
            this.encryptor = rsaEncryptor;
            this.pending = pendingRequest;
            this.envelope = envelope;
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        /**
         * Inline submission only happens when the current handler is a Handler2 that reports it is
         * not running. Any other handler, or none, takes the renamed-thread path.
         */
        public final void call() {
            // The request's action target must be a LoginRequest, since the cast runs before
            // anything else.
            LoginRequest loginRequest = (LoginRequest) request.getAction().getTarget();
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Request target = request;
            LoginRequest.LoginState loginState = state;
            RsaEncryptor rsaEncryptor = encryptor;
            PendingRequest<Credentials> pendingRequest = pending;
            Envelope targetEnvelope = envelope;
            if (target != null) {
                // A null call id aborts the dispatch with an IllegalStateException, with the
                // dispatcher scope attached, before any state is touched.
                Integer callId = HandlerDispatcher.storeTokens(dispatcher, dispatcher.getTokenLow(), null);
                if (callId == null) {
                    Client trace = HandlerDispatcher.INSTANCE.getScope();
                    throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!callback", null), trace);
                }
                int intValue = callId;
                String label = ThreadLabels.INSTANCE.formatLabel(callId, true);
                Handler currentHandler = dispatcher.getCurrentHandler();
                // otherThread records whether the current handler failed the thread check. It is
                // copied into the CallbackRecord and adds "!" to the thread name on the deferred
                // path.
                boolean otherThread = !HandlerDispatcher.checkHandlerThread(dispatcher, currentHandler);
                Handler2 handler2;
                // Only a Handler2 supplies run state, response statistics and a thread name. Any
                // other handler is treated like none.
                if (currentHandler instanceof Handler2) {
                    handler2 = (Handler2) currentHandler;
                } else {
                    handler2 = null;
                }
                if (handler2 != null && !handler2.isRunning()) {
                    // The flag comes from EnabledKt.isEnabledOr with false as default. A true flag
                    // stops the dispatch for every call id except 110, and then only a level 5 log
                    // is written.
                    boolean disposed = EnabledKt.isEnabledOr(target, false);
                    if (disposed && intValue != 110) {
                        Logger logger = HandlerDispatcher.getLogger(dispatcher);
                        if (logger != null && logger.isEnabled(5)) {
                            String text = target.toString();
                            String id = target.getId();
                            String message = "!dispatch: " + label + " ~ " + (id == null ? text : id);
                            Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
                            LogFailure entry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), trace), "Cannot dispatch, disposed: %s ~ %s", label, text);
                            if (entry instanceof LogFailure) {
                                logger.withTagFailure(logger.getTag(), 5, entry);
                            } else if (entry != null) {
                                logger.withTagLevel(logger.getTag(), 5, entry);
                            }
                        }
                    } else {
                        // The call id is added to the request's pending ids before submitting. The
                        // finally block removes it again through the queue returned by
                        // QueueHelper.enqueue.
                        ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                        if (deque != null) {
                            deque.add(callId);
                        }
                        // The start time is taken before submit so the CallbackRecord covers the
                        // submit call.
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            // markSent is evaluated first and its result is the fourth argument to
                            // submit. If markSent throws, submit is not called but the failure is
                            // still recorded.
                            loginRequest.submit(target, loginState, rsaEncryptor, pendingRequest.markSent(targetEnvelope));
                        } catch (Throwable th) {
                            HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(th, Boolean.FALSE));
                        } finally {
                            HandlerDispatcher finishing = HandlerDispatcher.INSTANCE;
                            Pair<Throwable, Boolean> takeExceptionHandler = finishing.takeExceptionHandler();
                            Throwable component1 = takeExceptionHandler.component1();
                            boolean booleanValue = takeExceptionHandler.component2().booleanValue();
                            boolean isTracing = HandlerDispatcher.isTracing(finishing);
                            // The record is labelled "exec" and holds the call id, start time,
                            // tracing state, thread flag, the isEnabledOr flag and any stored
                            // throwable.
                            CallbackRecord callbackRecord = new CallbackRecord(intValue, currentTimeMillis, "exec", Boolean.valueOf(isTracing), otherThread, disposed, component1);
                            QueueHelper.enqueue(target, callbackRecord).remove(callId);
                            if (handler2 != null) {
                                handler2.getRespStats().record(callbackRecord);
                            }
                            // The stored throwable and its Boolean go to reportDispatchError,
                            // which decides what happens to a failed submit.
                            HandlerDispatcher.reportDispatchError(finishing, intValue, component1, booleanValue);
                        }
                    }
                } else {
                    // Thread tag is "<call id>-<request id>". Example: call id 42 and request id
                    // "r1" give "42-r1"; a null id yields "42-null" through string concatenation.
                    String threadTag = intValue + "-" + target.getId();
                    String name;
                    // A missing Handler2, or one without a name, falls back to the fixed default
                    // thread name.
                    if (handler2 == null || (name = handler2.getName()) == null) {
                        name = "examplepay-thread";
                    }
                    // The same Request is passed as target, request and login target.
                    // CallbackExecTask repeats the inline steps once withRenamedThread runs it
                    // under the new name.
                    HandlerKt.withRenamedThread$default(threadTag, name + (otherThread ? "!" : ""), false,
                            new CallbackExecTask(target, intValue, target, otherThread, handler2, label, loginRequest, target, loginState, rsaEncryptor, pendingRequest, targetEnvelope), 4, null);
                }
            }
        }
    }

    /**
     * Deferred copy of CallbackDispatcher's inline branch, run inside withRenamedThread. Unlike
     * the inline branch, it checks request for null before touching pending ids and the queue.
     */
    public static final class CallbackExecTask extends Lambda implements Function0 {
        /**
         * The object whose isEnabledOr flag is checked and whose text appears in the log when
         * dispatch is refused.
         */
        public final Object target;
        public final int callId;
        public final Request request;
        public final boolean otherThread;
        public final Handler2 handler;
        public final String label;
        public final LoginRequest loginRequest;
        /**
         * The Request handed to LoginRequest.submit; CallbackDispatcher passes the same object
         * here as for target and request.
         */
        public final Request loginTarget;
        public final LoginRequest.LoginState state;
        public final RsaEncryptor encryptor;
        public final PendingRequest<Credentials> pending;
        public final Envelope envelope;

        public CallbackExecTask(Object target, int callId, Request request, boolean otherThread, Handler2 handler, String label, LoginRequest loginRequest, Request loginTarget, LoginRequest.LoginState loginState, RsaEncryptor rsaEncryptor, PendingRequest<Credentials> pendingRequest, Envelope envelope) {
            super(0);
            this.target = target;
            this.callId = callId;
            this.request = request;
            this.otherThread = otherThread;
            this.handler = handler;
            this.label = label;
            this.loginRequest = loginRequest;
            this.loginTarget = loginTarget;
            this.state = loginState;
            this.encryptor = rsaEncryptor;
            this.pending = pendingRequest;
            this.envelope = envelope;
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        /**
         * The isEnabledOr flag is read when the task runs, not when it was created, so the request
         * state may have changed between the two.
         */
        public final void call() {
            // Same gate as the inline path: a true flag skips submission for every call id but
            // 110.
            boolean disposed = EnabledKt.isEnabledOr(target, false);
            if (disposed && callId != 110) {
                HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
                Logger logger = HandlerDispatcher.getLogger(dispatcher);
                if (logger != null && logger.isEnabled(5)) {
                    String text = target.toString();
                    String id;
                    // The log falls back to the target's text when the request or its id is null.
                    if (request == null || (id = request.getId()) == null) {
                        id = text;
                    }
                    String message = "!dispatch: " + label + " ~ " + id;
                    Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
                    LogFailure entry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), trace), "Cannot dispatch, disposed: %s ~ %s", label, text);
                    if (entry instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 5, entry);
                    } else if (entry != null) {
                        logger.withTagLevel(logger.getTag(), 5, entry);
                    }
                }
            } else {
                // With a null request the call id is neither added to nor removed from any pending
                // queue, but submit still runs.
                if (request != null) {
                    ConcurrentLinkedDeque<Integer> deque = request.getPendingIds();
                    if (deque != null) {
                        deque.add(callId);
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // markSent runs before submit here too; a throw from either is stored, not
                    // propagated from this try.
                    loginRequest.submit(loginTarget, state, encryptor, pending.markSent(envelope));
                } catch (Throwable th) {
                    HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(th, Boolean.FALSE));
                } finally {
                    HandlerDispatcher finishing = HandlerDispatcher.INSTANCE;
                    Pair<Throwable, Boolean> takeExceptionHandler = finishing.takeExceptionHandler();
                    Throwable component1 = takeExceptionHandler.component1();
                    boolean booleanValue = takeExceptionHandler.component2().booleanValue();
                    boolean isTracing = HandlerDispatcher.isTracing(finishing);
                    CallbackRecord callbackRecord = new CallbackRecord(callId, currentTimeMillis, "exec", Boolean.valueOf(isTracing), otherThread, disposed, component1);
                    // The queue update is skipped for a null request, matching the skipped add
                    // above.
                    if (request != null) {
                        QueueHelper.enqueue(request, callbackRecord).remove(Integer.valueOf(callId));
                    }
                    if (handler != null) {
                        handler.getRespStats().record(callbackRecord);
                    }
                    HandlerDispatcher.reportDispatchError(finishing, callId, component1, booleanValue);
                }
            }
        }
    }

    /**
     * Store-by-id reply handler. It invokes the caller's callback with the request as transaction,
     * the value 0, the request response's POS data, null and FALSE, and discards the Integer
     * result.
     */
    public static final class StoreByIdCallback extends Lambda implements Function2 {
        public final Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer> callback;
        public final Request request;
        public final Envelope envelope;

        public StoreByIdCallback(Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7, Request request, Envelope envelope) {
            super(2);
            this.callback = (Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer>) function7;
            this.request = request;
            this.envelope = envelope;
        }

        /**
         * The request must have a response, since its POS data is read before the callback is
         * invoked.
         */
        public final void call(Param param, Store store) {
            callback.invoke(request, envelope, 0, param, request.getResponse().getPosData(), null, Boolean.FALSE);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            call((Param) obj, (Store) obj2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Final action of the store-lookup node. It forwards the net value when one is present and the
     * merchant otherwise, together with the transaction's POS data.
     */
    public static final class BatchRewriteAction extends Lambda implements Function7 {
        public final Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer> callback;
        public final Param param;

        public BatchRewriteAction(Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7, Param param) {
            super(7);
            this.callback = (Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer>) function7;
            this.param = param;
        }

        public final Integer call(PendingRequest<Merchant2> pendingRequest, Transaction2 transaction, Envelope envelope, Merchant2 merchant2, Net net, Object obj, boolean z) {
            // Example: a non-null net is passed even when merchant2 is also set; with net null,
            // merchant2 is passed, which may itself be null.
            return callback.invoke(transaction, envelope, net != null ? net : merchant2, param, transaction.getResponse().getPosData(), obj, z);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
            // The seventh argument must be a non-null Boolean, since call takes a primitive
            // boolean.
            return call((PendingRequest) obj, (Transaction2) obj2, (Envelope) obj3, (Merchant2) obj4, (Net) obj5, obj6, (Boolean) obj7);
        }
    }

    /**
     * Node transform installed by dispatchList. Each invocation returns a new StoreLookupNode over
     * a cursor for the captured store list, with a BatchRewriteAction as its action.
     */
    public static final class BatchRewriteStep extends Lambda<StoreLookupNode> implements Function1<StoreLookupNode, StoreLookupNode> {
        public final Request request;
        public final List<Store> stores;
        public final Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer> callback;
        public final Param param;

        public BatchRewriteStep(Request request, List<Store> list, Function7<? super Transaction2, ? super Envelope, Object, ? super Param, ? super PersistableBundle, Object, ? super Boolean, Integer> function7, Param param) {
            super(1);
            this.request = request;
            this.stores = list;
            this.callback = (Function7<Transaction2, Envelope, Object, Param, PersistableBundle, Object, Boolean, Integer>) function7;
            this.param = param;
        }

        @Override
        public final StoreLookupNode invoke(StoreLookupNode storeLookupNode) {
            // Unlike KeyRewriteStep, the previous node is never disposed; it is simply replaced.
            return new StoreLookupNode(request, ChunkedListKt.getCursorOf(stores), new BatchRewriteAction(callback, param));
        }
    }

    /**
     * Deferred body of the store-list dispatch. It follows the same call-id, gating, recording and
     * renamed-thread flow as CallbackDispatcher, but marks the lookup node as sent and calls
     * StoreUpdate.fetchStores.
     */
    public static final class BatchCallbackDispatcher extends Lambda implements Function0 {
        public final Request request;
        public final StoreLookupNode node;
        public final Envelope envelope;
        public final List<Store> stores;

        public BatchCallbackDispatcher(Request request, StoreLookupNode storeLookupNode, Envelope envelope, List<Store> list) {
            super(0);
            this.request = request;
            this.node = storeLookupNode;
            this.envelope = envelope;
            this.stores = list;
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        public final void call() {
            // The request's action target must be a StoreUpdate, since the cast runs first.
            StoreUpdate storeUpdate = (StoreUpdate) request.getAction().getTarget();
            HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
            Request target = request;
            StoreLookupNode lookupNode = node;
            Envelope targetEnvelope = envelope;
            List<Store> storeList = stores;
            if (target != null) {
                // As in the login path, a null call id aborts with an IllegalStateException before
                // anything is queued.
                Integer callId = HandlerDispatcher.storeTokens(dispatcher, dispatcher.getTokenLow(), null);
                if (callId == null) {
                    Client trace = HandlerDispatcher.INSTANCE.getScope();
                    throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!callback", null), trace);
                }
                int intValue = callId;
                String label = ThreadLabels.INSTANCE.formatLabel(callId, true);
                Handler currentHandler = dispatcher.getCurrentHandler();
                boolean otherThread = !HandlerDispatcher.checkHandlerThread(dispatcher, currentHandler);
                Handler2 handler2;
                if (currentHandler instanceof Handler2) {
                    handler2 = (Handler2) currentHandler;
                } else {
                    handler2 = null;
                }
                // Inline execution only for a Handler2 that is not running; otherwise the work
                // goes to BatchExecTask under a renamed thread.
                if (handler2 != null && !handler2.isRunning()) {
                    boolean disposed = EnabledKt.isEnabledOr(target, false);
                    // A true isEnabledOr flag skips fetchStores for every call id except 110 and
                    // only logs at level 5.
                    if (disposed && intValue != 110) {
                        Logger logger = HandlerDispatcher.getLogger(dispatcher);
                        if (logger != null && logger.isEnabled(5)) {
                            String text = target.toString();
                            String id = target.getId();
                            String message = "!dispatch: " + label + " ~ " + (id == null ? text : id);
                            Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
                            LogFailure entry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), trace), "Cannot dispatch, disposed: %s ~ %s", label, text);
                            if (entry instanceof LogFailure) {
                                logger.withTagFailure(logger.getTag(), 5, entry);
                            } else if (entry != null) {
                                logger.withTagLevel(logger.getTag(), 5, entry);
                            }
                        }
                    } else {
                        // The call id is queued before fetchStores and removed in the finally
                        // block, so it stays pending only while the fetch is in progress.
                        ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                        if (deque != null) {
                            deque.add(callId);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            // The node is marked as sent before the fetch starts. If markSent
                            // throws, fetchStores is skipped and the throwable is recorded.
                            lookupNode.markSent(targetEnvelope);
                            // Receives the same list that BatchRewriteStep wrapped in a cursor,
                            // and the node built by that step.
                            storeUpdate.fetchStores(target, storeList, lookupNode);
                        } catch (Throwable th) {
                            HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(th, Boolean.FALSE));
                        } finally {
                            HandlerDispatcher finishing = HandlerDispatcher.INSTANCE;
                            Pair<Throwable, Boolean> takeExceptionHandler = finishing.takeExceptionHandler();
                            Throwable component1 = takeExceptionHandler.component1();
                            boolean booleanValue = takeExceptionHandler.component2().booleanValue();
                            boolean isTracing = HandlerDispatcher.isTracing(finishing);
                            CallbackRecord callbackRecord = new CallbackRecord(intValue, currentTimeMillis, "exec", Boolean.valueOf(isTracing), otherThread, disposed, component1);
                            // The CallbackRecord is enqueued on the request and the call id
                            // removed, whether the fetch succeeded or failed.
                            QueueHelper.enqueue(target, callbackRecord).remove(callId);
                            if (handler2 != null) {
                                handler2.getRespStats().record(callbackRecord);
                            }
                            HandlerDispatcher.reportDispatchError(finishing, intValue, component1, booleanValue);
                        }
                    }
                } else {
                    // Same tag format as the login path, for example "7-r2" for call id 7 and
                    // request id "r2".
                    String threadTag = intValue + "-" + target.getId();
                    String name;
                    if (handler2 == null || (name = handler2.getName()) == null) {
                        name = "examplepay-thread";
                    }
                    // target, request and updateTarget all receive the same Request object.
                    HandlerKt.withRenamedThread$default(threadTag, name + (otherThread ? "!" : ""), false,
                            new BatchExecTask(target, intValue, target, otherThread, handler2, label, lookupNode, targetEnvelope, storeUpdate, target, storeList), 4, null);
                }
            }
        }
    }

    /**
     * Deferred copy of BatchCallbackDispatcher's inline branch, run inside withRenamedThread, with
     * null checks on request around the pending-id queue.
     */
    public static final class BatchExecTask extends Lambda implements Function0 {
        public final Object target;
        public final int callId;
        public final Request request;
        public final boolean otherThread;
        public final Handler2 handler;
        public final String label;
        public final StoreLookupNode node;
        public final Envelope envelope;
        public final StoreUpdate storeUpdate;
        public final Request updateTarget;
        /**
         * The same store list captured by BatchCallbackDispatcher and passed unchanged to
         * fetchStores.
         */
        public final List stores;

        public BatchExecTask(Object target, int callId, Request request, boolean otherThread, Handler2 handler, String label, StoreLookupNode storeLookupNode, Envelope envelope, StoreUpdate storeUpdate, Request updateTarget, List list) {
            super(0);
            this.target = target;
            this.callId = callId;
            this.request = request;
            this.otherThread = otherThread;
            this.handler = handler;
            this.label = label;
            this.node = storeLookupNode;
            this.envelope = envelope;
            this.storeUpdate = storeUpdate;
            this.updateTarget = updateTarget;
            this.stores = list;
        }

        @Override
        public Object invoke() {
            call();
            return Unit.INSTANCE;
        }

        /**
         * The flag is read when the task runs, so a request whose isEnabledOr result changed since
         * scheduling is refused here, except for call id 110.
         */
        public final void call() {
            boolean disposed = EnabledKt.isEnabledOr(target, false);
            if (disposed && callId != 110) {
                HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
                Logger logger = HandlerDispatcher.getLogger(dispatcher);
                if (logger != null && logger.isEnabled(5)) {
                    String text = target.toString();
                    String id;
                    if (request == null || (id = request.getId()) == null) {
                        id = text;
                    }
                    String message = "!dispatch: " + label + " ~ " + id;
                    Client trace = HandlerDispatcher.getDispatchScope(dispatcher);
                    LogFailure entry = logger.throwableEntry((IllegalStateException) AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), trace), "Cannot dispatch, disposed: %s ~ %s", label, text);
                    if (entry instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 5, entry);
                    } else if (entry != null) {
                        logger.withTagLevel(logger.getTag(), 5, entry);
                    }
                }
            } else {
                // A null request skips the pending-id bookkeeping, but the fetch itself still
                // runs.
                if (request != null) {
                    ConcurrentLinkedDeque<Integer> deque = request.getPendingIds();
                    if (deque != null) {
                        deque.add(callId);
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // markSent precedes fetchStores, as on the inline path.
                    node.markSent(envelope);
                    // updateTarget, stores and node are the values captured when the task was
                    // built.
                    storeUpdate.fetchStores(updateTarget, stores, node);
                } catch (Throwable th) {
                    HandlerDispatcher.assignExceptionHandler(HandlerDispatcher.INSTANCE, TuplesKt.to(th, Boolean.FALSE));
                } finally {
                    HandlerDispatcher finishing = HandlerDispatcher.INSTANCE;
                    Pair<Throwable, Boolean> takeExceptionHandler = finishing.takeExceptionHandler();
                    Throwable component1 = takeExceptionHandler.component1();
                    boolean booleanValue = takeExceptionHandler.component2().booleanValue();
                    boolean isTracing = HandlerDispatcher.isTracing(finishing);
                    CallbackRecord callbackRecord = new CallbackRecord(callId, currentTimeMillis, "exec", Boolean.valueOf(isTracing), otherThread, disposed, component1);
                    // The queue update mirrors the guarded add above and is skipped for a null
                    // request.
                    if (request != null) {
                        QueueHelper.enqueue(request, callbackRecord).remove(Integer.valueOf(callId));
                    }
                    if (handler != null) {
                        handler.getRespStats().record(callbackRecord);
                    }
                    // The stored throwable, if any, reaches reportDispatchError only after
                    // statistics have been recorded.
                    HandlerDispatcher.reportDispatchError(finishing, callId, component1, booleanValue);
                }
            }
        }
    }
}
