/*
 * Singleton one-argument action that sets the execution target of transaction request options to
 * LOCAL; the processor's error request spec installs it.
 */
package payment.transaction;

import app.client.ConnectionMode;

import app.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalSourceResetter extends Lambda implements Function1 {
    public static final LocalSourceResetter INSTANCE = new LocalSourceResetter();

    public LocalSourceResetter() {
        super(1);
    }

    /**
     * The cast throws ClassCastException for any options object that is not
     * TransactionRequestOptions, which is the type the processor's wrapRequest builds.
     */
    public final void setLocalSource(RequestOptions requestOptions) {
        ((TransactionRequestOptions) requestOptions).setExecutionTargetValue(ConnectionMode.LOCAL);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument and returns Unit, as Function1 requires.
        setLocalSource((RequestOptions) obj);
        return Unit.INSTANCE;
    }
}
