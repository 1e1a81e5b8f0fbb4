package app.client;

/**
 * A kind of credential or flag the payment-server app names (CredentialType, FlagKind); it is sent
 * by its name and read back through ConstantFactory.
 */
public interface CardType {
}
