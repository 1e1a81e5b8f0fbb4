package app.bundle2;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Messenger;

import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.bridge.MessageRouter;
import app.bridge.RangeEdge;
import app.bridge.ServiceBridge;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;
import app.client.FailureException;
import app.client.Priority;
import app.request.DeviceIds;
import app.request.Failure;
import app.service2.ServiceBinding;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One binding to the payment-server app's ServerService: the Messenger over its binder, the router that
 * builds and reads its messages, the route version it speaks and when it was last heard from.
 */
public final class ClientConnection implements ServiceBinding {
    public final ClientConnector client;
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

    public ClientConnection(ClientConnector client, ComponentName componentName, IBinder binder, MessageRouter session, Version2 protocolVersion, Priority priority) {
        this.client = client;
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

    /**
     * Sends message id with no payload and hands the answer's bundle under replyKey (or the failure) to
     * reply; awaitReply false sends without waiting for an answer.
     */
    public final RangeEdge sendTo(Version id, final TypedKey<PersistableBundle> replyKey, boolean awaitReply, long timeoutMs, final Function2<Object, Object, Object> reply) {
        ServiceBridge bridge = this.client.bridge;
        Envelope message = this.session.createMessage(id, Collections.emptyMap(), this.protocolVersion, this.clientVersion);
        if (!awaitReply) {
            return bridge.sendNow(message, this.messenger);
        }
        return bridge.sendAndAwait(message, this.messenger, timeoutMs, new Function3<ServiceBridge, Envelope, Exception, Unit>() {
            @Override
            public final Unit invoke(ServiceBridge serviceBridge, Envelope answer, Exception error) {
                if (error == null) {
                    ClientConnection.this.markSeen();
                }
                reply.invoke(answer != null ? answer.toBundle(replyKey) : null, error instanceof FailureException ? error
                        : error != null ? new Failure(null, null, null, null, 490, null, 0, null, null, error.getMessage(), error, null, 3567, null).asFailure(null) : null);
                return Unit.INSTANCE;
            }
        });
    }
}
