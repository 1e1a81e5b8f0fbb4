package app.bundle2;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Envelope;
import app.bridge.FetchPolicy;
import app.bridge.MessageRouter;
import app.bridge.RequestConfig;
import app.bridge.ServiceBridge;
import app.bridge.Version;
import app.bridge.Version2;
import app.client.Environment2;
import app.log.Logger;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.SecondaryKeys;
import app.prefs.keys.SmallMetricCatalog;
import app.request.Capabilities;
import app.request.Client;
import app.request.ConfigMerger;
import app.request.Request;
import app.request.RequestDispatcher;
import app.request.RemoteServiceException;
import app.service2.ConnectionFactory;
import app.service2.ServiceBinder;
import app.util.Named;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Connects a client to the payment-server app: finds its ServerService (ServiceIntents), binds it (ServiceBinder),
 * and speaks to it through one ServiceBridge with a DefaultMessageCodec of route 1.30. The binding it gets is the
 * ClientConnection; a Pinger watches it while it is idle. Who waits for the connection is called back once it is
 * there, or with the failure of the bind.
 */
public final class ClientConnector implements ConnectionFactory<ClientConnection>, RequestConfig, Named {
    public static final Companion Companion = new Companion();

    public final Client client;
    public final String name;
    public final java.lang.ref.WeakReference<Client> context;
    public final ServiceIntents intents;
    public final MessageRouter router;
    public final ServiceBridge bridge;
    public final ServiceBinder<ClientConnection> binder;
    public final List<Function1<Exception, Unit>> waiting;
    public final Map<Long, Request> inFlight = new ConcurrentHashMap<>();
    public volatile ClientConnection session;
    public volatile Pinger pinger;

