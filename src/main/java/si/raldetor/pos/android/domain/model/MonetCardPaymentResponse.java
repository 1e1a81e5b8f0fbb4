package si.raldetor.pos.android.domain.model;

import B2.n_2;

import C2.E_2;

import O2.g_2;
import O2.m_2;

import S3.e_2;
import S3.q_2;

import U3.c_2;
import U3.d_2;

import java.util.Map;

public final class MonetCardPaymentResponse extends CardPaymentResponse {
    /**
     * Only "OK" is success and only "NoCardTimeout" is cancellation. Every other code maps to
     * SYSTEM_ERROR.
     */
    private static final Map<String, Status> codeToStatusMapper = E_2.g(new n_2<>("OK", Status.SUCCESS), new n_2<>("NoCardTimeout", Status.CANCELLED));
    public static final Companion Companion = new Companion((g_2) null);
    public static final String dateTimePattern = "\"MMM d, yyyy H:m:s\"";
    private static final c_2 timestampFormatter = new d_2().k(dateTimePattern).E().q(q_2.F());
    private final String resultCode;

    public MonetCardPaymentResponse(String hostTransId, e_2 timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode) {
        super(hostTransId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode);
        m_2.g(resultCode, "resultCode");
        this.resultCode = resultCode;
    }

    /**
     * True only for a no-card timeout. Any other non-OK code reads as a failure, not as a
     * cancellation.
     */
    public boolean isCancelled() {
        if (Companion.getStatus(this.resultCode) == Status.CANCELLED) {
            return true;
        }
        return false;
    }

    public boolean isSuccess() {
        if (Companion.getStatus(this.resultCode) == Status.SUCCESS) {
            return true;
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public final e_2 toInstant(String timestamp) {
            m_2.g(timestamp, "timestamp");
            Object parsed = MonetCardPaymentResponse.timestampFormatter.j(timestamp, e_2::y);
            m_2.f(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (e_2) parsed;
        }

        private final Status getStatus(String code) {
            Status status = (Status) MonetCardPaymentResponse.codeToStatusMapper.get(code);
            return status == null ? Status.SYSTEM_ERROR : status;
        }

        public /* synthetic */ Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
