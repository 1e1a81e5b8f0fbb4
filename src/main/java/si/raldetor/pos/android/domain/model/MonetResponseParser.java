/*
 * Parses a JSON response string into a MonetCardPaymentResponse. It maps the transaction id,
 * server time, "conto", issuer terminal id, PAN, AID and auth code onto the shared base fields.
 * Missing optional values become null.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import app.viewmodel.ExtensionsKt;

import org.json.JSONObject;

public final class MonetResponseParser implements ResponseParser<String, CardPaymentResponse> {
    public CardPaymentResponse parse(String data) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject obj = new JSONObject(data);
            // Optional fields are read through ExtensionsKt.optValue. Only responseCode is required:
            // getString throws a JSONException when it is absent.
            String transactionId = (String) ExtensionsKt.optValue(obj, "transactionId");
            String dateTimeServer = (String) ExtensionsKt.optValue(obj, "dateTimeServer");
            // A present timestamp that fails to parse throws out of parse rather than becoming
            // null.
            Instant timestamp = dateTimeServer != null ? MonetCardPaymentResponse.Companion.toInstant(dateTimeServer) : null;
            // "conto" fills the cardBrand slot and terminalIdIssuer the terminalId slot of the
            // base class.
            String conto = (String) ExtensionsKt.optValue(obj, "conto");
            String terminalIdIssuer = (String) ExtensionsKt.optValue(obj, "terminalIdIssuer");
            String pan = (String) ExtensionsKt.optValue(obj, "pan");
            String aid = (String) ExtensionsKt.optValue(obj, "aid");
            String authCode = (String) ExtensionsKt.optValue(obj, "authCode");
            String string = obj.getString("responseCode");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"responseCode\")");
            return new MonetCardPaymentResponse(transactionId, timestamp, conto, terminalIdIssuer, pan, aid, authCode, string);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause on parse.
        throw (T) thrown;
    }
}