    public ClientConnector(Client client, Environment2 environment) {
        this.client = client;
        this.name = "connector";
        this.context = new java.lang.ref.WeakReference<>(client);
        this.intents = new ServiceIntents(client, environment);
        this.router = MessageRouter.FACTORY.create(30, SdkConfig.buildSdkId(client.getOptions().getCredentials().getTargetApps(), client.getOptions().getCredentials().getAid()), this, null);
        this.bridge = new ServiceBridge(this.router, null, new Function3<ServiceBridge, Envelope, Exception, Unit>() {
            @Override
            public final Unit invoke(ServiceBridge bridge, Envelope envelope, Exception error) {
                ClientConnection connection = ClientConnector.this.session;
                if (connection != null && error != null) {
                    connection.close();
                } else if (connection != null && envelope != null && SmallMetricCatalog.INSTANCE.pingKey().equals(envelope.getId())) {
                    // The server app's capabilities, sent when a message asked it to load them (ConfigMerger.shouldLoad):
                    // merged into the session's, whose readiness they carry.
                    ClientConnector.this.client.getSession().update(ConfigMerger.merge(ClientConnector.this.client.getSession().getCapabilities(), ClientConnector.this.readCapabilities(connection, envelope)));
                } else if (connection != null && envelope != null && envelope.getContext() != null) {
                    // A message of the server app's own during a request (it asks for credentials, a store, ...).
                    Request request = ClientConnector.this.inFlight.get(envelope.getContext().getId().getLeastSignificantBits());
                    if (request != null) {
                        RequestDispatcher.getSender(request.getRoute()).receive(request, envelope, connection);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        this.binder = ServiceBinder.FACTORY.create(this.intents.getService(), this, 5000L, 0);
        this.waiting = new ArrayList<>();
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final ClientConnection getSession() {
        ClientConnection connection = this.session;
        return connection != null && !connection.isClosed() ? connection : null;
    }

    public final boolean isBound() {
        ClientConnection connection = getSession();
        return connection != null && connection.isConnected();
    }

    // Calls back once a connection is there (null) or the bind failed (its exception); binds when none is.
    public final void connect(Function1<Exception, Unit> callback) {
        if (isBound()) {
            callback.invoke(null);
            return;
        }
        boolean bind;
        synchronized (this.waiting) {
            bind = this.waiting.isEmpty();
            this.waiting.add(callback);
        }
        if (bind) {
            this.binder.bindOrQueue(null, "payment", new Function3<ComponentName, ClientConnection, Exception, Unit>() {
                @Override
                public final Unit invoke(ComponentName component, ClientConnection connection, Exception error) {
                    if (error != null || connection == null) {
                        ClientConnector.this.connected(error != null ? error : new IllegalStateException("no binding: " + component));
                    } else {
                        ClientConnector.this.handshake(connection);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * The session: message 1.1 asks the bound server app who it is and what it can do. Its answer's header
     * carries its descriptor (the bundle under which the client sends its own, read by readTerminalConfig),
     * the payload its capabilities (readConfig); they become the client session's. Whoever waits for the
     * connection is told then, or of the failure.
     */
    public final void handshake(final ClientConnection connection) {
        Envelope message = this.router.createMessage(SmallMetricCatalog.INSTANCE.pingKey(), Collections.emptyMap(), connection.getProtocolVersion(), connection.getClientVersion());
        this.bridge.sendAndAwait(message, connection.getMessenger(), 5000L, new Function3<ServiceBridge, Envelope, Exception, Unit>() {
            @Override
            public final Unit invoke(ServiceBridge bridge, Envelope answer, Exception error) {
                Exception failure = error;
                if (failure == null) {
                    try {
                        connection.markSeen();
                        ClientConnector.this.client.getSession().update(ClientConnector.this.readCapabilities(connection, answer));
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                if (failure != null) {
                    ClientConnector.this.disconnectWithReason("handshake");
                }
                ClientConnector.this.connected(failure);
                return Unit.INSTANCE;
            }
        });
    }

    public final Capabilities readCapabilities(ClientConnection connection, Envelope answer) {
        BundleMapper mapper = BundleMapper2.createHeaderMarshaller(this.client, null, 2, null);
        Version2 route = connection.getProtocolVersion();
        PersistableBundle header = answer.toBundle(PersistableBundles.KEYS.headerKey());
        PersistableBundle descriptor = header != null ? BundleKt.getValueFor(header, SecondaryKeys.bundleD) : null;
        RemoteServiceException server = mapper.readTerminalConfig(descriptor, route, connection.getComponentName().getPackageName(), this.intents.getEntry(connection.getComponentName().getPackageName()));
        if (server == null) {
            throw new IllegalStateException("no server descriptor: " + connection.getName());
        }
        return mapper.readConfig(answer.toBundle(PersistableBundles.KEYS.payloadKey()), connection.getName(), server, true, route);
    }

    public final void connected(Exception error) {
        List<Function1<Exception, Unit>> callbacks;
        synchronized (this.waiting) {
            callbacks = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (Function1<Exception, Unit> callback : callbacks) {
            callback.invoke(error);
        }
    }

    @Override
    public ClientConnection createBinding(ServiceBinder<ClientConnection> host, ComponentName component, IBinder service) {
        ClientConnection connection = new ClientConnection(this, component, service, this.router, this.router.getRoute(), this.client.getOptions().getPriority());
        this.session = connection;
        this.pinger = new Pinger(connection, this.bridge, 20000L, 5000L, 4);
        return connection;
    }

    @Override
    public Exception createException(ServiceBinder<ClientConnection> host, ComponentName component, ClientConnection binding, Object error) {
        if (binding != null) {
            binding.close();
        }
        return error instanceof Exception ? (Exception) error : null;
    }

    /**
     * Offloads log lines to the server. The route names no message id for it, so the callback is told the peer
     * does not support it: no ack and no failure.
     */
    public final void checkPermissions(List<String> lines, Function2<? super Boolean, ? super Exception, ?> callback) {
        callback.invoke(null, null);
    }

    // Closes the connection and unbinds; the next call binds again.
    public final void disconnectWithReason(String reason) {
        Pinger pinger = this.pinger;
        if (pinger != null) {
            pinger.stop(false);
        }
        ClientConnection connection = this.session;
        if (connection != null) {
            connection.close();
        }
        this.binder.disconnect(reason);
    }

    // ---- RequestConfig of the codec and the bridge

    @Override
    public Logger getLogger() {
        return this.client.getLogger();
    }

    @Override
    public Looper getLooper() {
        return null;
    }

    @Override
    public Version2 getMinVersion() {
        return null;
    }

    @Override
    public boolean getRetry() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return SdkConfig.isDebug();
    }

    @Override
    public FetchPolicy policyFor(Version id) {
        return null;
    }

    public static final class Companion {
        public volatile ClientConnector current;

        // The client's connector, made on first use (mask bit 2: the environment of the client's AID settings).
        public final ClientConnector createWithDefaults(Companion companion, Client client, Environment2 environment, int mask, Object marker) {
            synchronized (this) {
                ClientConnector connector = this.current;
                if (connector == null || connector.client != client) {
                    connector = new ClientConnector(client, (mask & 2) != 0 ? client.getOptions().getCredentials().getKind() : environment);
                    this.current = connector;
                }
                return connector;
            }
        }

        public final void stop() {
            ClientConnector connector = this.current;
            if (connector != null) {
                connector.disconnectWithReason("stop");
            }
        }

        public final Capabilities getCurrentCapabilities() {
            ClientConnector connector = this.current;
            return connector != null ? connector.client.getSession().getCapabilities() : null;
        }
    }
}
