/*
 * Singleton one-argument action that sets the execution target of transaction request options to
 * REMOTE; the processor's items request spec installs it.
 */
package payment.transaction;

import app.client.ConnectionMode;

import app.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteSourceSetter extends Lambda implements Function1 {
    public static final RemoteSourceSetter INSTANCE = new RemoteSourceSetter();

    public RemoteSourceSetter() {
        super(1);
    }

    /**
     * The cast throws ClassCastException for any options object that is not
     * TransactionRequestOptions, which is the type the processor's wrapRequest builds.
     */
    public final void setRemoteSource(RequestOptions requestOptions) {
        ((TransactionRequestOptions) requestOptions).setExecutionTargetValue(ConnectionMode.REMOTE);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument and returns Unit, as Function1 requires.
        setRemoteSource((RequestOptions) obj);
        return Unit.INSTANCE;
    }
}
