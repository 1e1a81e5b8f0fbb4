package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

/**
 * Class representing card payment status from RenbeZa payment card reader.
 * */
public final class RenbeZaCardPaymentResponse extends CardPaymentResponse {
    private final String status;

    private final String type;

    private final String cardType;

    public final String getCardType() {
        return this.cardType;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * This needs both the VOID type and isSuccess, so a VOID that did not succeed is not
     * cancelled.
     */
    public boolean isCancelled() {
        return Intrinsics.areEqual(this.type, "VOID") && this.isSuccess();
    }

    public boolean isSuccess() {
        return Intrinsics.areEqual(this.status, "SUCCESS");
    }

    public RenbeZaCardPaymentResponse(String transId,Instant timestamp,String cardScheme,String terminalId,String pan,String aid,String authCode,String status,String type,String cardType) {
        super(transId, timestamp, cardScheme, terminalId, pan, aid, authCode);
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        this.status = status;
        this.type = type;
        this.cardType = cardType;
    }

    // Falls back to "CTLS" as the card type when bit 0x200 of defaults is set.
    public RenbeZaCardPaymentResponse(final String transId, final Instant timestamp, final String cardScheme, final String terminalId, final String pan, final String aid, final String authCode, final String status, final String type, String mask, int defaults, DefaultConstructorMarker marker) {
        // 512 is 0x200. RenbeZaResponseParser passes 512 with a null mask, so its responses always
        // get "CTLS" as the card type.
        this(transId, timestamp, cardScheme, terminalId, pan, aid, authCode, status, type, (defaults & 512) != 0 ? "CTLS" : mask);
    }
}
