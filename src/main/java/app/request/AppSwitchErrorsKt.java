/*
 * Static helpers for classifying and locating failures. One group reads codes and origins from
 * Failure, FailureException, Throwable and Result values, walking cause chains recursively to find
 * callback ids or parent and child code pairs. Another builds CodeKey values and derived Failure
 * objects. attachAppSwitchFrame adds a synthetic stack frame built from the current client's
 * session info. Each $default method follows the Kotlin default-argument convention: a set bit in
 * mask replaces the matching parameter with its default before delegating. Shared state is limited
 * to the default CodeKey and the framework package prefixes.
 */
package app.request;

import app.bridge.FrameException;
import app.bridge.InvalidDataException;
import app.bridge.Destination;
import app.bundle2.RoutingKt;
import app.client.AbortException;
import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.FailureException;
import app.client.FailureUtils;
import app.client.Result;
import app.client.Results;
import app.client.StatusSource;
import app.util.StackTraceKt;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

public final class AppSwitchErrorsKt {
    /**
     * Code 1 with the LOCAL origin, because mask bit 2 selects the default origin.
     */
    public static final CodeKey defaultConfig = createConfig$default(1, null, 2, null);

    /**
     * Package prefixes handed to trimStackTrace together with the synthetic app-switch frame.
     */
    public static final String[] FRAMEWORK_PACKAGES = {"androidx", "android.net", "android.os", "android.app", "android", "com.android", "kotlin.coroutines", "kotlinx.coroutines", "java.lang.reflect"};

    public static final Throwable asThrowable(Object value) {
        // A Throwable is returned as is, a Failure is converted through asFailure(null), and any
        // other value yields null.
        return value instanceof Throwable ? (Throwable) value : value instanceof Failure ? ((Failure) value).asFailure(null) : null;
    }

    /**
     * True only for a Failure whose code pair has a non-null high key with a local status; any
     * other ErrorInfo is false.
     */
    public static final boolean isTerminalFailure(ErrorInfo error) {
        CodeKey codeKeyHigh;
        Failure failure = error instanceof Failure ? (Failure) error : null;
        if (failure == null) {
            return false;
        }
        RangePair codePair = failure.codePair;
        if (codePair == null || (codeKeyHigh = codePair.high) == null) {
            return false;
        }
        return codeKeyHigh.status.isLocal();
    }

    /**
     * Same test as isTerminalFailure, applied to the low key of the pair.
     */
    public static final boolean isRecoverableFailure(ErrorInfo error) {
        CodeKey codeKeyLow;
        Failure failure = error instanceof Failure ? (Failure) error : null;
        if (failure == null) {
            return false;
        }
        RangePair codePair = failure.codePair;
        if (codePair == null || (codeKeyLow = codePair.low) == null) {
            return false;
        }
        return codeKeyLow.status.isLocal();
    }

    public static final FailureException rebind(FailureException failureException, ConnectionMode origin) {
        // When the failure's origin already equals origin, the same exception is returned;
        // otherwise a new one is built around a Failure constructed from the old one, keeping the
        // failure type.
        return failureException.getFailure().getOrigin() != origin ? new FailureException(failureException.getFailureType(), new Failure((Failure) failureException.getFailure())) : failureException;
    }

    public static final FailureException illegalArgumentResult(IllegalArgumentException exception, int defaultCode, Request request) {
        Integer code = defaultCode;
        String message = exception.getMessage();
        // The default code and the exception's message and instance go into the Failure; the
        // request may be null.
        Failure failure = new Failure(null, null, null, null, 320, code, 0, null, null, message, exception, null, 2511, null);
        // Mask bit 1 makes the frame use the current client from ClientHolder.
        return (FailureException) attachAppSwitchFrame$default(new FailureException(request, failure), null, 1, null);
    }

    public static FailureException illegalArgumentResult$default(IllegalArgumentException illegalArgumentException, int i, Request request, int mask, Object unused) {
        if ((mask & 2) != 0) {
            request = null;
        }
        return illegalArgumentResult(illegalArgumentException, i, request);
    }

