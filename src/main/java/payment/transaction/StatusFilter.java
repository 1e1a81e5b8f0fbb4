/*
 * Scores a timed request as 0, 2 or 3 from its version and state; findLatestRequestId passes this
 * singleton to queryRequests and takes the first request returned.
 */
package payment.transaction;

import app.bridge.Version;

import app.client.State;

import app.prefs.keys.MediumMetricCatalog;

import app.request.TimedRequest;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payment.request.Payload;

public final class StatusFilter extends Lambda implements Function3 {
    public static final StatusFilter INSTANCE = new StatusFilter();

    public StatusFilter() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The second and third arguments arrive boxed as Number and are unboxed to int;
        // computeStatus never reads them.
        return computeStatus((TimedRequest) obj, ((Number) obj2).intValue(), ((Number) obj3).intValue());
    }

    public final Integer computeStatus(TimedRequest<? extends Payload<?>> timedRequest, int index, int total) {
        int status = 0;
        // A created or not-processed request scores 0, whatever its version.
        if (timedRequest.getState() == State.CREATED || timedRequest.getState() == State.NOT_PROCESSED) {
            return 0;
        }
        Version type = timedRequest.getVersion();
        MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
        if (Intrinsics.areEqual(type, catalog.getSale()) || Intrinsics.areEqual(type, catalog.getVoid())) {
            // Sale and void requests score 3 in every other state.
            return 3;
        }
        if (Intrinsics.areEqual(type, catalog.getRefund()) || Intrinsics.areEqual(type, catalog.getToken())) {
            // Refund and token requests score 3 while processing and 2 otherwise; a succeeded
            // refund, for example, scores 2.
            return timedRequest.getState() == State.PROCESSING ? 3 : 2;
        }
        if (Intrinsics.areEqual(type, catalog.getError())) {
            // Error requests score 2 when processing or succeeded and 0 in any other state;
            // versions outside these five also score 0.
            if (timedRequest.getState() == State.PROCESSING || timedRequest.getState() == State.SUCCEEDED) {
                status = 2;
            }
            return status;
        }
        return 0;
    }
}
