package app.client;

import app.config.ClientConfig;

import store.CallbackList;

/**
 * LocaleUtilsKt.hasListenerOf reads the session from this.
 */
public interface ClientScope {

    /**
     * The callback store.
     */
    public CallbackList getStore();

    /**
     * The current session.
     */
    public Lifecycle getSession();

    /**
     * The client options.
     */
    public ClientOptions getOptions();

    /**
     * The client config.
     */
    public ClientConfig getConfig();

}
