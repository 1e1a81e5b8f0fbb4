/*
 * Models a request failure as an ErrorInfo holding a low/high code pair, a message, origin,
 * version, optional request details and a linked Throwable, plus a companion that builds failures
 * from arbitrary objects and renders them. Companion.fromObject maps each exception type to fixed
 * codes and a default mask, then goes through the mask-driven constructors, which fill defaults
 * and chain down to the thirteen-argument constructor that builds the code pair, a default message
 * and three lazily computed strings. asFailure wraps the failure in a FailureException once and
 * caches it, while getError attaches a frame to the linked error on its first read after being
 * set. Rendering goes through invokeFull, which dispatches on the format to the description, the
 * summary or the addFields field list written into a record, card or bundle builder. Equality and
 * hashing look only at request details, codes, origin and version.
 */
package app.request;

import android.os.PersistableBundle;
import android.os.RemoteException;

import app.bridge.CodedException;
import app.bridge.FrameException;
import app.bridge.InvalidDataException;
import app.bridge.Net;
import app.bridge.RequestTimeout;
import app.bridge.ServiceException;
import app.bridge.SnapshotKt;
import app.client.Callable;
import app.client.RenderUtils;
import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.FailureException;
import app.client.FailureUtils;
import app.client.ResultFormats;
import app.client.EmptyHolder;
import app.client.Transaction2;
import app.bundle2.RoutingKt;
import app.util.ObjectDescriptionsKt;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Represents an error/failure result of a request.
 */
public final class Failure implements ErrorInfo {
    /**
     * Shared stateless instance; the static bridge methods on Companion take it as their first
     * argument.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set by the first asFailure call that passes the request-name check and returned by every
     * later such call, so the same FailureException instance is reused.
     */
    public FailureException cachedFailure;
    /**
     * Free payload with no type rule; get returns it only when it matches the requested class, and
     * it takes no part in equals or hashCode.
     */
    public Object value;
    public final String requestId;
    public int retryCount;
    public final ConnectionMode origin;
    public final String version;
    public final boolean unmarshalled;
    /**
     * The low key supplies getCode and the high key supplies getDetailedCode; high may be null,
     * while low is read without a null check.
     */
    public final RangePair codePair;
    public final String message;
    /**
     * Mutable through withCallbackId; it feeds describe, the default message and addFields.
     */
    public Integer callbackId;
    /**
     * Read directly by causeOf, and through the unwrapped root by resolveCause(true).
     */
    public LocaleTag cause;
    public Net request;
    public Long requestCode;
    /**
     * Set in the constructor and by propagateTo; getError clears it and attaches a frame to
     * pendingError, so a frame is added once per assignment.
     */
    public volatile boolean pendingThrow;
    public Throwable pendingError;
    /**
     * Holds the version chain built by FullVersionInitializer, not message text.
     */
    public final Lazy<String> cachedFullMessage;
    /**
     * Backs getDescription and toString through Companion.formatFailure.
     */
    public final Lazy<String> cachedDescription;
    /**
     * Backs getResultName through describeResult without flattening.
     */
    public final Lazy<String> cachedName;

    public Failure() {
        // Mask 8191 sets all thirteen default bits, so the low code comes from
        // AppSwitchErrorsKt.getDefaultConfig(), origin is LOCAL, version is the current session ID and
        // unmarshalled is false.
        this(null, null, null, null, null, null, 0, null, null, null, null, false, null, 8191, null);
    }

    /**
     * Returns the failure's own cause without unwrapping; addFields uses it for failureMessage,
     * while getLocaleTag reads the root's cause instead.
     */
    public static final LocaleTag causeOf(Failure failure) {
        return failure.cause;
    }

    /** Resolves the cause, defaulting {@code recursive} to true when bit 1 of {@code mask} is set. */
    public static LocaleTag resolveCause(Failure failure, boolean recursive, int mask, Object marker) {
        return failure.resolveCause((mask & 1) != 0 ? true : recursive);
    }

    /**
     * Static setter used by Companion.fromObject after a failure is built or reused.
     */
    public static final void assignRequestCode(Failure failure, Long requestCode) {
        failure.requestCode = requestCode;
    }

    public final boolean isUnmarshalled() {
        return unmarshalled;
    }

