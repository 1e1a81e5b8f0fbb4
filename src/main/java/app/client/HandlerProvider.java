/*
 * Optional source of an Android Handler; by default it supplies no Handler and reports itself
 * enabled.
 */
package app.client;

import android.os.Handler;

public interface HandlerProvider {
    default Handler getHandler() {
        return null;
    }

    default boolean isEnabled2() {
        return true;
    }
}
