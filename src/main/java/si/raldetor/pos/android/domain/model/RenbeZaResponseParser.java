package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

import java.util.Map;

/**
 * Parser used to convert payment return map values into {@link Response} instance.
 * */
public final class RenbeZaResponseParser implements ResponseParser {

    public CardPaymentResponse parse(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // region fetch card information variables
        String transId = data.get("hostTransId");
        String timestampValue = data.get("timestamp");
        Instant timestamp;
        // A missing timestamp entry falls back to Instant.now(). A present one must be a decimal
        // long, or Long.parseLong throws NumberFormatException.
        if (timestampValue == null) {
            timestamp = Instant.now();
        } else {
            timestamp = Instant.ofEpochMilli(Long.parseLong(timestampValue));
        }
        String cardBrand = data.get("cardBrand");
        String terminalId = data.get("terminalId");
        String maskedPan = data.get("maskedPan");
        String aid = data.get("aid");
        String authCode = data.get("authCode");
        String status = data.get("status");
        String type = data.get("type");
        // endregion
        return new RenbeZaCardPaymentResponse(transId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode, status, type, (String)null, 512, (DefaultConstructorMarker)null);
    }

    /**
     * Raw-type entry point for ResponseParser. A non-Map argument fails with ClassCastException.
     */
    @Override
    public Response parse(Object data) {
        return parse((Map) data);
    }
}
