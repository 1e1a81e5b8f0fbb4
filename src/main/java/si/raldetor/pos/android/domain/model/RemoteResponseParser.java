package si.raldetor.pos.android.domain.model;

import O2.m_2;

import si.raldetor.client.pos.model.PaymentResponse;

/**
 * Converts a PaymentResponse from the remote server into a RemotePaymentResponse.
 */
public final class RemoteResponseParser implements ResponseParser<PaymentResponse, RemotePaymentResponse> {
    @Override
    public RemotePaymentResponse parse(PaymentResponse data) {
        m_2.g(data, "data");
        String reason = "Not yet implemented";
        throw new B2.m_2("An operation is not implemented: " + reason);
    }
}
