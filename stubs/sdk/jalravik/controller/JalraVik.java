// Stand-in for the JalraVik device-service SDK's connector (jalravik.controller.JalraVik; no registry serves
// the SDK): only the members the app calls (jalravik.controller.ServiceController, app.payment2.PaymentManager),
// written from its callers. The vendor's device service is not installed here, so the connector never
// connects and a request gets no response (null), as on a device without that service; the requests the app
// sends are kept in `requests` so that they can be looked at.
package jalravik.controller;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import response.ControllerResponse;
import response.PaymentRequest2;
import response.PaymentResponse2;

public final class JalraVik {
    /** The JSON of every request sent, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private final Context context;
    private final JalraVikListener listener;

    private JalraVik(Context context, JalraVikListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Binds the vendor's device service: it is not installed, so nothing connects. */
    public void connect() {
    }

    public boolean isConnected() {
        return false;
    }

    public PaymentResponse2 sendRequest(PaymentRequest2 request) {
        requests.add(request.getJson());
        return null;
    }

    public interface JalraVikListener {
        default void onControllerResponse(ControllerResponse response) {
            DefaultImpls.onControllerResponse(this, response);
        }

        void onServiceDisconnected();

        void onServiceConnected(long clientId);

        /** The SDK's (Kotlin) default members, as Java callers see them. */
        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static void onControllerResponse(JalraVikListener listener, ControllerResponse response) {
            }
        }
    }

    public static final class JalraVikBuilder {
        private final Context context;
        private JalraVikListener listener;

        public JalraVikBuilder(Context context) {
            this.context = context;
        }

        public JalraVikBuilder listener(JalraVikListener listener) {
            this.listener = listener;
            return this;
        }

        public JalraVik build() {
            return new JalraVik(context, listener);
        }
    }
}
