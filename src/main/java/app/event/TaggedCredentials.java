package app.event;

/**
 * Credentials of a login: the secret, the tags it is sent with (the user's name, or a password
 * item's encrypted key) and the optional unlock token.
 */
public final class TaggedCredentials extends Credentials {
    public final char[] secret;
    public final TagSequence tagSequence;

    public TaggedCredentials(char[] secret, TagSequence tagSequence, char[] unlockToken) {
        super(unlockToken);
        this.secret = secret;
        this.tagSequence = tagSequence;
    }

    public final char[] getSecret() {
        return secret;
    }

    public final TagSequence getTagSequence() {
        return tagSequence;
    }
}
