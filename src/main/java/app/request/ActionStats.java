package app.request;

import app.bridge.BundleKt;
import app.bridge.Net;
import app.bridge.Version;
import app.bridge.Version2;
import app.client.Callable;
import app.client.ChainedHandler;
import app.client.FinishHandler;
import app.client.Listener;
import app.client.RenderUtils;
import app.client.ResponseHandler;
import app.client.ResultFormats;
import app.client.ResultHandler;
import app.client.StartHandler;
import app.client.ValueHandler;
import app.log.ContextProvider;
import app.log.LogRecord;
import app.log.LoggerConfig;
import app.util.BitPackingKt;
import app.util.ObjectDescriptionsKt;

import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Snapshot of one call taken at construction: sdk version, platform name, action type, operation
 * and several binary flag strings for logs and reports. Equality uses net and action only.
 */
public final class ActionStats implements Reportable, ContextProvider {
    public static final Companion COMPANION = new Companion();
    public final app.util.Version version;
    public final String environment;
    public final Class<? extends Listener<?>> action;
    public final int operation;
    public final Net net;
    public final Version type;
    public final Version2 protocol;
    public final String argsUsage;
    public final String argsDeprecated;
    public final String internal;
    public final Class<? extends Listener<?>> implType;
    public final String implInstance;
    public final String requestHandlerCallbacks;
    public final String processingCallbacks;
    public final Lazy stats;

    /**
     * Supplies the four-entry map that getStats returns and buildContext passes on as log context.
     */
    public static final class StatsMapSupplier extends Lambda<Map<String, ? extends Object>> implements Function0<Map<String, ? extends Object>> {
        public final ActionStats actionStats;

        public StatsMapSupplier(ActionStats actionStats) {
            super(0);
            this.actionStats = actionStats;
        }

        @Override
        public final Map<String, Object> invoke() {
            // The request id entry comes from the state name of net, not from getRequestId, which
            // buildFields uses instead.
            return MapsKt.mapOf(TuplesKt.to("action-stats-request-id", BundleKt.getStateName(this.actionStats.getNet())), TuplesKt.to("action-stats-type", this.actionStats.getType()), TuplesKt.to("action-stats-operation", this.actionStats.getOperation()), TuplesKt.to("action-stats-args", this.actionStats.getArgsUsage()));
        }
    }

    /**
     * Takes the client from the request's route, plus the request's action and net.
     */
    public ActionStats(Request request) {
        this(request.getRoute().getClient(), request.getAction(), request.getRequestTarget());
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean supportedOnly, Integer level) {
        return COMPANION.buildFields(builder, this, supportedOnly, level);
    }

    public final Map<String, Object> getStats() {
        return (Map) this.stats.getValue();
    }

    @Override
    public Map<String, Object> buildContext(LoggerConfig loggerConfig, LogRecord logRecord) {
        return getStats();
    }

