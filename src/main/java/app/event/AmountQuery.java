package app.event;

/**
 * What the payment-server app asks when it needs an amount during a request.
 */
public interface AmountQuery {
}
