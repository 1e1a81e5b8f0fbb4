package app.service2;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Makes the binding of a connected service, and the exception of a failed or lost one (error is an
 * exception or a message; null keeps the binder's own exception).
 */
public interface ConnectionFactory<C extends ServiceBinding> {
    C createBinding(ServiceBinder<C> host, ComponentName component, IBinder service);

    Exception createException(ServiceBinder<C> host, ComponentName component, C binding, Object error);
}