    /**
     * Each mask field below starts as a boolean array, packed into an int by packBits and written
     * in binary. It is kept only when the check on it passes; otherwise the field is null.
     */
    public ActionStats(Client client, TaskResult<?> callValidator, Net net) {
        this.net = net;
        this.version = client.getSession().getSdk().getVersion();
        this.environment = DeviceInfoUtils.platformName(client.getOptions().getCredentials().getFramework());
        this.action = callValidator.getSpec().getType();
        this.operation = callValidator.getOrdinal();
        this.type = callValidator.getMessageId();
        this.protocol = callValidator.getProtocol();
        this.argsUsage = callValidator.getPresenceMask();
        String typeMask = callValidator.getTypeMask();
        String emptyPrefix = "";
        this.argsDeprecated = StringsKt.contains(typeMask, '1', false) ? typeMask : null;
        // The first flag is always false, so only the strict setting can change this mask.
        boolean[] internalFlags = {false, callValidator.isStrict()};
        String internalMask = emptyPrefix + StringsKt.padStart(Integer.toBinaryString(BitPackingKt.packBits(Arrays.copyOf(internalFlags, internalFlags.length))), 2, '0');
        this.internal = StringsKt.contains(internalMask, '1', false) ? internalMask : null;
        this.implType = (Class<? extends Listener<?>>) callValidator.getTarget().getClass();
        // Starts null and stays null if anything in the try throws, so a failing toString on the
        // target only drops this field.
        String instanceDescription = null;
        try {
            // Uses identityHashCode, so the value does not depend on any hashCode override in the
            // target.
            int identityHashCode = System.identityHashCode(callValidator.getTarget());
            String hashText = Integer.toString(identityHashCode, CharsKt.checkRadix(16));
            String hashSuffix = "@" + hashText;
            instanceDescription = StringsKt.replace(StringsKt.substringAfter(callValidator.getTarget().toString(), getImplType().getName(), callValidator.getTarget().toString()), hashSuffix, "", false);
            // Depending on a check against the decimal identity hash, '#' and that decimal hash
            // are appended to the description.
            if (!StringsKt.contains(instanceDescription, String.valueOf(identityHashCode), false)) {
                instanceDescription = instanceDescription + "#" + identityHashCode;
            }
        } catch (Throwable ignored) {
            instanceDescription = null;
        }
        this.implInstance = instanceDescription;
        String callbackMask = null;
        try {
            // One flag per handler interface the target implements, followed by one for a configured request handler.
            Iterable handlerTypes = CollectionsKt.listOf(new Class[]{FinishHandler.class, ResponseHandler.class, StartHandler.class, ChainedHandler.class});
            Collection matches = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(handlerTypes, 10));
            for (Class handlerType : (Iterable<Class>) handlerTypes) {
                matches.add(handlerType.isInstance(callValidator.getTarget()));
            }
            boolean[] flags = CollectionsKt.toBooleanArray(CollectionsKt.reversed(CollectionsKt.plus(matches, client.getOptions().getRequestHandler() != null)));
            int packed = BitPackingKt.packBits(Arrays.copyOf(flags, flags.length));
            // flags.length is five: four interface checks plus the request handler flag.
            callbackMask = emptyPrefix + StringsKt.padStart(Integer.toBinaryString(packed), flags.length, '0');
            if (!StringsKt.contains(callbackMask, '1', false)) {
                callbackMask = null;
            }
        } catch (Throwable ignored) {
            callbackMask = null;
        }
        this.requestHandlerCallbacks = callbackMask;
        // Processing flags in order: is a ResultHandler, is deferred, is a ValueHandler, is
        // cancelled. Deferred and cancelled are always false when the target lacks the matching
        // interface.
        boolean isResultHandler = callValidator.getTarget() instanceof ResultHandler;
        Listener target = callValidator.getTarget();
        ResultHandler resultHandler = target instanceof ResultHandler ? (ResultHandler) target : null;
        boolean isDeferred = resultHandler != null && resultHandler.isDeferred();
        boolean isValueHandler = callValidator.getTarget() instanceof ValueHandler;
        Listener valueTarget = callValidator.getTarget();
        ValueHandler valueHandler = valueTarget instanceof ValueHandler ? (ValueHandler) valueTarget : null;
        boolean isCancelled = valueHandler != null && valueHandler.isCancelled();
        boolean[] processingFlags = {isResultHandler, isDeferred, isValueHandler, isCancelled};
        String processingMask = emptyPrefix + StringsKt.padStart(Integer.toBinaryString(BitPackingKt.packBits(Arrays.copyOf(processingFlags, processingFlags.length))), processingFlags.length, '0');
        this.processingCallbacks = StringsKt.contains(processingMask, '1', false) ? processingMask : null;
        // Kept last so that every field the supplier reads through this instance is assigned
        // before the supplier is handed out.
        this.stats = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StatsMapSupplier(this));
    }

    public final Net getNet() {
        return this.net;
    }

    public final Version getType() {
        return this.type;
    }

    public final int getOperation() {
        return this.operation;
    }

    public final String getArgsUsage() {
        return this.argsUsage;
    }

    public final Class<? extends Listener<?>> getImplType() {
        return this.implType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ActionStats)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        ActionStats actionStats = (ActionStats) other;
        return Intrinsics.areEqual(this.net, actionStats.net) && Intrinsics.areEqual(this.action, actionStats.action);
    }

    @Override
    public int hashCode() {
        return this.net.id.hashCode();
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean supportedOnly, Integer level, Integer depth, String indent) {
        Callable unwrapped = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            if (!supportedOnly) {
                return (T) COMPANION.describe(this);
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
                return (T) COMPANION.toJson(this, (Callable) callable, supportedOnly);
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
                // Renders JSON text with jsonFormat combined with the caller's callable through
                // applyLocale, then parses it. The recursive call lands on the jsonFormat branch.
                return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), supportedOnly, level, depth, indent));
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
                return (T) COMPANION.formatString(this, (Callable) callable, supportedOnly, level);
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
                return (T) COMPANION.toBundle(this, (Callable) callable, supportedOnly);
            }
            return (T) EventUtilsKt.executeDefault(callable, this, supportedOnly, level, depth, indent, null, 32, null);
        }
        // Reached for shortStringFormat, and for stringFormat when supportedOnly is true.
        return (T) COMPANION.identity(this);
    }

    @Override
    public String toString() {
        return COMPANION.describe(this);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Whether argsDeprecated is non-null is passed as the last argument to describeLabeled.
         */
        public final String describe(ActionStats actionStats) {
            String argsDeprecated = actionStats.argsDeprecated;
            return ObjectDescriptionsKt.describeLabeled(actionStats, "ActionStats", new Object[]{actionStats.net, actionStats.action, actionStats.implType, actionStats.implInstance, actionStats.argsUsage, argsDeprecated, actionStats.requestHandlerCallbacks, actionStats.processingCallbacks}, argsDeprecated != null);
        }

        public final String toJson(ActionStats actionStats, Callable<String> callable, boolean supportedOnly) {
            return (String) buildFields(new CardRequest(callable, null, 2, null), actionStats, supportedOnly, null).build();
        }

        public final String formatString(ActionStats actionStats, Callable<String> callable, boolean supportedOnly, Integer level) {
            return (String) buildFields(new RecordWriter(callable, level, (char) 0, (char) 0, 12, null), actionStats, supportedOnly, level).build();
        }

        public final PersistableBundle toBundle(ActionStats actionStats, Callable<PersistableBundle> callable, boolean supportedOnly) {
            return (PersistableBundle) buildFields(new BundleAttributes(callable, null, 2, null), actionStats, supportedOnly, null).build();
        }

        /**
         * Gives the state name of net, then ':', then the type. A state name "open" and type text
         * "T" give "open:T".
         */
        public final String identity(ActionStats actionStats) {
            return BundleKt.getStateName(actionStats.getNet()) + ":" + actionStats.getType();
        }

        /**
         * Passed with the typeName field. It returns false for every value.
         */
        public static final class AlwaysFalseFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
            public static final AlwaysFalseFilter INSTANCE = new AlwaysFalseFilter();

            public AlwaysFalseFilter() {
                super(1);
            }

            @Override
            public Boolean invoke(String value) {
                return false;
            }
        }

        /**
         * Compares operationName with the decimal text of operation and negates the result.
         */
        public static final class RequestIdMismatchFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
            public final ActionStats actionStats;

            public RequestIdMismatchFilter(ActionStats actionStats) {
                super(1);
                this.actionStats = actionStats;
            }

            @Override
            public final Boolean invoke(String operationName) {
                return Boolean.valueOf(!Intrinsics.areEqual(operationName, String.valueOf(this.actionStats.getOperation())));
            }
        }

        /**
         * Fields are appended in the order written. The type, typeName and module fields are null
         * when type is null. protocol goes through String.valueOf, so a null protocol becomes the
         * text "null".
         */
        public final <T> ParamBuilder<T> buildFields(ParamBuilder<T> paramBuilder, ActionStats actionStats, boolean supportedOnly, Integer level) {
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder, "version", actionStats.version, false, false, 12, null),
                    "type", actionStats.type != null ? Integer.valueOf(actionStats.type.minor) : (Integer) null, false, false, 12, null),
                    "typeName", actionStats.type != null ? actionStats.type.getLabel() : null, false, false, AlwaysFalseFilter.INSTANCE, 12, null),
                    "requestId", actionStats.net.getName(), false, false, 12, null),
                    "module", actionStats.type != null ? Integer.valueOf(actionStats.type.major) : null, false, false, 12, null),
                    "protocol", String.valueOf(actionStats.protocol), false, false, 12, null),
                    "environment", actionStats.environment, false, false, 12, null),
                    "internal", actionStats.internal, false, false, 8, null),
                    "action", actionStats.action, false, false, 12, null),
                    "implType", actionStats.implType, false, false, 12, null),
                    "implInstance", actionStats.implInstance, false, false, 12, null),
                    "operation", Integer.valueOf(actionStats.operation), false, false, 12, null),
                    "operationName", DispatchTags.nameOf$default(DispatchTags.INSTANCE, actionStats.operation, false, 2, null), false, false, new RequestIdMismatchFilter(actionStats), 12, null),
                    "argsUsage", actionStats.argsUsage, false, false, 12, null),
                    "argsDeprecated", actionStats.argsDeprecated, false, false, 8, null),
                    "requestHandlerCallbacks", actionStats.requestHandlerCallbacks, false, false, 8, null),
                    "processingCallbacks", actionStats.processingCallbacks, false, false, 8, null);
        }
    }
}
