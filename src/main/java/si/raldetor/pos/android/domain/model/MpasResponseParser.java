/*
 * Parses a JSON response string into an MpasCardPaymentResponse using capitalized keys such as
 * "HostTransID" and "Result". Only "Result" is required: it is read with getString, so its absence
 * throws a JSONException. Every other field is read through ExtensionsKt.optValue and may be null.
 * Any exception leaves parse unchanged through sneakyThrow.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import app.viewmodel.ExtensionsKt;

import org.json.JSONObject;

public final class MpasResponseParser implements ResponseParser<String, CardPaymentResponse> {
    public CardPaymentResponse parse(String data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject obj = new JSONObject(data);
            String hostTransId = (String) ExtensionsKt.optValue(obj, "HostTransID");
            String transactionTime = (String) ExtensionsKt.optValue(obj, "TransactionTime");
            // TransactionTime must match the compact pattern toInstant expects. Other text throws
            // instead of becoming null.
            Instant instant = transactionTime != null ? MpasCardPaymentResponse.Companion.toInstant(transactionTime) : null;
            String cardBrand = (String) ExtensionsKt.optValue(obj, "CardBrand");
            String terminalId = (String) ExtensionsKt.optValue(obj, "TerminalID");
            String maskedPan = (String) ExtensionsKt.optValue(obj, "MaskedPAN");
            String aid = (String) ExtensionsKt.optValue(obj, "AID");
            String authCode = (String) ExtensionsKt.optValue(obj, "AuthCode");
            String string = obj.getString("Result");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"Result\")");
            // BIN, RespMessage, CustomerReceipt and TransactionID are read inline and map in order
            // to bin, respMsg, customerReceipt and transactionId.
            return new MpasCardPaymentResponse(hostTransId, instant, cardBrand, terminalId, maskedPan, aid, authCode, string, (String) ExtensionsKt.optValue(obj, "BIN"), (String) ExtensionsKt.optValue(obj, "RespMessage"), (String) ExtensionsKt.optValue(obj, "CustomerReceipt"), (String) ExtensionsKt.optValue(obj, "TransactionID"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
