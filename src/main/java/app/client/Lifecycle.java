/*
 * Source of session state: it exposes the current state, a callback-based state observer and the
 * time elapsed since the last update in a chosen unit.
 */
package app.client;

import java.util.concurrent.TimeUnit;

public interface Lifecycle extends ActionIterable {



    /**
     * The current session state.
     */
    public Session getState();

    /**
     * Observes the session state.
     */
    public void observeState(Callback<Session> callBack);



    /**
     * Default-argument bridge: bit 1 of i selects MILLISECONDS, and a non-null obj marks an
     * unsupported super call.
     */
    static Long sinceLastUpdateDefault(Lifecycle lifecycle, TimeUnit unit, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sinceLastUpdate");
        }
        return lifecycle.sinceLastUpdate((i & 1) != 0 ? TimeUnit.MILLISECONDS : unit);
    }

    /**
     * The duration since the last update.
     */
    public Long sinceLastUpdate(TimeUnit timeUnit);

}
