package app.client;

import kotlin.Unit;

/**
 * Start notifications of callbacks. A Callback takes only a result or an error, so the start of its
 * transaction gives it nothing; the transaction goes on and ends in one deliver call.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static Unit launch(Callback<?> callback, Transaction2 transaction) {
        return Unit.INSTANCE;
    }
}
