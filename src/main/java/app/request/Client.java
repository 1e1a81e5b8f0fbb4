package app.request;

import android.os.Handler;

import app.bundle.StoreHelpers;
import app.client.ChainedHandler;
import app.client.ClientOptions;
import app.client.ClientScope;
import app.client.Environment2;
import app.client.Handler2;
import app.client.Listener;
import app.client.RenderUtils;
import app.client.ScopedValue;
import app.client.Transaction2;
import app.event.AidConfig;
import app.log.ContextProvider;
import app.log.LogRecord;
import app.log.LoggerConfig;
import app.log.LoggerHolder;
import app.logging3.DelegatingLogger;
import app.logging3.LogSetup;
import app.util.ObjectDescriptionsKt;
import app.util.ServerTimestamp;
import payment.transaction.PaymentConstants;
import payment.transaction.TransactionProcessor;
import app.bundle.PaymentHandler;

import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the client options plus per-client logging and request state; the typed views over the
 * request list are built from a single RequestList shared by all of them.
 */
public final class Client implements ClientScope, ContextProvider {
    public final ClientOptions config;
    public final Lazy requestView;
    public final RequestList<Listener<?>> requests;
    public final Lazy responses;
    public final Lazy settings;
    public ServerTimestamp sessionState;
    public final Lazy stats;
    public final Lazy transport;
    public Long lastSeen;
    
    public Client(final ClientOptions config) {
        ScopedValue copy = null;
        // Device ids are attached to the credentials here so that the copied options below carry
        // them.
        final AidConfig mamp = DeviceInfoUtils.withDeviceIds(config.getCredentials(), config.getApplication());
        final ScopedValue store = config.getStore();
        // A supplied store is rebuilt from its count, source and file, so the copied options do not
        // hold the caller's instance.
        if (store != null) {
            copy = new ScopedValue(store.getCount(), store.getSource(), store.getFile());
        }
        final Handler handler = config.getHandler();
        // Without a caller-supplied handler, one named "acme-thread" is created using the options'
        // enabled flag.
        this.config = ClientOptions.copyDefault(config, copy, null, null, (handler == null) ? HandlerFactory.createHandler$default(HandlerFactory.INSTANCE, "acme-thread", config.isEnabled2(), 0, 4, null) : handler, null, null, null, null, null, null, null, config.isEnabled2(), mamp, 2038, null);
        final LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        this.transport = LazyKt.lazy(publication, new Function0<LoggerHolder>() {
            @Override
            public final LoggerHolder invoke() {
                return new LogSetup(Client.this);
            }
        });
        // This factory reaches this.transport through getLogger, so transport must be
        // assigned first.
        this.stats = LazyKt.lazy(publication, new Function0<DelegatingLogger>() {
            @Override
            public final DelegatingLogger invoke() {
                return Client.this.getLogger().createNamed("stat").withWarmUp(DeviceInfoUtils.warmUp(Client.this.config));
            }
        });
        // Must be assigned before requestView, responses and settings, whose factories read
        // Client.this.requests.
        this.requests = new RequestList<Listener<?>>(this);
        this.requestView = LazyKt.lazy(new Function0<ClientManager>() {
            @Override
            public final ClientManager invoke() {
                return new ClientManager(Client.this.requests);
            }
        });
        this.responses = LazyKt.lazy(new Function0<TransactionProcessor>() {
            @Override
            public final TransactionProcessor invoke() {
                return PaymentConstants.createTxnFilter(Client.this.requests);
            }
        });
        this.settings = LazyKt.lazy(new Function0<PaymentHandler>() {
            @Override
            public final PaymentHandler invoke() {
                return StoreHelpers.createRegistry(Client.this.requests);
            }
        });
    }
    
    /**
     * Returns null instead of throwing when o is null or of another type.
     */
    public final <T extends Handler2> T castTo(final Class<T> clazz, final Object o) {
        return clazz.isInstance(o) ? (T) o : null;
    }
    
