package payment.request;

/**
 * A payment found by its request id.
 */
public interface PaymentReference extends Payload<Object> {
    String getRequestId();
}
