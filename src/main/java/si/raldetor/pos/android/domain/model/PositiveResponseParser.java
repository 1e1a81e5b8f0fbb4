package si.raldetor.pos.android.domain.model;

import O2.m_2;

import S3.e_2;

import java.util.Map;

/**
 * Parser used to convert payment return map values into {@link Response} instance.
 * */
public final class PositiveResponseParser implements ResponseParser {

    public CardPaymentResponse parse(Map<String, String> data) {
        m_2.g(data, "data");
        CardPaymentResponse response;
        // The timestamp is not read from the map; no key in data is used for it.
        response = new PositiveCardPaymentResponse(
                data.get("UTI"),
                e_2.L(),
                data.get("Scheme"),
                data.get("terminalId"),
                data.get("PAN"),
                data.get("AID"),
                data.get("AuthCode"),
                data.get("CardType"),
                m_2.b(data.get("Cancelled"), "true") && m_2.b(data.get("Type"), "SALE_AUTO"),
                m_2.b(data.get("Approved"), "true")
        );
        return response;
    }

    /**
     * Raw-type entry point for ResponseParser. A non-Map argument fails with ClassCastException.
     */
    @Override
    public Response parse(Object data) {
        return parse((Map) data);
    }
}