    /**
     * Checks run in a fixed order: ErrorInfo, FailureException, Destination, FrameException,
     * InvalidDataException, then the fallback. The first matching type decides the result.
     */
    public static final ConnectionMode resolveOrigin(Object source, ConnectionMode defaultOrigin, boolean unwrap) {
        if (source instanceof ErrorInfo) {
            if (unwrap) {
                // With unwrap set, the inner failure's origin wins, and the outer origin is used
                // only when the inner one is null.
                ErrorInfo inner = FailureUtils.unwrapFailure((ErrorInfo) source);
                if (inner != null) {
                    ConnectionMode origin = inner.getOrigin();
                    return origin == null ? ((ErrorInfo) source).getOrigin() : origin;
                }
            }
            return ((ErrorInfo) source).getOrigin();
        }
        if (source instanceof FailureException) {
            // Recurses with the wrapped failure, which lands in the ErrorInfo branch when the
            // failure is one.
            return resolveOrigin(((FailureException) source).getFailure(), defaultOrigin, unwrap);
        }
        if (source instanceof Destination) {
            return RoutingKt.localityOfTarget((Destination) source);
        }
        if (source instanceof FrameException) {
            return RoutingKt.localityOf((FrameException) source);
        }
        if (source instanceof InvalidDataException) {
            // Invalid data is always attributed to the remote side.
            return ConnectionMode.REMOTE;
        }
        return defaultOrigin;
    }

    /**
     * Omitted arguments default to the LOCAL origin and no unwrapping.
     */
    public static ConnectionMode resolveOrigin$default(Object source, ConnectionMode connectionMode, boolean unwrap, int mask, Object unused) {
        if ((mask & 1) != 0) {
            connectionMode = ConnectionMode.LOCAL;
        }
        if ((mask & 2) != 0) {
            unwrap = false;
        }
        return resolveOrigin(source, connectionMode, unwrap);
    }

    public static final CodeKey getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Keys from this method carry false as their third flag, unlike createConfigOrNull.
     */
    public static final CodeKey createConfig(int code, ConnectionMode origin) {
        return new CodeKey(code, origin, false);
    }

