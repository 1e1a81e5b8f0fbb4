/*
 * An Invocable response that exposes getPosData as a PersistableBundle and accepts a switch-back
 * timeout.
 */
package app.client;

import android.os.PersistableBundle;

public interface Response2 extends Invocable {
    void setSwitchBackTimeout(Long ts);

    PersistableBundle getPosData();
}
