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

public final class MpasCardPaymentResponse extends CardPaymentResponse {
    /**
     * "0" is success and "9" is cancellation. Every other code maps to SYSTEM_ERROR.
     */
    private static final Map<String, Status> codeToStatusMapper = E_2.g(new n_2<>("0", Status.SUCCESS), new n_2<>("9", Status.CANCELLED));
    public static final Companion Companion = new Companion((g_2) null);
    private static final c_2 timestampFormatter = new d_2().k("yyyyMMddHHmmss").E().q(q_2.F());
    private final String bin;
    private final String customerReceipt;
    private final String respMsg;
    /**
     * Not final: setResultCode can replace it after construction, which also changes what
     * isSuccess and isCancelled return.
     */
    private String resultCode;
    private final String transactionId;

    /**
     * bin, respMsg, customerReceipt and transactionId are stored without checks and may be null.
     */
    public MpasCardPaymentResponse(String hostTransId, e_2 timestamp, String cardBrand, String terminalId, String maskedPan, String aid, String authCode, String resultCode, String bin, String respMsg, String customerReceipt, String transactionId) {
        super(hostTransId, timestamp, cardBrand, terminalId, maskedPan, aid, authCode);
        m_2.g(resultCode, "resultCode");
        this.resultCode = resultCode;
        this.bin = bin;
        this.respMsg = respMsg;
        this.customerReceipt = customerReceipt;
        this.transactionId = transactionId;
    }

    public final String getBin() {
        return this.bin;
    }

    public final String getCustomerReceipt() {
        return this.customerReceipt;
    }

    public final String getRespMsg() {
        return this.respMsg;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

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

    /**
     * Changes the outcome reported by isSuccess, isCancelled and isFailure for this response.
     */
    public final void setResultCode(String resultCode) {
        m_2.g(resultCode, "<set-?>");
        this.resultCode = resultCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public final e_2 toInstant(String timestamp) {
            m_2.g(timestamp, "timestamp");
            Object parsed = MpasCardPaymentResponse.timestampFormatter.j(timestamp, e_2::y);
            m_2.f(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (e_2) parsed;
        }

        private final Status getStatus(String code) {
            Status status = (Status) MpasCardPaymentResponse.codeToStatusMapper.get(code);
            return status == null ? Status.SYSTEM_ERROR : status;
        }

        public /* synthetic */ Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
