/*
 * Runtime exception carrying a mutable code and tag; toString prefixes the tag to the message, or
 * to the default description when there is no message.
 */
package app.request;

public class TaggedException extends RuntimeException {

    public static final Token EMPTY = new Token();

    public Integer code;

    public String tag;

    public final Integer getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.tag + ": " + (getMessage() != null ? getMessage() : super.toString());
    }

    public static final class Token {
    }
}