    public static CodeKey createConfig$default(int code, ConnectionMode connectionMode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            connectionMode = ConnectionMode.LOCAL;
        }
        return createConfig(code, connectionMode);
    }

    public static final CodeKey createConfigOrNull(Integer code, ConnectionMode origin) {
        // Zero counts as no code, so 0 or null gives null and 5 gives CodeKey(5, origin, true).
        if (code == null || code.intValue() == 0) {
            return null;
        }
        return new CodeKey(code.intValue(), origin, true);
    }

    public static CodeKey createConfigOrNull$default(Integer code, ConnectionMode connectionMode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            connectionMode = ConnectionMode.LOCAL;
        }
        return createConfigOrNull(code, connectionMode);
    }

    public static final Failure withCode(Failure source, Integer code, boolean isPermanentCode) {
        Failure failure;
        // A null source yields null; otherwise the result of withCallbackId is returned, null
        // included.
        return (source == null || (failure = source.withCallbackId(code, isPermanentCode)) == null) ? null : failure;
    }

    public static Failure withCode$default(Failure failure, Integer code, boolean isPermanentCode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            isPermanentCode = false;
        }
        return withCode(failure, code, isPermanentCode);
    }

    public static final Failure errorFromSource(Object source, boolean unwrap) {
        // Either lookup step yielding null ends the search with null before any Failure is built.
        ErrorInfo expected = FailureUtils.findFailure(source);
        if (expected == null) {
            return null;
        }
        if (unwrap) {
            ErrorInfo unwrapped = FailureUtils.unwrapFailure(expected);
            if (unwrapped == null) {
                return null;
            }
            expected = unwrapped;
        }
        // The located ErrorInfo is converted with fromObject, leaving its other parameters at
        // their defaults through mask 6.
        return Failure.Companion.fromObject(Failure.Companion, expected, null, null, 6, null);
    }

    public static Failure errorFromSource$default(Object source, boolean unwrap, int mask, Object unused) {
        if ((mask & 1) != 0) {
            unwrap = false;
        }
        return errorFromSource(source, unwrap);
    }

    public static final Object toSerializable(Object value) {
        // The Throwable test comes before ErrorInfo, so a value of both kinds is kept as the
        // Throwable; anything else becomes its toString text.
        return value == null ? null : value instanceof Throwable ? (Serializable) value : value instanceof ErrorInfo ? ((ErrorInfo) value).defaultFailure() : value.toString();
    }

    public static final String formatStatus(StatusSource source, int code, boolean isPermanentCode) {
        IntegerFormatter formatter = IntegerFormatter.INSTANCE;
        Integer number = code;
        formatter.getClass();
        // The number is boxed and formatted through the shared knownCodes formatter.
        return IntegerFormatter.knownCodes.format(number, isPermanentCode);
    }

    public static String formatStatus$default(StatusSource source, int code, boolean isPermanentCode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            isPermanentCode = false;
        }
        return formatStatus(source, code, isPermanentCode);
    }

    public static String formatStatus$default(StatusSource source, CodeKey codeKey, boolean isPermanentCode, int mask, Object unused) {
        if ((mask & 2) != 0) {
            isPermanentCode = false;
        }
        // Unpacks the CodeKey's code and formats it like the int overload.
        return formatStatus(source, codeKey.code, isPermanentCode);
    }

    public static final <T extends Throwable> T attachAppSwitchFrame(T throwable, Client client) {
        // Missing client, session or normalized SDK value returns the throwable untouched, with no
        // frame added.
        if (client == null) {
            return throwable;
        }
        ClientManager manager = client.getSession();
        if (manager == null) {
            return throwable;
        }
        AppInfo appInfo = manager.getSessionInfo();
        String sdkVersion = appInfo.getNormalizedSdk();
        if (sdkVersion == null) {
            return throwable;
        }
        Regex whitespace = new Regex("\\s+");
        // Runs of whitespace collapse into one underscore, so "my sdk  v2" becomes "my_sdk_v2";
        // this text becomes the frame's method name.
        String normalizedSdkName = whitespace.replace(sdkVersion, "_");
        if (normalizedSdkName == null) {
            return throwable;
        }
        String configLabel = appInfo.getConfigLabel();
        // The hash is made non-negative and raised to at least 100, so hash 42 gives 100 and hash
        // -5000 gives 5000. Math.abs(Integer.MIN_VALUE) stays negative and is also raised to 100.
        int idx = RangesKt.coerceAtLeast(Math.abs(configLabel.hashCode()), 100);
        String prefix = null;
        try {
            // Only a FailureException with a local origin gets its own description as prefix;
            // remote failures and other throwables get an empty prefix.
            if (throwable instanceof FailureException) {
                FailureException failureException = (FailureException) throwable;
                if (failureException.getFailure().getOrigin().isLocal()) {
                    prefix = failureException.describe(true) + ":";
                } else {
                    prefix = "";
                }
            }
        } catch (Throwable th) {
            // a failing description leaves the frame without prefix
        }
        if (prefix == null) {
            prefix = "";
        }
        String packageName = DeviceInfoUtils.platformName(client.getOptions().getCredentials().getFramework());
        // The frame's class name joins the prefix, the app-switch marker, the config label and the
        // platform name, for example "app-switch-1.0.android" with no prefix.
        String callerPackage = prefix + "app-switch-" + configLabel + "." + packageName;
        Capabilities session = manager.getCapabilities();
        String fileName = null;
        // The frame's file name is the SDK context's app id, or null when the capabilities or
        // their context are missing.
        if (session != null) {
            RemoteServiceException sdkInfo = session.getSdkContext();
            if (sdkInfo != null) {
                fileName = sdkInfo.getAppId();
            }
        }
        // The negated value from the hash goes into the frame's line field, so it is never
        // positive.
        return (T) StackTraceKt.trimStackTrace$default(throwable, new StackTraceElement(callerPackage, normalizedSdkName, fileName, -idx), FRAMEWORK_PACKAGES, false, 4, null);
    }

    public static Throwable attachAppSwitchFrame$default(Throwable th, Client client, int mask, Object unused) {
        if ((mask & 1) != 0) {
            ClientHolder.INSTANCE.getClass();
            // An omitted client is read from ClientHolder at call time, not captured earlier.
            client = ClientHolder.current;
        }
        return attachAppSwitchFrame(th, client);
    }

    public static final boolean markRetryable(Failure failure, Boolean retryable) {
        if (failure == null) {
            return false;
        }
        // A retry count of 100 or more marks the failure as retryable; 100 is added or removed to
        // toggle the mark without losing the lower part.
        int currentRetryFlag = failure.getRetryCount();
        boolean isRetryable = currentRetryFlag >= 100;
        // A null argument only queries the mark and changes nothing.
        if (retryable == null) {
            return isRetryable;
        }
        if (Intrinsics.areEqual(retryable, Boolean.TRUE)) {
            if (!isRetryable) {
                // Marking a count of 3 stores 103 and answers true.
                failure.setRetryCount(failure.getRetryCount() + 100);
                return true;
            }
            return true;
        }
        if (isRetryable) {
            // Unmarking 103 stores 3 and answers false, while 250 becomes 150 and still answers
            // true.
            int i = currentRetryFlag - 100;
            currentRetryFlag = i;
            failure.setRetryCount(i);
        }
        return currentRetryFlag >= 100;
    }

    public static boolean markRetryable$default(Failure failure, Boolean bool, int mask, Object unused) {
        if ((mask & 1) != 0) {
            bool = null;
        }
        return markRetryable(failure, bool);
    }

    public static final boolean hasCode(Object errorSource, int code) {
        if (errorSource == null) {
            return false;
        }
        // FailureException is matched before the generic Throwable branch so that both its failure
        // and its cause are searched.
        if (errorSource instanceof Failure) {
            Failure failure = (Failure) errorSource;
            Integer callbackId = failure.getCallbackId();
            if (callbackId == null || callbackId.intValue() != code) {
                Failure failureInfo = errorFromSource$default(failure.getError(), false, 1, null);
                // The nested error is followed only when it converts to a different Failure, which
                // stops endless recursion on a failure that wraps itself.
                if (failureInfo == null || Intrinsics.areEqual(failureInfo, errorSource) || !hasCode(failureInfo, code)) {
                    return false;
                }
            }
        } else if (errorSource instanceof FailureException) {
            FailureException failureException = (FailureException) errorSource;
            if (!hasCode(failureException.getFailure(), code) && !hasCode(failureException.getCause(), code)) {
                return false;
            }
        } else {
            if (errorSource instanceof Throwable) {
                Throwable cause = ((Throwable) errorSource).getCause();
                // A throwable that is its own cause ends the walk with false instead of recursing
                // forever.
                if (cause == null || errorSource == ((Throwable) errorSource).getCause()) {
                    return false;
                }
                return hasCode(((Throwable) errorSource).getCause(), code);
            }
            if (errorSource instanceof Result) {
                // An app Result is searched through FailureUtils instead of recursing here.
                return FailureUtils.hasAnyErrorCode(((Result) errorSource).getFailure(), code);
            }
            if (!(errorSource instanceof kotlin.Result)) {
                return false;
            }
            // A kotlin.Result is searched only when it holds a failure; a success gives false.
            Throwable rootError = Results.failureOf(errorSource);
            if (rootError == null || !hasCode(rootError, code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Codes are tried in order and the first match returns, so hasAnyCode(x, 4, 7, 9) stops at 7
     * when 4 fails and 7 matches.
     */
    public static final boolean hasAnyCode(Object source, int initialCode, int... rest) {
        if (hasCode(source, initialCode)) {
            return true;
        }
        for (int it : rest) {
            if (hasCode(source, it)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean hasCauseWithCode(Object errorSource, Integer parentCode, int childCode) {
        if (errorSource == null) {
            return false;
        }
        if (errorSource instanceof Failure) {
            Integer callbackId;
            // A null parentCode matches any failure code, so only the callback id must equal
            // childCode; otherwise both must match, for example code 30 with callback id 12 for
            // the pair (30, 12).
            if ((parentCode == null || ((Failure) errorSource).getCode() == parentCode.intValue()) && (callbackId = ((Failure) errorSource).getCallbackId()) != null && callbackId.intValue() == childCode) {
                return true;
            }
            Failure failureInfo = errorFromSource$default(((Failure) errorSource).getError(), false, 1, null);
            // As in hasCode, a nested error that converts back to the same failure ends the
            // search.
            if (failureInfo == null || Intrinsics.areEqual(failureInfo, errorSource) || !hasCauseWithCode(failureInfo, parentCode, childCode)) {
                return false;
            }
            return true;
        }
        if (errorSource instanceof FailureException) {
            FailureException failureException = (FailureException) errorSource;
            if (!hasCauseWithCode(failureException.getFailure(), parentCode, childCode)) {
                Throwable th = failureException.getCause();
                if (!hasCauseWithCode(th, parentCode, childCode)) {
                    return false;
                }
            }
            return true;
        }
        if (errorSource instanceof AbortException) {
            // An abort matches directly only when parentCode is 800 and its own code equals
            // childCode; otherwise its cause chain is searched.
            if ((parentCode != null && parentCode.intValue() == 800 && ((AbortException) errorSource).getCode() == childCode) || hasCauseWithCode(((AbortException) errorSource).getCause(), parentCode, childCode)) {
                return true;
            }
            return false;
        }
        if (errorSource instanceof Throwable) {
            Throwable cause = ((Throwable) errorSource).getCause();
            // A self-referencing cause ends the walk with false.
            if (cause == null || Intrinsics.areEqual(((Throwable) errorSource).getCause(), errorSource)) {
                return false;
            }
            return hasCauseWithCode(((Throwable) errorSource).getCause(), parentCode, childCode);
        }
        if (errorSource instanceof Result) {
            return hasCauseWithCode(((Result) errorSource).getFailure(), parentCode, childCode);
        }
        if (!(errorSource instanceof kotlin.Result)) {
            return false;
        }
        Throwable rootError = Results.failureOf(errorSource);
        if (rootError == null || !hasCauseWithCode(rootError, parentCode, childCode)) {
            return false;
        }
        return true;
    }
}
