/*
 * Holds one card payment result from the Positive reader, adding a card type and two outcome flags
 * to the fields kept by CardPaymentResponse. The flags are fixed when the object is built and are
 * returned as-is by isCancelled and isSuccess, so nothing here derives them from other fields. The
 * companion offers a code-to-status lookup, where unknown codes become SYSTEM_ERROR. It also
 * parses a fourteen-digit timestamp string into an Instant, reading it in the device's default
 * time zone.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import java.util.Map;

/**
 * Class representing card payment status from Positive payment card reader.
 * */
public final class PositiveCardPaymentResponse extends CardPaymentResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * The pattern carries no offset, so the zone attached here decides the instant: the same
     * string is read as local wall-clock time in ZoneId.systemDefault() and gives different
     * instants on devices set to different zones.
     */
    private static final DateTimeFormatter timestampFormatter =
            new DateTimeFormatterBuilder()
                    .appendPattern("yyyyMMddHHmmss")
                    .toFormatter()
                    .withZone(ZoneId.systemDefault());

    /**
     * Only codes "0" and "9" are mapped; getStatus turns a lookup miss for any other code into
     * SYSTEM_ERROR.
     */
    private static final Map<String, Response.Status> codeToStatusMapper =
            MapsKt.mapOf(
                    new Pair<>("0", Response.Status.SUCCESS),
                    new Pair<>("9", Response.Status.CANCELLED)
                    );

    private final String cardType;
    private final boolean isCancelled;
    private final boolean isSuccess;

    public PositiveCardPaymentResponse(
            String transId,
            Instant timestamp,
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: "0" gives SUCCESS and "9" gives CANCELLED, while "5" misses the map and falls
         * back to SYSTEM_ERROR.
         */
        private Response.Status getStatus(String code) {
            Response.Status status = (Response.Status) codeToStatusMapper.get(code);
            return status == null ? Response.Status.SYSTEM_ERROR : status;
        }

        public final Instant toInstant(String timestamp) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");

            // The text must match yyyyMMddHHmmss exactly, or the formatter throws
            // DateTimeParseException; the null check that follows only guards the Kotlin-visible
            // return type.
            Object parsed = timestampFormatter.parse(timestamp, Instant::from);
            Intrinsics.checkNotNullExpressionValue(parsed, "timestampFormatter.parse(timestamp, Instant::from)");
            return (Instant) parsed;
        }
    }
}
