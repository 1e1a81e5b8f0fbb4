package payment.request;

/**
 * The card scheme a sale or void asks for.
 */
public interface CardSchemeType {
}
