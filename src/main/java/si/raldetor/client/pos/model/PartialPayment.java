package si.raldetor.client.pos.model;

/**
 * One part of a split payment, an item of {@link SplitPaymentResponse#getPayments()}. No code names a member of it, so
 * it declares none.
 */
public class PartialPayment {
}
