package app.request;

import app.client.ClientOptions;
import app.client.ClientScope;
import kotlin.jvm.functions.Function0;

/**
 * The app's one SDK client: made on first use from the options the caller gives, then shared.
 */
public final class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder();

    /** The client, once made. */
    public static volatile Client current;

    private ClientHolder() {
    }

    public final Client getClient() {
        return current;
    }

    public final Client getContext() {
        return current;
    }

    /** The client; the first call makes it from the options. */
    public final synchronized ClientScope getOrCreate(Function0<? extends ClientOptions> options) {
        Client client = current;
        if (client == null) {
            client = new Client(options.invoke());
            current = client;
        }
        return client;
    }
}
