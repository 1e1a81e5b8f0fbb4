/*
 * Static helpers: capitalize upper-cases the first character of a string in a given locale, and
 * chain combines separate handlers into one ChainedHandler.
 */
package app.client;

import kotlin.text.CharsKt;

import java.util.Locale;

public final class Handlers {
    /**
     * An empty string is returned unchanged, and only a lowercase first character is converted:
     * "abc" becomes "Abc", while "Abc" and "1ab" stay as they are.
     */
    public static final String capitalize(String str, Locale format) {
        boolean notEmpty = str.length() > 0;
        String strValueOf = String.valueOf(str);
        if (notEmpty) {
            char cCharAt = str.charAt(0);
            boolean cLowerCase = Character.isLowerCase(cCharAt);
            StringBuilder sbAppend = new StringBuilder().append(cLowerCase ? String.valueOf(CharsKt.uppercase(cCharAt, format)) : String.valueOf(cCharAt)).append(str.substring(1));
            strValueOf = sbAppend.toString();
        }
        return strValueOf;
    }

    public static final ChainedHandler chain(StartHandler start, FinishHandler finish, ResponseHandler request) {
        return ChainedHandler.cancellation.create(start, finish, request);
    }
}
