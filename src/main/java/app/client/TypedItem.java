package app.client;

/**
 * Pairs a name with a CardType such as CredentialType.
 */
public interface TypedItem {

    /**
     * The name.
     */
    public String getName();

    /**
     * The type.
     */
    public CardType getType();

}