    // Falls back from the listener to the transport, event listener, callbacks and finally the options themselves.
    public final <T extends Handler2> T resolveAs(final Listener<?> listener, final Class<T> clazz) {
        // A null listener yields null here; it does not fall back to the options, unlike
        // resolveContext.
        if (listener == null) {
            return null;
        }
        Handler2 castTo = this.castTo(clazz, listener);
        if (castTo == null) {
            // A Fallback listener ends the search, so config-level handlers are never used for it.
            if (listener instanceof Fallback) {
                return null;
            }
            castTo = this.castTo(clazz, this.config.getTransport());
            if (castTo == null) {
                castTo = this.castTo(clazz, this.config.getEventListener());
                if (castTo == null) {
                    castTo = this.castTo(clazz, this.config.getCallbacks());
                    if (castTo == null) {
                        castTo = this.castTo(clazz, this.config);
                    }
                }
            }
        }
        return (T) castTo;
    }
    
    /**
     * A null transaction is treated like a null listener, so the result is null.
     */
    public final <T extends Handler2> T resolveFor(final Transaction2 transaction, final Class<T> clazz) {
        Listener<?> listener;
        if (transaction != null) {
            listener = transaction.getListener();
        }
        else {
            listener = null;
        }
        return this.resolveAs(listener, clazz);
    }
    
    public final void setLastSeen(final Long lastSeen) {
        this.lastSeen = lastSeen;
    }
    
    /**
     * A ChainedHandler listener wins. A Fallback gets null. Anything else, including null, gets
     * the configured transport.
     */
    public final ChainedHandler resolveContext(final Listener<?> listener) {
        ChainedHandler chainedHandler2;
        final ChainedHandler chainedHandler = chainedHandler2 = null;
        if (listener instanceof ChainedHandler) {
            chainedHandler2 = (ChainedHandler)listener;
        }
        ChainedHandler transport;
        if ((transport = chainedHandler2) == null) {
            transport = chainedHandler;
            if (!(listener instanceof Fallback)) {
                transport = this.config.getTransport();
            }
        }
        return transport;
    }
    
    /**
     * A null transaction falls through to the configured transport.
     */
    public final ChainedHandler resolveBase(final Transaction2 transaction) {
        Listener<?> listener;
        if (transaction != null) {
            listener = transaction.getListener();
        }
        else {
            listener = null;
        }
        return this.resolveContext(listener);
    }
    
    @Override
    public Map<String, Object> buildContext(final LoggerConfig loggerConfig, final LogRecord logRecord) {
        // Reading the descriptor builds the session view if it does not exist yet.
        return MapsKt.mapOf(TuplesKt.to("client-descriptor", RenderUtils.render$default(this.getSession().getSessionInfo(), null, null, null, 7, null)), TuplesKt.to("client-environment", DeviceInfoUtils.platformName(this.config.getCredentials().getFramework())), TuplesKt.to("client-integrator", this.config.getCredentials().getAid()));
    }
    
    @Override
    public ClientManager getSession() {
        return (ClientManager)this.requestView.getValue();
    }
    
    public final LoggerHolder getTransport() {
        return (LoggerHolder)this.transport.getValue();
    }
    
    public DelegatingLogger getLogger() {
        return (DelegatingLogger)this.getTransport().getLogger();
    }
    
    public final DelegatingLogger getStats() {
        return (DelegatingLogger)this.stats.getValue();
    }
    
    public final ServerTimestamp getState() {
        return this.sessionState;
    }
    
    @Override
    public PaymentHandler getStore() {
        return (PaymentHandler)this.settings.getValue();
    }
    
    @Override
    public ClientOptions getOptions() {
        return this.config;
    }
    
    @Override
    public TransactionProcessor getConfig() {
        return (TransactionProcessor)this.responses.getValue();
    }
    
    @Override
    public String toString() {
        final String label = this.config.getCredentials().getLabel();
        final Environment2 kind = this.config.getCredentials().getKind();
        // Environment2.ANY is omitted from the description by passing null.
        return ObjectDescriptionsKt.describeLabeled(this, "Client", new Object[] { label, kind == Environment2.ANY ? null : kind }, this.getSession().isDefaultConfig());
    }
}
