/*
 * Declares a Binder callback interface with no calls beyond asBinder. CallbackStub.asInterface
 * turns an IBinder into a SellaLinCallback. A same-process object registered under DESCRIPTOR is
 * returned directly. Any other binder is wrapped in CallbackProxy, which only holds the remote
 * binder.
 */
package sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SellaLinCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportCallback".replace('$', '.');

    public static abstract class CallbackStub extends Binder implements SellaLinCallback {

        private static class CallbackProxy implements SellaLinCallback {
            private IBinder remote;

            CallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static SellaLinCallback asInterface(IBinder iBinder) {
            // A null binder maps to a null callback rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(SellaLinCallback.DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof SellaLinCallback)) ? new CallbackProxy(iBinder) : (SellaLinCallback) queryLocalInterface;
        }
    }
}
