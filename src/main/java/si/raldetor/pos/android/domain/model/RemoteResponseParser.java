package si.raldetor.pos.android.domain.model;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import si.raldetor.client.pos.model.PaymentResponse;

/**
 * Converts a PaymentResponse from the remote server into a RemotePaymentResponse.
 */
public final class RemoteResponseParser implements ResponseParser<PaymentResponse, RemotePaymentResponse> {
    @Override
    public RemotePaymentResponse parse(PaymentResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String reason = "Not yet implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }
}
