/*
 * Immutable record of one processed request, built from its Net request, timings, state, failure
 * and three stats groups, and rendered in several formats. The constructor freezes the groups
 * through markFinal and sets up two lazies: the created Date and the map used as logging context.
 * invokeFull dispatches on the unwrapped format to the nested Formatter2. Formatter2's buildRecord
 * supplies the shared field list behind the bundle, JSON and CSV encodings. retryPolicy is the
 * only mutable field, and isCancellable can clear it.
 */
package app.request;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Net;
import app.client.ActionContext;
import app.client.Callable;
import app.client.ErrorInfo;
import app.client.Listener;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.client.State;
import app.limits.Group;
import app.log.ContextProvider;
import app.log.LogRecord;
import app.log.LoggerConfig;
import app.util.Named;
import app.util.ObjectDescriptionsKt;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Request2<A extends Listener<?>> implements ActionContext, Reportable, Named, ContextProvider {
    public static final Formatter2 formatter = new Formatter2();
    public final Net request;
    public final String transactionId;
    public final Named processor;
    public final Long requestCode;
    public final long createdAt;
    public final Long duration;
    public final State state;
    public final Failure failureInfo;
    public final ActionStats action;
    public final Group waitStats;
    public final Group execStats;
    public final Group respStats;
    public final String requestId;
    public final String label;
    public final Lazy createdDate;
    public final Integer retries;
    /**
     * Volatile because isCancellable may clear it on whichever thread calls; null means not
     * cancellable.
     */
    public volatile ExpiryCheck retryPolicy;
    /**
     * Holds the context map handed to loggers by buildContext and getStatsMap.
     */
    public final Lazy statsMap;

    /**
     * Span from the request's from time to createdAt; e.g. from 1000 and createdAt 1450 give 450.
     * It is null when the request carries no start time.
     */
    public Long getDurationTotal() {
        Number startTime = this.request.from;
        Long total;
        if (startTime != null) {
            long start = startTime.longValue();
            total = this.createdAt - start;
        } else {
            total = null;
        }
        return total;
    }

    public Request2(Net request, String transactionId, Named processor, Long requestCode, Integer retries, long createdAt, Long duration, State state, Failure failureInfo, ActionStats action, CallbackStats waitStats, CallbackStats execStats, CallbackStats respStats, ExpiryCheck retryPolicy) {
        this.request = request;
        this.transactionId = transactionId;
        this.processor = processor;
        this.requestCode = requestCode;
        this.createdAt = createdAt;
        this.duration = duration;
        this.state = state;
        this.failureInfo = failureInfo;
        this.action = action;
        // The fields hold the Group each markFinal call returns, not the CallbackStats arguments.
        this.waitStats = waitStats.markFinal();
        this.execStats = execStats.markFinal();
        this.respStats = respStats.markFinal();
        // requestId and label are read once here, so equals, hashCode and getName keep the
        // references taken at construction.
        this.requestId = request.getName();
        this.label = BundleKt.getStateName(request);
        // NONE mode uses no locking, so both lazies are meant for single-thread first access.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        final class DateSupplier extends Lambda<Date> implements Function0<Date> {
            public DateSupplier() {
                super(0);
            }

            @Override
            public final Date invoke() {
                return new Date(Request2.this.createdAt);
            }
        }
        this.createdDate = LazyKt.lazy(mode, new DateSupplier());
        this.retries = retries;
        this.retryPolicy = retryPolicy;
        final class MetadataSupplier extends Lambda<Map<String, ? extends Object>> implements Function0<Map<String, ? extends Object>> {
            public MetadataSupplier() {
                super(0);
            }

            @Override
            public final Map<String, Object> invoke() {
                // These keys are the context field names log records receive. Values may be null;
                // e.g. request-total is null when the Net has no start time, and request-failure
                // is null without a failure cause.
                return MapsKt.mapOf(TuplesKt.to("request-id", Request2.this.getRequestId()),
                        TuplesKt.to("request-id-transaction", Request2.this.getTransactionId()),
                        TuplesKt.to("request-processor", Request2.this.getProcessor()),
                        TuplesKt.to("request-retries", Request2.getRetries(Request2.this)),
                        TuplesKt.to("request-type", Request2.this.getRequest().getVersion()),
                        TuplesKt.to("request-state", Request2.this.getState()),
                        TuplesKt.to("request-failure", Request2.this.getFailure()),
                        TuplesKt.to("request-duration", Request2.this.getDuration()),
                        TuplesKt.to("request-total", Request2.this.getDurationTotal()));
            }
        }
        this.statsMap = LazyKt.lazy(mode, new MetadataSupplier());
    }

    public static final Integer getRetries(Request2 request) {
        return request.retries;
    }

    public final Net getRequest() {
        return this.request;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public Named getProcessor() {
        return this.processor;
    }

    public Long getRequestCode() {
        return this.requestCode;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public Long getDuration() {
        return this.duration;
    }

    public final ActionStats getAction() {
        return this.action;
    }

    public Group getWaitStats() {
        return this.waitStats;
    }

    public Group getExecStats() {
        return this.execStats;
    }

    public final Map<String, Object> getStatsMap() {
        return (Map) this.statsMap.getValue();
    }

    @Override
    public String getName() {
        return this.label;
    }

    public State getState() {
        return this.state;
    }

    public final Date getCreatedDate() {
        return (Date) this.createdDate.getValue();
    }

    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Returns the failure's cause; it is null both when there is no failure and when the failure
     * has no cause.
     */
    public final LocaleTag getFailure() {
        Failure failureInfo = this.failureInfo;
        return failureInfo != null ? failureInfo.cause : null;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal records hash alike; timings, stats,
        // retries and failure are ignored. Both methods dereference action, so it must be
        // non-null.
        return Objects.hash(this.createdAt, this.requestCode, this.requestId, this.state, this.action.action);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request2)) {
            return false;
        } else if (o == this) {
            return true;
        } else {
            Request2 other = (Request2) o;
            return Intrinsics.areEqual(this.requestId, other.requestId) && Intrinsics.areEqual(this.requestCode, other.requestCode) && this.state == other.state && this.createdAt == other.createdAt && Intrinsics.areEqual(this.action.action, other.action.action);
        }
    }

    /**
     * The answer comes from the policy's isExpired at the current clock time. After a false answer
     * every later call returns false without asking again. buildRecord calls this for its
     * cancellable field, so encoding a record can clear the policy.
     */
    public boolean isCancellable() {
        ExpiryCheck policy = this.retryPolicy;
        boolean cancellable;
        if (policy != null) {
            cancellable = policy.isExpired(this, System.currentTimeMillis());
            // A policy that no longer allows cancelling is dropped.
            if (!cancellable) {
                this.retryPolicy = null;
            }
        } else {
            cancellable = false;
        }
        return cancellable;
    }

    @Override
    public String toString() {
        // Mask 2 marks compact as defaulted, so toString always gives the full, non-compact
        // description.
        return Formatter2.formatRequest$default(formatter, this, false, 2, null);
    }

    @Override
    public <T> T invokeFull(Callable<T> format, boolean compact, Integer limit, Integer offset, String prefix) {
        Object result;
        Callable unwrapped = RenderUtils.unwrap(format);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            result = Formatter2.access$formatRequest(formatter, this, compact);
        } else if (Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            result = Formatter2.access$summary(formatter, this);
        } else {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
                result = Formatter2.access$encodeBody(formatter, this, format, compact);
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
                // The JSON object is made by rendering with the string JSON format, adapted from
                // format by applyLocale, and then parsing that string.
                result = EventUtilsKt.parseJson(this.invokeFull(EventUtilsKt.applyLocale(jsonFormat, format), compact, limit, offset, prefix));
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
                result = Formatter2.access$encodeWith(formatter, this, format, compact, limit);
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
                result = Formatter2.access$buildBundle(formatter, this, format, compact);
            } else {
                result = EventUtilsKt.executeDefault(format, this, compact, limit, offset, prefix, null, 32, null);
            }
        }

        return (T) result;
    }

    @Override
    public Map<String, Object> buildContext(LoggerConfig config, LogRecord record) {
        // config and record are ignored; every log line gets the same lazily built map.
        return this.getStatsMap();
    }

    @Override
    public ErrorInfo getReporter() {
        return this.failureInfo;
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean compact, Integer limit) {
        // Log records get the same field list as the other encodings.
        return formatter.buildRecord(builder, this, compact, limit);
    }

    /**
     * Stateless encoder shared by all instances through the static formatter field. The access$
     * statics forward to instance methods, and the $default statics substitute defaults for masked
     * arguments.
     */
    public static final class Formatter2 {

        public static final PersistableBundle access$buildBundle(Formatter2 formatter, Request2 request, Callable format, boolean compact) {
            return formatter.buildBundle(request, format, compact);
        }

        public static ParamBuilder buildRecord$default(Formatter2 formatter, ParamBuilder builder, Request2 request, boolean compact, Integer limit, int mask, Object marker) {
            // Bit 4 in mask means limit was not supplied, so null is passed; buildBundle and
            // encodeBody both set it.
            return formatter.buildRecord(builder, request, compact, (mask & 4) != 0 ? null : limit);
        }

        public static final String access$summary(Formatter2 formatter, Request2 request) {
            return formatter.summary(request);
        }

        public static final String access$encodeWith(Formatter2 formatter, Request2 request, Callable format, boolean compact, Integer limit) {
            return formatter.encodeWith(request, format, compact, limit);
        }

        public static final String access$formatRequest(Formatter2 formatter, Request2 request, boolean compact) {
            return formatter.formatRequest(request, compact);
        }

        public static String formatRequest$default(Formatter2 formatter, Request2 request, boolean compact, int mask, Object marker) {
            return formatter.formatRequest(request, (mask & 2) != 0 ? false : compact);
        }

        public static final String access$encodeBody(Formatter2 formatter, Request2 request, Callable format, boolean compact) {
            return formatter.encodeBody(request, format, compact);
        }

        public final PersistableBundle buildBundle(Request2<?> request, Callable<PersistableBundle> format, boolean compact) {
            // BundleAttributes collects the fields, and build() returns the finished
            // PersistableBundle.
            return (PersistableBundle) buildRecord$default(this, new BundleAttributes(format, null, 2, null), request, compact, null, 4, null).build();
        }

        /**
         * Appends fields in a fixed order and keeps the builder each call returns. compact is
         * forwarded only for the date, actionStats, the three stats groups and failure; the other
         * fields always pass false. The stats groups go through appendDefaultWhen with the count
         * filters, so a group with count 0 is skipped. cancellable is written as TRUE or null.
         */
        public final <T> ParamBuilder<T> buildRecord(ParamBuilder<T> builder, Request2<?> request, boolean compact, Integer limit) {
            builder = ParamBuilder.appendDefault(builder, "requestId", request.requestId, false, false, 12, null);
            builder = ParamBuilder.appendDefault(builder, "transactionRequestId", request.transactionId, false, false, 8, null);
            builder = ParamBuilder.appendDefault(builder, "processor", request.processor, false, false, 8, null);
            builder = ParamBuilder.appendDefault(builder, "retries", request.retries, false, false, 8, null);
            builder = ParamBuilder.appendDefault(builder, "requestCode", request.requestCode, false, false, 8, null);
            builder = ParamBuilder.appendDefault(builder, "completed", request.getCreatedDate(), false, compact, 4, null);
            builder = ParamBuilder.appendDefault(builder, "duration", request.duration, false, false, 12, null);
            builder = ParamBuilder.appendDefault(builder, "durationTotal", request.getDurationTotal(), false, false, 8, null);
            builder = ParamBuilder.appendDefault(builder, "actionStats", request.action, false, compact, 4, null);
            builder = ParamBuilder.appendDefaultWhen(builder, "waitStats", request.waitStats, false, compact, WaitStatsFilter.INSTANCE, 4, null);
            builder = ParamBuilder.appendDefaultWhen(builder, "execStats", request.execStats, false, compact, ExecStatsFilter.INSTANCE, 4, null);
            builder = ParamBuilder.appendDefaultWhen(builder, "respStats", request.respStats, false, compact, RespStatsFilter.INSTANCE, 4, null);
            builder = ParamBuilder.appendDefault(builder, "state", request.state, false, false, 12, null);
            builder = ParamBuilder.appendDefault(builder, "action", request.action.action, false, false, 12, null);
            builder = ParamBuilder.appendDefault(builder, "cancellable", request.isCancellable() ? Boolean.TRUE : null, false, false, 8, null);
            return builder.append("failure", request.failureInfo, false, compact);
        }

        /**
         * Joins requestId and the state's string form with a colon, e.g. id r1 gives "r1:"
         * followed by the state.
         */
        public final String summary(Request2<?> request) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(request.getRequestId());
            stringBuilder.append(":");
            stringBuilder.append(request.getState());
            return stringBuilder.toString();
        }

        public final String encodeWith(Request2<?> request, Callable<String> format, boolean compact, Integer limit) {
            // RecordWriter gets the format and limit and serves the CSV path in invokeFull.
            return (String) buildRecord(new RecordWriter(format, limit, '\0', '\0', 12, null), request, compact, limit).build();
        }

        public final String formatRequest(Request2<?> request, boolean compact) {
            String result;
            if (compact) {
                result = summary(request);
            } else {
                // The transaction id is listed only when it differs from requestId. The last
                // argument is true when the state is done but not SUCCEEDED, or when a failure
                // cause exists.
                result = ObjectDescriptionsKt.describeLabeled(request, "Processed", new Object[]{request.getAction(), request.getRequestCode(), request.getRequestId(), !Intrinsics.areEqual(request.getTransactionId(), request.getRequestId()) ? request.getTransactionId() : null, Request2.getRetries(request), request.getState(), request.getFailure(), request.getDuration(), request.getWaitStats(), request.getExecStats()}, request.getState().isDone() && request.getState() != State.SUCCEEDED || request.getFailure() != null);
            }
            return result;
        }

        public final String encodeBody(Request2<?> request, Callable<String> format, boolean compact) {
            // JSON string output uses CardRequest as the builder, with no limit.
            return (String) buildRecord$default(this, new CardRequest(format, null, 2, null), request, compact, null, 4, null).build();
        }
    }
}
