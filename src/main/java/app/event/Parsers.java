package app.event;

import app.client.PackageId;
import app.client.TypedItem;
import app.util.Named;

/**
 * Builds the SDK's model values from plain ones (credentials, names read from packages).
 */
public final class Parsers {
    private Parsers() {
    }

    /** Login credentials: the user's name as the secret, the password as its tags (PaymentHandler encrypts the tags). */
    public static Credentials credentials(char[] username, char[] password) {
        return new TaggedCredentials(username, new CharTagSequence(password, false), null);
    }

    /** The segment of the package's name that follows the prefix ("io.renbeza.<app>.<variant>" gives app). */
    public static String parse(String prefix, PackageId packageId) {
        String name = packageId.getPackageName();
        if (!name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        String rest = name.substring(prefix.length());
        int dot = rest.indexOf('.');
        return dot < 0 ? rest : rest.substring(0, dot);
    }

    /** The name of what a line belongs to: the tag of its subject (an application id's terminal gives its processor). */
    public static Named named(Line line) {
        CardEntry subject = line.getSubject();
        return subject != null ? subject.getTag() : null;
    }

    /** The batch type named by the text's first character; none for a blank text. */
    public static HexDigit parseValue(String text) {
        return HexDigit.companion.parse(text);
    }

    /** The label a code and its name stand for (code 0: unspecified). */
    public static CodedLabel codedLabelOf(int code, String label) {
        return CodedLabel.companion.create(code, label);
    }

    /**
     * Credentials whose tags are the encrypted ones, named by the key that encrypted them; mask bit 8
     * leaves the packed tags' length to their size.
     */
    public static Credentials createCredentials$default(char[] secret, byte[] encryptedTags, TypedItem key, boolean forceFourByteLength, char[] unlockToken, int mask, Object marker) {
        return new TaggedCredentials(secret, new PasswordAid(encryptedTags, key, (mask & 8) != 0 ? false : forceFourByteLength), unlockToken);
    }
}
