/*
 * Serves as the sortedBy key, in three arguments, that ranks session entries against one request:
 * position 16 or later ranks 2, an unfinished retried entry on another target ranks 3, and the
 * rest rank 0.
 */
package app.request;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.client.Listener;

public final class Classifier extends Lambda implements Function3 {
    public final Request request;

    public Classifier(Request request) {
        super(3);
        this.request = request;
    }

    public final Integer classify(TimedRequest<? extends Listener<?>> timedRequest, int index, int ignored) {
        int rank;
        if (index >= 16) {
            rank = 2;
        } else if (!timedRequest.getState().isDone() && timedRequest.retryCount != null && !Intrinsics.areEqual(timedRequest.getNet(), this.request.getRequestTarget())) {
            rank = 3;
        } else {
            rank = 0;
        }
        return Integer.valueOf(rank);
    }

    @Override // Function3
    public Object invoke(Object entry, Object index, Object ignored) {
        // The third argument is converted but has no effect on the rank.
        return classify((TimedRequest) entry, ((Number) index).intValue(), ((Number) ignored).intValue());
    }
}
