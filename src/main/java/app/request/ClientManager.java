package app.request;

import android.content.ComponentName;
import app.bridge.Version;
import app.client.ActionContext;
import app.client.Callback;
import app.client.ClientOptions;
import app.client.Lifecycle;
import app.client.Listener;
import app.client.Session;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The client's session with the payment-server app: this app's own description (AppInfo), the server's
 * Capabilities once its answer came, and the observers of that state.
 */
public final class ClientManager implements Lifecycle {
    public final RequestList<Listener<?>> requests;
    public final AppInfo sessionInfo;
    public final ForegroundTracker lifecycle;
    public final List<Callback<Session>> observers;
    public volatile Capabilities capabilities;
    public volatile Long updatedAt;

    public ClientManager(RequestList<Listener<?>> requests) {
        this.requests = requests;
        ClientOptions options = requests.getClient().getOptions();
        this.sessionInfo = new AppInfo(options.getApplication(), DeviceInfoUtils.platformName(options.getCredentials().getFramework()), options.getCredentials().getAid());
        this.observers = new CopyOnWriteArrayList<>();
        this.lifecycle = new ForegroundTracker(options.getApplication());
    }

    public final ForegroundTracker getLifecycle() {
        return this.lifecycle;
    }

    public final AppInfo getSessionInfo() {
        return this.sessionInfo;
    }

    public final Capabilities getCapabilities() {
        return this.capabilities;
    }

    public final RemoteServiceException getSdk() {
        Capabilities capabilities = this.capabilities;
        return capabilities != null ? capabilities.getSdkContext() : null;
    }

    // No answer from the server app yet: the session runs on the defaults.
    public final boolean isDefaultConfig() {
        return this.capabilities == null;
    }

    // Only a component of this app may be handed to the payment-server app.
    public final boolean isAllowed(ComponentName component) {
        return component.getPackageName().equals(this.sessionInfo.getPackageName());
    }

    public final boolean isActive() {
        return this.capabilities != null;
    }

    // The server app answered: keep its capabilities and tell the observers.
    public final void update(Capabilities capabilities) {
        this.capabilities = capabilities;
        this.updatedAt = Long.valueOf(System.currentTimeMillis());
        for (Callback<Session> observer : this.observers) {
            observer.deliver(capabilities, null);
        }
    }

    public final Class<?> findType(Version version) {
        Client client = this.requests.getClient();
        Class<?> type = client.getConfig().getRequestClass(version);
        return type != null ? type : client.getStore().getRequestClass(version);
    }

    // The spec of a listener class, from whichever dispatcher handles it.
    public final ParamSpec lookup(Class<?> cls) {
        Client client = this.requests.getClient();
        ParamSpec spec = client.getConfig().findRecord((Class) cls, false);
        return spec != null ? spec : client.getStore().findRecord((Class) cls, false);
    }

    public final PagedList<TimedRequest<? extends Listener<?>>> sortedBy(Classifier classifier) {
        return this.requests.filter(classifier);
    }

    @Override
    public Session getState() {
        return this.capabilities;
    }

    @Override
    public void observeState(Callback<Session> callBack) {
        this.observers.add(callBack);
        Capabilities capabilities = this.capabilities;
        if (capabilities != null) {
            callBack.deliver(capabilities, null);
        }
    }

    @Override
    public Long sinceLastUpdate(TimeUnit timeUnit) {
        Long updatedAt = this.updatedAt;
        if (updatedAt == null) {
            return null;
        }
        return Long.valueOf(timeUnit.convert(System.currentTimeMillis() - updatedAt.longValue(), TimeUnit.MILLISECONDS));
    }

    public static Long responseAgeWithDefaults(ClientManager manager, TimeUnit timeUnit, int mask, Object marker) {
        return manager.sinceLastUpdate((mask & 1) != 0 ? TimeUnit.MILLISECONDS : timeUnit);
    }

    @Override
    public boolean hasMoreActions() {
        return this.requests.hasMoreActions();
    }

    @Override
    public Iterator<ActionContext> iterator() {
        return this.requests.iterator();
    }
}
