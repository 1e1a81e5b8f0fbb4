/*
 * Builds a PositiveCardPaymentResponse from the string map the reader returns, copying fields by
 * key and turning two string flags into booleans; a missing key leaves its field null.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import java.util.Map;

/**
 * Parser used to convert payment return map values into {@link Response} instance.
 * */
public final class PositiveResponseParser implements ResponseParser {

    public CardPaymentResponse parse(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        CardPaymentResponse response;
        // The timestamp is the moment of parsing, not a value from the map. Cancelled is true only
        // when "Cancelled" is "true" and "Type" is "SALE_AUTO", so Cancelled=true with any other
        // type gives false. Both comparisons are exact, so "TRUE" counts as false.
        response = new PositiveCardPaymentResponse(
                data.get("UTI"),
                Instant.now(),
                data.get("Scheme"),
                data.get("terminalId"),
                data.get("PAN"),
                data.get("AID"),
                data.get("AuthCode"),
                data.get("CardType"),
                Intrinsics.areEqual(data.get("Cancelled"), "true") && Intrinsics.areEqual(data.get("Type"), "SALE_AUTO"),
                Intrinsics.areEqual(data.get("Approved"), "true")
        );
        return response;
    }

    @Override
    public Response parse(Object data) {
        // Unchecked cast: an argument that is not a Map throws ClassCastException.
        return parse((Map) data);
    }
}
