package si.raldetor.pos.android.domain.model;

import O2.m_2;

import S3.e_2;

import app.viewmodel.l_2;

import org.json.JSONObject;

public final class MpasResponseParser implements ResponseParser<String, CardPaymentResponse> {
    public CardPaymentResponse parse(String data) {
        try {
            m_2.g(data, "data");
            JSONObject obj = new JSONObject(data);
            String hostTransId = (String) l_2.a(obj, "HostTransID");
            String transactionTime = (String) l_2.a(obj, "TransactionTime");
            // When TransactionTime is null, the timestamp is null too.
            e_2 instant = transactionTime != null ? MpasCardPaymentResponse.Companion.toInstant(transactionTime) : null;
            String cardBrand = (String) l_2.a(obj, "CardBrand");
            String terminalId = (String) l_2.a(obj, "TerminalID");
            String maskedPan = (String) l_2.a(obj, "MaskedPAN");
            String aid = (String) l_2.a(obj, "AID");
            String authCode = (String) l_2.a(obj, "AuthCode");
            // Result is the only required field. getString throws a JSONException when it is
            // absent.
            String string = obj.getString("Result");
            m_2.f(string, "it.getString(\"Result\")");
            // TransactionID is stored separately from HostTransID, which becomes the base
            // hostTransId.
            return new MpasCardPaymentResponse(hostTransId, instant, cardBrand, terminalId, maskedPan, aid, authCode, string, (String) l_2.a(obj, "BIN"), (String) l_2.a(obj, "RespMessage"), (String) l_2.a(obj, "CustomerReceipt"), (String) l_2.a(obj, "TransactionID"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
