/*
 * Singleton entry point that passes the options supplier unchanged to the shared ClientHolder.
 */
package app.client;

import app.request.ClientHolder;

import kotlin.jvm.functions.Function0;

public final class ClientFactory {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public final ClientScope create(Function0<? extends ClientOptions> options) {
        return ClientHolder.INSTANCE.getOrCreate(options);
    }

}
