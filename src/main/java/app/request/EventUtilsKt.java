/*
 * Runs a requested format against an event and turns failures into raised errors, with helpers to
 * localize a format and parse JSON. execute either lets a Reportable fill a supplied builder or
 * calls the format itself. Exceptions become a Failure, which gets the source attached and is
 * raised. executeDefault is the entry point that BaseEvent.invokeFull uses.
 */
package app.request;

import app.client.Callable;
import app.client.ErrorInfo;
import app.client.Invocable;
import app.client.LocaleKey;
import app.client.RenderUtils;

import org.json.JSONObject;

import java.util.Locale;
import kotlin.KotlinNothingValueException;

public final class EventUtilsKt {
    public static final <T> T execute(Callable<T> requestType, Invocable source, boolean withDetails, Integer limit, Integer widthDp, String params, ParamBuilder<T> mock) {
        Object result;

        Object value;
        try {
            // With a builder and a Reportable source, the source's putFields result is returned
            // and requestType is not called.
            if (mock != null && source instanceof Reportable) {
                value = ((Reportable) source).putFields(mock, withDetails, limit);
            } else {
               value = requestType.call(source, withDetails, limit, widthDp, params);
            }
            result = value;
        } catch (Exception e) {
            result = new Failure(null, null, null, null, 320, Integer.valueOf(2000), 0, null, null, null, e, null, 3023, null);
        }
        // A Failure returned by call is handled like a caught exception; the throw below runs only
        // if raising returns.
        if (result instanceof Failure) {
            Failure failure = (Failure) result;
            failure.setValue(source);
            ErrorInfo.raiseFailureException$default((ErrorInfo) failure, null, 1, null);
            throw new KotlinNothingValueException();
        }
        return (T) result;
    }

    public static Object executeDefault(Callable requestType, Invocable object, boolean withDetails, Integer limit, Integer widthDp, String params, ParamBuilder mock, int mask, Object obj) {

        // Bit 32 of the mask forces the builder to null, so BaseEvent's calls with mask 32 always
        // call requestType.
        return execute(requestType, object, withDetails, limit, widthDp, params, (mask & 32) != 0 ? null : mock);
    }

    public static final <T> Callable<T> applyLocale(Callable<T> callable, Callable<?> callable2) {
        LocaleKey<?> localeKey;
        // Any target that is not a LocaleKey leaves the format unchanged.
        if (!(callable2 instanceof LocaleKey)) {
            return callable;
        }
        Locale locale = (localeKey = (LocaleKey<?>) callable2).getLocale();
        Callable<T> localized = RenderUtils.withLocale(callable, locale, localeKey.getIndex());
        return localized;
    }

    public static final JSONObject parseJson(String jsonString) {

        try {
            // Null input yields null; a parse error is rethrown unchecked through sneakyThrow.
            return jsonString == null ? null : new JSONObject(jsonString);
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T) t;
    }
}
