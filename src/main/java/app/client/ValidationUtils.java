package app.client;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The string checks and result helpers behind PackageUtilsKt. Blank means empty or whitespace only.
 */
public final class ValidationUtils {
    private ValidationUtils() {
    }

    public static boolean isValid(String text) {
        return !isBlankOrNull(text);
    }

    public static boolean isBlankOrNull(String text) {
        return text == null || StringsKt.isBlank(text);
    }

    /** The text without surrounding whitespace, or null when that leaves nothing. */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = StringsKt.trim(text).toString();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** What validator makes of a valid text; null for a blank or null text. */
    public static <T> T validateWith(String text, Function1<? super String, ? extends T> validator) {
        return isValid(text) ? validator.invoke(text) : null;
    }

    /** The text when it is valid, otherwise the default. */
    public static String validateOrDefault(String text, Function0<String> defaultValue) {
        return isValid(text) ? text : defaultValue.invoke();
    }

    /** The value of a result; null when it failed. */
    public static <T> T unwrap(Result<T> result) {
        return result.getValue();
    }

    /** A result of the given type: the value, checked against it, with the failure if any. */
    public static <T> Result<T> wrapResult(Class<? extends T> type, T value, ErrorInfo errorInfo) {
        return new Result<>(value != null ? type.cast(value) : null, errorInfo);
    }
}
