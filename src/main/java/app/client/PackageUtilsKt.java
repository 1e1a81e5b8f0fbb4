/*
 * Static helpers with no state, each forwarding its arguments unchanged to ValidationUtils,
 * ClientDefaults, NameUtils or LaunchHelper and returning that result without added checks.
 * ClientOptions.copyDefault draws its default callbacks, transport and listener from here.
 * PackageId normalizes names through validateWith, and AwaitKt packages each delivered value with
 * wrapResult.
 */
package app.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageUtilsKt {
    public static final boolean isValid(String $this$isValid) {
        return ValidationUtils.isValid($this$isValid);
    }

    public static final ClientListener defaultListener(ClientOptions clientOptions) {
        return ClientDefaults.defaultListener(clientOptions);
    }

    /**
     * Unwraps the value of the given result.
     */
    public static final <T> T unwrap(Result<T> result) {
        return ValidationUtils.unwrap(result);
    }

    public static final FailureHandler defaultCallbacks(ClientOptions clientOptions) {
        return ClientDefaults.defaultCallbacks(clientOptions);
    }

    /**
     * Converts an array of bytes to an array of ints.
     */
    public static final int[] bytesToInts(byte[] $this$bytesToInts, boolean bigEndian) {
        return ClientDefaults.bytesToInts($this$bytesToInts, bigEndian);
    }

    /**
     * Converts an array of chars to an array of ints.
     */
    public static final int[] charsToInts(char[] $this$charsToInts, boolean bigEndian) {
        return ClientDefaults.charsToInts($this$charsToInts, bigEndian);
    }

    public static final int[] packChars(char[] $this$packChars, boolean bigEndian) {
        return ClientDefaults.packChars($this$packChars, bigEndian);
    }

    /**
     * The mask and marker are forwarded as they are, so ClientDefaults decides the default for
     * bigEndian.
     */
    public static int[] packCharsDefault(char[] cArr, boolean z, int i, Object obj) {
        return ClientDefaults.packCharsDefault(cArr, z, i, obj);
    }

    public static final String describePackage(PackageId packageId) {
        return NameUtils.whiteLabelValue(packageId);
    }

    public static final String describePackages(Iterable<PackageId> $this$describePackages) {
        return NameUtils.commonValueOf($this$describePackages);
    }

    /**
     * The result type follows the validator. PackageId treats a null result as a missing name or
     * an absent variant.
     */
    public static final <T> T validateWith(String $this$validateWith, Function1<? super String, ? extends T> validator) {
        return ValidationUtils.validateWith($this$validateWith, validator);
    }

    public static final String validateOrDefault(String $this$validateOrDefault, Function0<String> defaultValue) {
        return ValidationUtils.validateOrDefault($this$validateOrDefault, defaultValue);
    }

    /**
     * A flag indicating whether this String is blank or `null`.
     */
    public static final boolean isBlankOrNull(String $this$isBlankOrNull) {
        return ValidationUtils.isBlankOrNull($this$isBlankOrNull);
    }

    /**
     * Normalizes the provided [String].
     */
    public static final String normalize(String $this$normalize) {
        return ValidationUtils.normalize($this$normalize);
    }

    /**
     * Launches the [callback] for the given transaction.
     */
    public static final Unit launch(Callback<?> callback, Transaction2 transaction) {
        return LaunchHelper.launch(callback, transaction);
    }

    /**
     * AwaitKt passes Timeout.class with the delivered value and error, then resumes its
     * continuation with the returned Result.
     */
    public static final <T> Result<T> wrapResult(Class<? extends T> typeArgument, T value, ErrorInfo errorInfo) {
        return ValidationUtils.wrapResult(typeArgument, value, errorInfo);
    }

    public static final ChainedHandler createTransport(ClientOptions clientOptions, Object obj) {
        return ClientDefaults.createTransport(clientOptions, obj);
    }

    /**
     * ClientOptions.copyDefault calls this with obj null and mask 1 to get a default transport for
     * the given options.
     */
    public static ChainedHandler createTransportDefault(ClientOptions clientOptions, Object obj, int i, Object obj2) {
        return ClientDefaults.createTransportDefault(clientOptions, obj, i, obj2);
    }


}
