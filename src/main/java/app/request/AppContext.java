/*
 * Builds an application provider from a Client: the client's Application, an optional version code
 * read from the options' store, and a logger picked by name with a fallback to the client's
 * default logger. All three are fixed at construction and returned by the getters.
 */
package app.request;

import android.app.Application;
import app.client.ScopedValue;
import app.log.Logger;
import app.logging3.DelegatingLogger;
import app.util.ApplicationProvider;

public final class AppContext implements ApplicationProvider {

    public final Application application;

    public final Integer versionCode;

    public final DelegatingLogger registry;

    public AppContext(Client client, String name) {
        this.application = client.getOptions().getApplication();
        ScopedValue scope = client.getOptions().getStore();
        // Stays null when the options carry no store; otherwise boxes the store's count.
        this.versionCode = scope != null ? Integer.valueOf(scope.getCount()) : null;
        DelegatingLogger named;
        // Falls back to the unnamed logger when no name is given or none exists for it
        if (name == null || (named = client.getLogger().withName(name)) == null) {
            named = client.getLogger();
        }
        this.registry = named;
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public Logger getLogger() {
        return this.registry;
    }
}
