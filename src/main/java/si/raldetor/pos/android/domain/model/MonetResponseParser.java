package si.raldetor.pos.android.domain.model;

import O2.m_2;

import S3.e_2;

import app.viewmodel.l_2;

import org.json.JSONObject;

public final class MonetResponseParser implements ResponseParser<String, CardPaymentResponse> {
    public CardPaymentResponse parse(String data) {
        try {
            m_2.g(data, "data");
            JSONObject obj = new JSONObject(data);
            // Optional fields are read through l_2.a. Only responseCode is required: getString
            // throws a JSONException when it is absent.
            String transactionId = (String) l_2.a(obj, "transactionId");
            String dateTimeServer = (String) l_2.a(obj, "dateTimeServer");
            e_2 timestamp = dateTimeServer != null ? e_2.L() : null;
            String conto = (String) l_2.a(obj, "conto");
            String terminalIdIssuer = (String) l_2.a(obj, "terminalIdIssuer");
            String pan = (String) l_2.a(obj, "pan");
            String aid = (String) l_2.a(obj, "aid");
            String authCode = (String) l_2.a(obj, "authCode");
            String string = obj.getString("responseCode");
            m_2.f(string, "it.getString(\"responseCode\")");
            return new MonetCardPaymentResponse(transactionId, timestamp, conto, terminalIdIssuer, pan, aid, authCode, string);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
