/*
 * Runs the same admission step as LockedFetchAction but without any lock of its own. It counts the
 * dispatcher's pending attempts, picks a log level from that count, and either stores the request
 * or returns a Failure. ResponseHandler runs it inside a synchronized block on the monitor tag,
 * which is what serializes access to the attempts map.
 */
package app.request;

import app.client.ConnectionMode;

import app.log.LogFailure;
import app.log.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;

public final class UnlockedFetchAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request $req;

    public UnlockedFetchAction(RequestDispatcher requestDispatcher, Request request) {
        super(0);
        dispatcher = requestDispatcher;
        $req = request;
    }

    @Override
    public final Object invoke() {
        LinkedHashMap<String, Request> linkedHashMapAttempts = dispatcher.getRequests().getStore().getAttempts();
        int size = linkedHashMapAttempts.size();
        int i;
        // The log level rises with the number of pending requests; 16 or more rejects the request
        if (size >= 16) {
            i = 6;
        } else {
            dispatcher.getScope().getLimits().check();
            // coerceIn(3, 2, 10) evaluates to 3. Example: 3 to 15 pending requests give level 5, 2
            // gives level 4, and 0 or 1 use the logger target's priority.
            if (size >= RangesKt.coerceIn(3, 2, 10)) {
                i = 5;
            } else if (size > 1) {
                i = 4;
            } else {
                i = dispatcher.getScope().getLogger().getTarget().getTraits().getPriority();
            }
        }
        Failure fail;
        if (i == 6) {
            ConnectionMode connectionMode = ConnectionMode.LOCAL;
            fail = new Failure(null, null, null, null, 250, Integer.valueOf(330), 200, connectionMode, null,
                    "too many pending requests", null, null, 3343, null);
        } else {
            // Keyed by id, so a repeated id overwrites the earlier entry; null is returned exactly
            // when the request was stored.
            linkedHashMapAttempts.put($req.getId(), $req);
            fail = null;
        }
        Logger logger = dispatcher.getScope().getLogger();
        if (logger != null && logger.isEnabled(i)) {
            // The logged size excludes the request just added.
            LogFailure entry = logger.messageFailure("%d pending requests: %s -> %s", size, $req, linkedHashMapAttempts);
            if (entry instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), i, entry);
            } else if (entry != null) {
                logger.withTagLevel(logger.getTag(), i, entry);
            }
        }
        return fail;
    }
}
