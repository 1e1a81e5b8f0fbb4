package payment.request;

/**
 * The card scheme a sale or void asks for, sent to the payment-server app by name. The last three
 * are other spellings of the first three (PaymentBundleCodec sends them as those). The code names
 * no constant, so these names are placeholders: the wire's real names are not known here.
 */
public enum CardSchemeType {
    FIRST,
    SECOND,
    THIRD,
    FIRST_ALIAS,
    SECOND_ALIAS,
    THIRD_ALIAS
}
