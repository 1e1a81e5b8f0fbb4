package app.client;

/**
 * The type of credential.
 */
public enum CredentialType implements CardType {

    /**
     * A credential using a password.
     */
    PASSWORD;

}
