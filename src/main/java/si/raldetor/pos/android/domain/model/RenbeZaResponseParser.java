package si.raldetor.pos.android.domain.model;

import O2.g_2;
import O2.m_2;

import S3.e_2;

import java.util.Map;

/**
 * Parser used to convert payment return map values into {@link Response} instance.
 * */
public final class RenbeZaResponseParser implements ResponseParser {

    public CardPaymentResponse parse(Map<String, String> data) {
        m_2.g(data, "data");
        // region fetch card information variables
        String transId = data.get("hostTransId");
        String timestampValue = data.get("timestamp");
        e_2 timestamp;
        // A missing timestamp entry falls back to e_2.L(). A present one must be a decimal long,
        // or Long.parseLong throws NumberFormatException.
        if (timestampValue == null) {
            timestamp = e_2.L();
        } else {
            timestamp = e_2.P(Long.parseLong(timestampValue));
        }
        String cardBrand = data.get("cardBrand");
        String terminalId = data.get("terminalId");
        String maskedPan = data.get("maskedPan");
        String aid = data.get("aid");
        String authCode = data.get("authCode");
        String status = data.get("status");
        String type = data.get("type");
        // endregion
        return new RenbeZaCardPaymentResponse(transId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode, status, type, (String)null, 512, (g_2)null);
    }

    /**
     * Raw-type entry point for ResponseParser. A non-Map argument fails with ClassCastException.
     */
    @Override
    public Response parse(Object data) {
        return parse((Map) data);
    }
}
