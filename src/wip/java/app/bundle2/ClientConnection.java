package app.bundle2;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Messenger;

import app.bridge.MessageRouter;
import app.bridge.Version2;
import app.client.Priority;
import app.request.DeviceIds;
import app.request.Failure;
import app.service2.ServiceBinding;

/**
 * One binding to the payment-server app's ServerService: the Messenger over its binder, the router that
 * builds and reads its messages, the route version it speaks and when it was last heard from.
 */
public final class ClientConnection implements ServiceBinding {
    public final ComponentName componentName;
    public final IBinder binder;
    public final Messenger messenger;
    public final MessageRouter session;
    public final Version2 protocolVersion;
    public final Priority priority;
    public final String clientVersion;
    public volatile long lastSeen;
    public volatile boolean closed;
    public volatile Failure failure;

    public ClientConnection(ComponentName componentName, IBinder binder, MessageRouter session, Version2 protocolVersion, Priority priority) {
        this.componentName = componentName;
        this.binder = binder;
        this.messenger = new Messenger(binder);
        this.session = session;
        this.protocolVersion = protocolVersion;
        this.priority = priority;
        this.clientVersion = DeviceIds.currentSessionId();
        this.lastSeen = System.currentTimeMillis();
    }

    @Override
    public ComponentName getComponentName() {
        return this.componentName;
    }

    @Override
    public IBinder getBinder() {
        return this.binder;
    }

    public final Messenger getMessenger() {
        return this.messenger;
    }

    @Override
    public boolean isEnabled() {
        return !this.closed;
    }

    @Override
    public boolean isConnected() {
        return !this.closed && this.binder.isBinderAlive();
    }

    public final String getName() {
        return this.componentName.flattenToShortString();
    }

    public final MessageRouter getSession() {
        return this.session;
    }

    public final Version2 getProtocolVersion() {
        return this.protocolVersion;
    }

    public final Priority getSessionInfo() {
        return this.priority;
    }

    // The session id sent with each message and ping.
    public final String getClientVersion() {
        return this.clientVersion;
    }

    // Milliseconds since the server app was last heard from.
    public final long getIdleTime() {
        return System.currentTimeMillis() - this.lastSeen;
    }

    public final void markSeen() {
        this.lastSeen = System.currentTimeMillis();
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final void close() {
        this.closed = true;
    }

    // The connection turned out unusable (a ping went unanswered or was refused): it is closed with this failure.
    public final void sendError(int code, int subCode, String message, boolean notify) {
        this.failure = new Failure(null, null, null, null, code, Integer.valueOf(subCode), 0, null, null, message, null, null, 3535, null);
        close();
    }

    public final Failure getFailure() {
        return this.failure;
    }
}
