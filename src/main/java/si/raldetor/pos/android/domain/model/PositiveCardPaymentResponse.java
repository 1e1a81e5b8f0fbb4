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

/**
 * Class representing card payment status from Positive payment card reader.
 * */
public final class PositiveCardPaymentResponse extends CardPaymentResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Reader timestamps follow the pattern yyyyMMddHHmmss: 14 digits with no separators.
     */
    private static final c_2 timestampFormatter =
            new d_2()
                    .k("yyyyMMddHHmmss")
                    .E()
                    .q(q_2.F());

    private static final Map<String, Response.Status> codeToStatusMapper =
            E_2.g(
                    new n_2<>("0", Response.Status.SUCCESS),
                    new n_2<>("9", Response.Status.CANCELLED)
                    );

    private final String cardType;
    /**
     * Both flags come from the parser and are stored as given. They are independent, so a response
     * can be both cancelled and successful.
     */
    private final boolean isCancelled;
    private final boolean isSuccess;

    public PositiveCardPaymentResponse(
            String transId,
            e_2 timestamp,
            String cardScheme,
            String terminalId,
            String pan,
            String aid,
            String authCode,
            String cardType,
            boolean isCancelled,
            boolean isSuccess) {
        super(transId, timestamp, cardScheme, terminalId, pan, aid, authCode);
        this.cardType = cardType;
        this.isCancelled = isCancelled;
        this.isSuccess = isSuccess;
    }

    public final String getCardType() {
        return cardType;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field passes null.
         */
        public Companion(g_2 marker) {
            this();
        }

        private Response.Status getStatus(String code) {
            Response.Status status = (Response.Status) codeToStatusMapper.get(code);
            return status == null ? Response.Status.SYSTEM_ERROR : status;
        }

        /**
         * Converts a reader timestamp string in the yyyyMMddHHmmss form above.
         */
        public final e_2 toInstant(String timestamp) {
            m_2.g(timestamp, "timestamp");

            Object parsed = timestampFormatter.j(timestamp, e_2::y);
            m_2.f(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (e_2) parsed;
        }
    }
}
