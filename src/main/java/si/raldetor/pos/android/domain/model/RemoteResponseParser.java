/*
 * Converts a remote PaymentResponse into a RemotePaymentResponse. RemoteService.ResponseMapper
 * does the field mapping; the parser itself only rejects a null argument.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import app.service.RemoteService;

import si.raldetor.client.pos.model.PaymentResponse;

public final class RemoteResponseParser implements ResponseParser<PaymentResponse, RemotePaymentResponse> {
    @Override
    public RemotePaymentResponse parse(PaymentResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return RemoteService.ResponseMapper.INSTANCE.toRemotePaymentResponse(data);
    }
}