    /** Converts this failure into a {@link FailureException} for the given transaction (optional). */
    @Override
    public FailureException asFailure(Transaction2 transaction) {
        // A transaction whose ID differs from this failure's request name yields an
        // illegal-argument result instead, and that result is not cached. A null request name or a
        // null transaction skips the check.
        if (getRequestName() != null && transaction != null && !Intrinsics.areEqual(getRequestName(), transaction.getId())) {
            return AppSwitchErrorsKt.illegalArgumentResult$default(new IllegalArgumentException(transaction.getId()), 1090, null, 2, null);
        }
        FailureException cached = cachedFailure;
        if (cached != null) {
            return cached;
        }
        // Reading getError here may attach a frame to the linked error as a side effect.
        Throwable error = getError();
        // The linked error is reused only if it is a FailureException wrapping this very instance;
        // otherwise a new FailureException with a frame attached is created. Either way the result
        // is stored in cachedFailure.
        return cachedFailure = (FailureException) (!(error instanceof FailureException)
                || ((FailureException) error).getFailure() != this
                ? AppSwitchErrorsKt.attachAppSwitchFrame$default(new FailureException(transaction, this), null, 1, null) : error);
    }

    @Override
    public FailureException defaultFailure() {
        // With no transaction the name check is skipped, so this returns the cached or newly built
        // exception.
        return asFailure(null);
    }

    public final RangePair getCodePair() {
        return codePair;
    }

    @Override
    public String getLocaleTag() {
        // Mask bit 1 forces recursive resolution, so the tag comes from the root failure's cause;
        // it is null when the root is not a Failure or has no cause.
        LocaleTag tag = resolveCause(this, false, 1, null);
        return tag != null ? tag.toString() : null;
    }

    /**
     * Associates a callback ID with this failure.
     * An existing callback ID is only replaced when {@code replace} is set.
     */
    public final Failure withCallbackId(Integer id, boolean replace) {
        // Example: with callbackId 3, withCallbackId(5, false) keeps 3 and withCallbackId(5, true)
        // sets 5; passing null with replace set clears it.
        if (callbackId == null || replace) {
            callbackId = id;
        }
        return this;
    }

