/*
 * Builds a ClientScope for an Android context by handing ClientFactory a provider that assembles
 * ClientOptions on demand. The context passes from createClient into PosClientProvider, whose
 * invoke builds the options with an AidConfig and a Kotlin framework marker whenever the factory
 * asks for them. Every AidConfig receives the same shared static buffer, which getBuffer exposes.
 */
package app.renbeza;

import android.content.Context;

import app.client.ClientFactory;
import app.client.ClientOptions;
import app.client.ClientScope;

import app.event.AidConfig;
import app.event.Framework;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PosClientFactory {
    public static final PosClientFactory INSTANCE = new PosClientFactory();

    private PosClientFactory() {

    }

    /**
     * Both arrays are final and zero-length, so getBuffer always returns the same empty array
     * instance.
     */
    private static final char[] buffer;
    private static final char[] emptyBuffer;
    static {
        emptyBuffer = new char[0];
        buffer = new char[0];
    }
    static final class PosClientProvider  extends Lambda<ClientOptions> implements Function0<ClientOptions> {
        final  Context context;


        @Override
        public final ClientOptions invoke ()
        {
            return new ClientOptions(context,
                    new AidConfig("",  "DemoTerminal",
                        PosClientFactory.getBuffer(), new Framework.KotlinFramework(null, 1, null),
                        null, null,  48, null), null, null, null, null, null, null,
                    null, null, null, 0L,  null, null, false,  32764, null);
        }
        PosClientProvider(Context context) {
            // super(0) declares the lambda's arity: invoke takes no arguments.
            super(0);
            this.context = context;
        }

    }
    public static final char[] getBuffer() {
        return buffer;
    }


     public final ClientScope createClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ClientFactory.INSTANCE.create(new PosClientProvider(context));
    }
}
