package app.service2;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * What a ConnectionFactory makes of a bound service: its component and binder, whether it may be
 * used, and whether its binder is still alive.
 */
public interface ServiceBinding {
    ComponentName getComponentName();

    IBinder getBinder();

    boolean isEnabled();

    boolean isConnected();
}