    @Override
    public String getRequestName() {
        Net request = this.request;
        return request != null ? request.getName() : null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Failure)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        Failure failure = (Failure) other;
        // Message, callbackId, value, cause and retryCount take no part in equality.
        return Intrinsics.areEqual(request, failure.request)
                && Intrinsics.areEqual(requestCode, failure.requestCode)
                && getCode() == failure.getCode()
                && Intrinsics.areEqual(getDetailedCode(), failure.getDetailedCode())
                && origin == failure.origin
                && Intrinsics.areEqual(version, failure.version);
    }

    /** Returns the value if it is an instance of the given type, otherwise null. */
    @Override
    @SuppressWarnings("unchecked")
    public <R> R get(Class<R> type) {
        // A null value is never an instance, so it yields null for any type.
        return type.isInstance(value) ? (R) value : null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Finds the cause of this failure, or of its unwrapped root failure when {@code recursive} is set.
     */
    public final LocaleTag resolveCause(boolean recursive) {
        Failure failure;
        if (recursive) {
            // When the unwrapped root is not a Failure the result is null, even if this instance
            // has its own cause.
            ErrorInfo root = FailureUtils.unwrapFailure(this);
            failure = root instanceof Failure ? (Failure) root : null;
        } else {
            failure = this;
        }
        return failure != null ? failure.cause : null;
    }

    @Override
    public Void throwFailure(Transaction2 transaction) {
        // Never returns normally; it throws whatever asFailure returns, including the
        // illegal-argument result when the transaction ID does not match.
        throw asFailure(transaction);
    }

    @Override
    public int hashCode() {
        // Hashes the request name rather than the request object, together with the request code,
        // codes, origin and version that equals also compares.
        return Objects.hash(requestCode, getRequestName(), getCode(), getDetailedCode(), origin, version);
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public String getFullMessage() {
        return cachedFullMessage.getValue();
    }

    @Override
    public Integer getDetailedCode() {
        CodeKey high = codePair.high;
        // Null when the pair has no high key, as when the failure was built without a detailed
        // code.
        return high != null ? Integer.valueOf(high.code) : null;
    }

    public final void setRequest(Net request) {
        this.request = request;
    }

    /** Returns the linked error, attaching a frame to it the first time after it was set. */
    @Override
    public Throwable getError() {
        // The first read after the error is set attaches a frame and clears the flag; later reads
        // return the error untouched.
        if (pendingThrow) {
            pendingThrow = false;
            Throwable error = this.pendingError;
            if (error != null) {
                AppSwitchErrorsKt.attachAppSwitchFrame$default(error, null, 1, null);
            }
        }
        return this.pendingError;
    }

    /** Checks whether the object is this failure or a {@link FailureException} wrapping it. */
    public final boolean containsFailure(Object other) {
        if (other != null) {
            if (Intrinsics.areEqual(other, this)) {
                return true;
            }
            // Only FailureException wrappers are unwrapped, following nested wrappers recursively;
            // a different Failure instance ends the search with false.
            if (!(other instanceof Failure) && other instanceof FailureException) {
                return containsFailure(((FailureException) other).getFailure());
            }
        }
        return false;
    }

    /** Formats this failure according to the given format. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T invokeFull(Callable<T> format, boolean shorten, Integer maxArgCount, Integer maxValueLength,
            String colorTag) {
        // Comparison uses the unwrapped format, so a wrapped format dispatches the same way as the
        // plain one.
        Callable unwrapped = RenderUtils.unwrap(format);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            // A shortened string format falls through to summarize at the end, like the short
            // string format.
            if (!shorten) {
                return (T) getDescription();
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
                // Shortened JSON is rebuilt flattened on each call; full JSON comes from the
                // cached result name, which is built unflattened.
                return shorten ? (T) Companion.describeResult(Companion, this, true) : (T) getResultName();
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
                // Renders itself as JSON text through the locale-adjusted JSON format, then parses
                // that text into an object.
                return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, format),
                        shorten, maxArgCount, maxValueLength, colorTag));
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
                return (T) Companion.formatDescription(Companion, this, shorten, maxArgCount);
            }
            if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
                return (T) Companion.toPersistableBundle(Companion, this, shorten);
            }
            // Any other format goes to the generic renderer with the same options.
            return (T) EventUtilsKt.executeDefault(format, this, shorten, maxArgCount, maxValueLength, colorTag,
                    null, 32, null);
        }
        // Reached for the short string format and for the string format when shorten is set,
        // yielding "codes - message".
        return (T) Companion.summarize(Companion, this);
    }

    /**
     * Hands this failure's exception to the root failure of this failure,
     * unless the root is the given failure or already has an error.
     */
    public final Failure propagateTo(Failure other) {
        // The target is the unwrapped root of this failure, not of the argument.
        ErrorInfo root = FailureUtils.unwrapFailure(this);
        Failure target = root instanceof Failure ? (Failure) root : null;
        // An existing pendingError on the root is kept, and the root is skipped when it is the
        // argument itself.
        if (target != null && target != other && target.pendingError == null) {
            // Arming the flag makes the root's next getError attach a frame to the stored
            // exception.
            target.pendingThrow = true;
            // Stores the argument's exception, built or taken from its cache through
            // asFailure(null).
            target.pendingError = other.asFailure(null);
        }
        return this;
    }

    @Override
    public ConnectionMode getOrigin() {
        return origin;
    }

    @Override
    public int getCode() {
        // Assumes the low key is present; the mask constructor fills it from the default config
        // when bit 0x10 is set.
        return codePair.low.code;
    }

    @Override
    public String toString() {
        // Uses the cached formatFailure output, so once computed it does not reflect later changes
        // to mutable fields such as value or callbackId.
        return getDescription();
    }

    public final String getRequestId() {
        return requestId;
    }

    @Override
    public Long getRequestCode() {
        return requestCode;
    }

    @Override
    public Integer getCallbackId() {
        return callbackId;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public final String getResultName() {
        return cachedName.getValue();
    }

    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * Converts this failure to a string identifier in the format "code.detailedCode",
     * followed by "#callbackId" when {@code requestLabel} is set and a callback ID is known.
     */
    @Override
    public String describe(boolean requestLabel) {
        int code = getCode();
        Integer detailedCode = getDetailedCode();
        // A missing detailed code prints as 0. Example: code 470, detailed code 5020, callbackId 7
        // and requestLabel true give "470.5020#7"; with no detailed code and no label the result
        // is "470.0".
        int detail = detailedCode != null ? detailedCode.intValue() : 0;
        Integer id;
        String requestRef;
        // The label is added only when it is requested and a callback ID is set.
        if (requestLabel && (id = callbackId) != null) {
            requestRef = "#" + id;
        } else {
            requestRef = "";
        }
        return code + "." + detail + requestRef;
    }

    public final String getDescription() {
        return cachedDescription.getValue();
    }

    /**
     * Copies another failure, swapping its origin (local becomes remote and anything else local).
     */
    public Failure(Failure other) {
        // The copy is marked as not unmarshalled, and its error is the other failure's
        // FailureException, which also fills that failure's cache. The other's message is never
        // blank, so no default message is rebuilt.
        this(other.requestId, other.request, other.getRequestCode(), other.getCallbackId(), other.codePair.getLow(),
                other.codePair.getHigh(), other.retryCount,
                other.getOrigin() == ConnectionMode.LOCAL ? ConnectionMode.REMOTE : ConnectionMode.LOCAL,
                other.getVersion(), other.getMessage(), other.defaultFailure(), false, other.cause);
        // Value is copied after construction because the chained constructors take no value
        // argument.
        setValue(other.getValue());
    }

    public Failure(String requestId, Net request, Long requestCode, Integer callbackId, int code, Integer detailedCode,
            int retryCount, ConnectionMode origin, String version, String message, Throwable error, LocaleTag cause) {
        // Converts the integer codes to keys through createConfig and createConfigOrNull and
        // always sets unmarshalled to false.
        this(requestId, request, requestCode, callbackId, AppSwitchErrorsKt.createConfig$default(code, null, 2, null),
                AppSwitchErrorsKt.createConfigOrNull$default(detailedCode, null, 2, null), retryCount, origin, version, message, error,
                false, cause);
    }

    /** Applies the defaults for every argument whose bit is set in {@code mask}. */
    public Failure(String requestId, Net request, Long requestCode, Integer callbackId, int code, Integer detailedCode,
            int retryCount, ConnectionMode origin, String version, String message, Throwable error, LocaleTag cause,
            int mask, DefaultConstructorMarker marker) {
        // Bit 0x10 is not read here because code is a plain int with no default, and bit 0x800
        // clears cause. Example: mask 2383 nulls requestId, request, requestCode and callbackId,
        // resets retryCount to 0, uses the current session ID as version and clears cause, but
        // keeps the detailed code, origin, message and error.
        this((mask & 1) != 0 ? null : requestId, (mask & 2) != 0 ? null : request, (mask & 4) != 0 ? null : requestCode,
                (mask & 8) != 0 ? null : callbackId, code, (mask & 0x20) != 0 ? null : detailedCode,
                (mask & 0x40) != 0 ? 0 : retryCount, (mask & 0x80) != 0 ? ConnectionMode.LOCAL : origin,
                (mask & 0x100) != 0 ? DeviceIds.currentSessionId() : version, (mask & 0x200) != 0 ? null : message,
                (mask & 0x400) != 0 ? null : error, (mask & 0x800) != 0 ? null : cause);
    }

    public Failure(String requestId, Net request, Long requestCode, Integer callbackId, CodeKey low, CodeKey high,
            int retryCount, ConnectionMode origin, String version, String message, Throwable error,
            boolean unmarshalled, LocaleTag cause) {
        this.requestId = requestId;
        this.retryCount = retryCount;
        this.origin = origin;
        this.version = version;
        this.unmarshalled = unmarshalled;
        codePair = new RangePair(low, high);
        // Origin and the code pair are assigned first because the default message reads both; a
        // null or blank message is replaced by that default.
        this.message = message != null && !StringsKt.isBlank(message) ? message
                : Companion.buildDefaultMessage(Companion, request, requestCode, requestId, codePair, getOrigin(),
                        callbackId);
        this.callbackId = callbackId;
        this.cause = cause;
        this.request = request;
        this.requestCode = requestCode;
        // Starts armed, so the first getError attaches a frame to the supplied error.
        pendingThrow = true;
        this.pendingError = error;
        // With PUBLICATION, concurrent first reads may each run an initializer, and the first
        // result published is the one every reader sees.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Prefixes the root failure's version when it differs from this one.
        final class FullVersionInitializer extends Lambda<String> implements Function0<String> {
            public FullVersionInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                ErrorInfo root = FailureUtils.unwrapFailure(Failure.this);
                // Example: root version A and own version B give "A | B"; an empty or equal root
                // version, or no distinct root, yields B alone.
                return !Intrinsics.areEqual(root, Failure.this) && root != null
                        && !android.text.TextUtils.isEmpty(root.getVersion())
                        && !Intrinsics.areEqual(root.getVersion(), Failure.this.getVersion())
                        ? root.getVersion() + " | " + Failure.this.getVersion() : Failure.this.getVersion();
            }
        }
        cachedFullMessage = LazyKt.lazy(mode, new FullVersionInitializer());
        final class DescriptionInitializer extends Lambda<String> implements Function0<String> {
            public DescriptionInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                return Failure.Companion.formatFailure(Failure.this);
            }
        }
        cachedDescription = LazyKt.lazy(mode, new DescriptionInitializer());
        final class ResultNameInitializer extends Lambda<String> implements Function0<String> {
            public ResultNameInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                return Failure.Companion.describeResult(Failure.this, false);
            }
        }
        cachedName = LazyKt.lazy(mode, new ResultNameInitializer());
    }

    /** Applies the defaults for every argument whose bit is set in {@code mask}. */
    public Failure(String requestId, Net request, Long requestCode, Integer callbackId, CodeKey low, CodeKey high,
            int retryCount, ConnectionMode origin, String version, String message, Throwable error,
            boolean unmarshalled, LocaleTag cause, int mask, DefaultConstructorMarker marker) {
        // Unlike the int-code variant, bit 0x10 replaces low with the default config, bit 0x800
        // forces unmarshalled to false and bit 0x1000 clears cause.
        this((mask & 1) != 0 ? null : requestId, (mask & 2) != 0 ? null : request, (mask & 4) != 0 ? null : requestCode,
                (mask & 8) != 0 ? null : callbackId, (mask & 0x10) != 0 ? AppSwitchErrorsKt.getDefaultConfig() : low,
                (mask & 0x20) != 0 ? null : high, (mask & 0x40) != 0 ? 0 : retryCount,
                (mask & 0x80) != 0 ? ConnectionMode.LOCAL : origin,
                (mask & 0x100) != 0 ? DeviceIds.currentSessionId() : version, (mask & 0x200) != 0 ? null : message,
                (mask & 0x400) != 0 ? null : error, (mask & 0x800) == 0 ? unmarshalled : false,
                (mask & 0x1000) == 0 ? cause : null);
    }

    /** Utility functions to convert objects to failures and to format failures. */
    public static final class Companion {
        public static final PersistableBundle toPersistableBundle(Companion companion, ErrorInfo info, boolean flatten) {
            return companion.toPersistableBundle(info, flatten);
        }

        @SuppressWarnings("rawtypes")
        public static ParamBuilder addFields(Companion companion, ParamBuilder builder, ErrorInfo info, boolean flatten,
                Integer maxArgCount, int mask, Object marker) {
            // Bit 4 of mask drops maxArgCount to null; the other arguments pass through as given.
            return companion.addFields(builder, info, flatten, (mask & 4) != 0 ? null : maxArgCount);
        }

        public static Failure fromObject(Companion companion, Object source, Net request, Long requestCode, int mask,
                Object marker) {
            // Bits 2 and 4 null out request and requestCode; source is always passed through.
            return companion.fromObject(source, (mask & 2) != 0 ? null : request, (mask & 4) != 0 ? null : requestCode);
        }

        public static final String formatDescription(Companion companion, ErrorInfo info, boolean flatten,
                Integer maxArgCount) {
            return companion.formatDescription(info, flatten, maxArgCount);
        }

        public static final String summarize(Companion companion, Failure failure) {
            return companion.summarize(failure);
        }

        public static final String buildDefaultMessage(Companion companion, Net request, Long requestCode,
                String requestId, RangePair codePair, ConnectionMode origin, Integer callbackId) {
            return companion.buildDefaultMessage(request, requestCode, requestId, codePair, origin, callbackId);
        }

        public static final String describeResult(Companion companion, ErrorInfo info, boolean flatten) {
            return companion.describeResult(info, flatten);
        }

        /** Converts an {@link ErrorInfo} object into a {@link PersistableBundle}. */
        public final PersistableBundle toPersistableBundle(ErrorInfo info, boolean flatten) {
            // Builds into a BundleAttributes builder with no argument-count limit, since mask 4
            // nulls maxArgCount.
            return (PersistableBundle) addFields(this, new BundleAttributes(null, null, 3, null), info, flatten, null, 4,
                    null).build();
        }

        /** Adds the fields of an {@link ErrorInfo} object to a {@link ParamBuilder}. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final <T> ParamBuilder<T> addFields(ParamBuilder<T> builder, ErrorInfo info, boolean flatten,
                Integer maxArgCount) {
            // Fields are appended in a fixed order shared by the record, card and bundle outputs.
            ParamBuilder params = ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    builder, "requestId", info.getRequestName(), false, false, 12, null), "requestCode",
                    info.getRequestCode(), false, false, 8, null), "callbackId", info.getCallbackId(), false, false, 8,
                    null);
            ThreadLabels labels = ThreadLabels.INSTANCE;
            Integer callbackId = info.getCallbackId();
            // The label is computed on every call but kept only when CallbackIdFilter accepts it.
            params = ParamBuilder.appendDefaultWhen(params, "callbackIdName",
                    ThreadLabels.formatLabel$default(labels, callbackId, false, 2, null), false, false,
                    new CallbackIdFilter(info), 12, null);
            params = ParamBuilder.appendDefault(params, "version", info.getVersion(), false, false, 12, null);
            // fullVersion is kept only when it differs from version, which happens when a distinct
            // root version was prefixed.
            params = ParamBuilder.appendDefaultWhen(params, "fullVersion", info.getFullMessage(), false, false,
                    new VersionFilter(info), 8, null);
            params = ParamBuilder.appendDefault(params, "code", info.getCode(), false, false, 12, null);
            // The status name is kept only for recoverable failures and only when it differs from
            // the numeric code.
            params = ParamBuilder.appendDefaultWhen(params, "codeName",
                    AppSwitchErrorsKt.formatStatus$default(EmptyHolder.INSTANCE, info.getCode(), false, 2, null), false, false,
                    new CodeNameFilter(info), 12, null);
            params = ParamBuilder.appendDefault(params, "detailedCode", info.getDetailedCode(), false, false, 12, null);
            // The numeric code is passed to the formatter only for recoverable failures; the
            // result is kept only when DetailedCodeNameFilter accepts it, which needs a terminal
            // failure and text different from the plain detailed code.
            params = ParamBuilder.appendDefaultWhen(params, "detailedCodeName",
                    IntegerFormatter.formatDefault$default(IntegerFormatter.INSTANCE,
                            AppSwitchErrorsKt.isRecoverableFailure(info) ? Integer.valueOf(info.getCode()) : null,
                            info.getDetailedCode(), false, 4, null),
                    false, false, new DetailedCodeNameFilter(info), 12, null);
            // supportCode carries the whole code pair and is null for any ErrorInfo that is not a
            // Failure.
            params = ParamBuilder.appendDefault(params, "supportCode", info instanceof Failure ? ((Failure) info).getCodePair() : null, false, false, 12, null);
            params = ParamBuilder.appendDefault(params, "message", info.getMessage(), false, false, 12, null);
            boolean isFailure = info instanceof Failure;
            Failure failure = isFailure ? (Failure) info : null;
            // Uses the failure's own cause, not the root's cause that getLocaleTag reports.
            params = ParamBuilder.appendDefault(params, "failureMessage",
                    failure != null ? Failure.causeOf(failure) : null, false, false, 8, null);
            params = ParamBuilder.appendDefault(params, "origin", info.getOrigin(), false, false, 12, null)
                    .append("value", info.getValue(), false, flatten);
            Failure unmarshalledFailure = isFailure ? (Failure) info : null;
            // unmarshalled is kept only when true; an error that is a FailureException is left out
            // of the error field and rendered under failure instead.
            params = ParamBuilder.appendDefaultWhen(params, "unmarshalled",
                    unmarshalledFailure != null ? Boolean.valueOf(unmarshalledFailure.unmarshalled) : null, false,
                    false, UnmarshalledCheck.INSTANCE, 12, null)
                    .append("error", !(info.getError() instanceof FailureException) ? info.getError() : null, false,
                            flatten);
            Throwable error = info.getError();
            FailureException failureException = error instanceof FailureException ? (FailureException) error : null;
            // Emits the failure wrapped by a FailureException error, so a linked failure is
            // written as nested fields rather than as an exception.
            return params.append("failure", failureException != null ? failureException.getFailure() : null, false,
                    flatten);
        }

        /** Converts an object into a {@link Failure}, taking the request details from the transaction. */
        public final Failure toFailure(Object source, Transaction2 transaction) {
            // Only a Request transaction supplies its spec as the request; any non-null
            // transaction supplies its timestamp as the request code.
            Request request = transaction instanceof Request ? (Request) transaction : null;
            return fromObject(source, request != null ? request.spec : null,
                    transaction != null ? transaction.getTimestamp() : null);
        }

        /** Converts an arbitrary object into a {@link Failure} and attaches the request and request code. */
        public final Failure fromObject(Object source, Net request, Long requestCode) {
            Failure failure;
            if (source instanceof Failure) {
                // It may already be a failure.
                failure = (Failure) source;
            } else if (source instanceof FailureException) {
                // Or it may already wrap a failure.
                failure = (Failure) ((FailureException) source).getFailure();
            } else if (source instanceof FrameException) {
                // Prefers a Failure already found along the frame exception's chain over building
                // a new one.
                Throwable error = (Throwable) source;
                ErrorInfo root = FailureUtils.findRootFailure(error);
                failure = root instanceof Failure ? (Failure) root : null;
                if (failure == null) {
                    FrameException frameException = (FrameException) source;
                    String message = frameException.getMessage();
                    ConnectionMode origin = RoutingKt.localityOf(frameException);
                    // Mask 2415 also clears the detailed code, while keeping origin, message and
                    // error.
                    failure = new Failure(null, null, null, null, 490, null, 0, origin, null, message, error, null,
                            2415, null);
                }
            } else if (source instanceof RequestTimeout) {
                // A request timeout encodes its target ID as the detailed code.
                RequestTimeout timeout = (RequestTimeout) source;
                // The encoded key is negated before it becomes the detailed code.
                int detailedCode = -SnapshotKt.encodeKey(timeout.getId());
                String message = timeout.getMessage();
                ConnectionMode origin = RoutingKt.localityOfTarget((CodedException) source);
                failure = new Failure(null, null, null, null, 600, Integer.valueOf(detailedCode), 0, origin, null,
                        message, (Throwable) source, null, 2383, null);
            } else if (source instanceof ServiceException) {
                // Service and invalid-data exceptions are matched before the general
                // CodedException branch, so they get fixed detailed codes instead of an encoded
                // ID.
                String message = ((ServiceException) source).getMessage();
                ConnectionMode origin = RoutingKt.localityOfTarget((CodedException) source);
                failure = new Failure(null, null, null, null, 470, Integer.valueOf(5020), 0, origin, null, message,
                        (Throwable) source, null, 2383, null);
            } else if (source instanceof InvalidDataException) {
                String message = ((InvalidDataException) source).getMessage();
                // Invalid data is always attributed to the remote side.
                failure = new Failure(null, null, null, null, 470, Integer.valueOf(5030), 0, ConnectionMode.REMOTE,
                        null, message, (Throwable) source, null, 2383, null);
            } else if (source instanceof CodedException) {
                // Other coded exceptions encode their target ID as the detailed code.
                CodedException codedException = (CodedException) source;
                int detailedCode = -SnapshotKt.encodeKey(codedException.getId());
                String message = codedException.getMessage();
                ConnectionMode origin = RoutingKt.localityOfTarget(codedException);
                failure = new Failure(null, null, null, null, 470, Integer.valueOf(detailedCode), 0, origin, null,
                        message, (Throwable) source, null, 2383, null);
            } else if (source instanceof RemoteException) {
                String message = ((RemoteException) source).getMessage();
                // Mask 2415 drops the detailed code, so a RemoteException yields only code 480 on
                // the remote side.
                failure = new Failure(null, null, null, null, 480, null, 0, ConnectionMode.REMOTE, null, message,
                        (Throwable) source, null, 2415, null);
            } else if (source instanceof IllegalArgumentException) {
                String message = ((IllegalArgumentException) source).getMessage();
                failure = new Failure(null, null, null, null, 320, Integer.valueOf(950), 0, ConnectionMode.LOCAL, null,
                        message, (Throwable) source, null, 2383, null);
            } else if (source instanceof IllegalStateException) {
                String message = ((IllegalStateException) source).getMessage();
                failure = new Failure(null, null, null, null, 310, Integer.valueOf(950), 0, ConnectionMode.LOCAL, null,
                        message, (Throwable) source, null, 2383, null);
            } else if (source instanceof ClassCastException) {
                String message = ((ClassCastException) source).getMessage();
                failure = new Failure(null, null, null, null, 310, Integer.valueOf(950), 0, ConnectionMode.LOCAL, null,
                        message, (Throwable) source, null, 2383, null);
            } else if (source instanceof NullPointerException) {
                // Mask 2895 also clears the message, so the constructor builds the default message
                // and the exception's own text is not used.
                failure = new Failure(null, null, null, null, 310, Integer.valueOf(950), 0, ConnectionMode.LOCAL, null,
                        null, (Throwable) source, null, 2895, null);
            } else if (source instanceof Throwable) {
                Throwable error = (Throwable) source;
                // Mask 2511 forces origin LOCAL through bit 0x80 while keeping detailed code 950
                // and the error's message.
                failure = new Failure(null, null, null, null, 1, Integer.valueOf(950), 0, null, null,
                        error.getMessage(), error, null, 2511, null);
            } else {
                // Nothing special to translate.
                failure = new Failure(null, null, null, null, 1, null, 0, null, null, source.toString(), null, null,
                        3567, null);
            }
            // Runs for every branch, including reused failures, so an existing failure's request
            // and request code are overwritten, possibly with null.
            failure.setRequest(request);
            Failure.assignRequestCode(failure, requestCode);
            return failure;
        }

        public final String formatDescription(ErrorInfo info, boolean flatten, Integer maxArgCount) {
            // Renders into a RecordWriter given the same maxArgCount limit that addFields
            // receives.
            return (String) addFields(new RecordWriter(null, maxArgCount, '\0', '\0', 13, null), info, flatten,
                    maxArgCount).build();
        }

        /** Formats the failure as "codes - message". */
        public final String summarize(Failure failure) {
            RangePair codePair = failure.getCodePair();
            String message = failure.getMessage();
            // The codes part is RangePair's own string form.
            return codePair + " - " + message;
        }

        /** Builds the message used when a failure is created without one. */
        public final String buildDefaultMessage(Net request, Long requestCode, String requestId, RangePair codePair,
                ConnectionMode origin, Integer callbackId) {
            // Example: request R with request code 5, a requestId x that is not R's name and
            // callbackId 7 give "<origin>:<pair> R:5 x (<label of 7>)"; without a request code
            // only " R" is added.
            String text = origin + ":" + codePair;
            if (request != null) {
                text = text + (requestCode == null ? " " + request : " " + request + ":" + requestCode);
            }
            // The request ID is skipped when it matches the request name ignoring case, so it is
            // not printed twice.
            if (requestId != null && !StringsKt.equals(requestId, request != null ? request.getName() : null, true)) {
                text = text + " " + requestId;
            }
            return callbackId != null ? text + " (" + ThreadLabels.INSTANCE.formatLabel(callbackId, true) + ")" : text;
        }

        public final String describeResult(ErrorInfo info, boolean flatten) {
            // Renders through a CardRequest builder with no argument limit; flatten decides how
            // nested values are written.
            return (String) addFields(this, new CardRequest(null, null, 3, null), info, flatten, null, 4, null).build();
        }

        public final String formatFailure(Failure failure) {
            // Same case-insensitive rule as buildDefaultMessage: the request ID is listed only
            // when it differs from the request name.
            String requestId = failure.getRequestId() != null
                    && !StringsKt.equals(failure.getRequestName(), failure.getRequestId(), true)
                    ? failure.getRequestId() : null;
            return ObjectDescriptionsKt.describeLabeled(failure, "Failure",
                    new Object[]{failure.getRequestCode(), failure.getRequestName(), requestId, failure.getCodePair(),
                    failure.getRetryCount() > 0 ? Integer.valueOf(failure.getRetryCount()) : null,
                    failure.getMessage(), failure.getOrigin(), failure.getCallbackId(), failure.getFullMessage(),
                    failure.getValue()}, true);
        }
    }
}
