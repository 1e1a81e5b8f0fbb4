/*
 * Process-wide singleton that bridges the app to a payment service controller: initialize creates
 * the ServiceController and registers this object as its listener, after which synchronous JSON
 * requests go through sendRequest and asynchronous events arrive in onControllerResponse.
 * Connection events store the client id, and a service-connected message is forwarded to the
 * PaymentServiceListener supplied at initialization. Requests and replies are JSON objects wrapped
 * under "controllerRequest", "controllerResponse" or "controllerASyncResponse". Calls made before
 * initialize see a null client and fall back to defaults instead of throwing.
 */
package app.payment2;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import jalravik.controller.JalraVik.JalraVikListener;
import jalravik.controller.ServiceController;
import response.ControllerResponse;
import response.PaymentResponse2;
import result.StandByResult;

public final class PaymentManager implements JalraVikListener {

    public static final Companion Companion = new Companion();
    private static final String TAG;
    /**
     * Volatile so the double-checked creation in Companion publishes a fully built object to other
     * threads.
     */
    private static volatile PaymentManager instance;
    private ServiceController client;
    private long clientId;
    public Context context;
    private PaymentServiceListener listener;

    private final PaymentResponse2 sendRequest(String str) {
        PaymentResponse2 response;
        ServiceController client = this.client;
        // A missing client or a null reply both become a response with empty JSON, so callers only
        // handle parse failures, never nulls.
        return (client == null || (response = client.sendRequest(str)) == null) ? new PaymentResponse2("") : response;
    }

    @Override
    public void onControllerResponse(ControllerResponse controllerASyncResponse) {
        // Runs the interface's default handling first, then this class's own parsing.
        JalraVikListener.DefaultImpls.onControllerResponse(this, controllerASyncResponse);
        try {
            JSONObject json = new JSONObject(controllerASyncResponse.getJson());
            JSONObject asyncResponse = json.getJSONObject("controllerASyncResponse");
            // Exactly one payload key is expected; a non-null service-connected entry wins and the
            // other branches are not examined.
            if (!asyncResponse.isNull("serviceConnectedResponse")) {
                PaymentServiceListener listener = this.listener;
                if (listener != null) {
                    listener.onServiceConnected();
                }
            } else {
                String key;
                if (!asyncResponse.isNull("barcodeScannerResponse")) {
                    json = asyncResponse.getJSONObject("barcodeScannerResponse");
                    // These getters throw JSONException when a field is missing or mistyped, which
                    // lands in the catch below and is only printed.
                    json.getLong("clientId");
                    json.getString("resultCode");
                    json.getString("format");
                    key = "content";
                } else if (asyncResponse.isNull("printResponse")) {
                    // Neither a barcode nor a print payload: nothing to read, so the event is
                    // dropped.
                    return;
                } else {
                    json = asyncResponse.getJSONObject("printResponse");
                    json.getString("resultCode");
                    json.getString("resultMessage");
                    key = "actionCode";
                }
                // Shared last read for both branches, using the key chosen above.
                json.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.i(TAG, "onServiceDisconnected");
    }

    @Override
    public void onServiceConnected(long clientId) {
        Log.i(TAG, "onServiceConnected");
        this.clientId = clientId;
    }

    /**
     * Must run before isConnected or checkStandBy can reach the service; calling it again replaces
     * the client and registers this object with the new one.
     */
    public final void initialize(Context context, PaymentServiceListener paymentServiceListener) {
        setContext(context);
        this.listener = paymentServiceListener;
        ServiceController serviceController = new ServiceController(context);
        this.client = serviceController;
        serviceController.addListener(this);
    }

    public final boolean isConnected() {
        ServiceController serviceController = this.client;
        // Reports false rather than failing when initialize has not run.
        return serviceController != null ? serviceController.isConnected() : false;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final StandByResult checkStandBy() throws JSONException {
        // Builds {"controllerRequest":{"standBy":{}}} and sends it synchronously.
        JSONObject request = new JSONObject();
        JSONObject controllerRequest = new JSONObject();
        controllerRequest.put("standBy", new JSONObject());
        request.put("controllerRequest", controllerRequest);

        String json = request.toString();
        PaymentResponse2 response = sendRequest(json);

        try {
            JSONObject responseJson = new JSONObject(response.getJson());
            JSONObject controllerResponse = responseJson.getJSONObject("controllerResponse");
            if (!controllerResponse.isNull("standByStatusResponse")) {
                JSONObject standByStatusResponse = controllerResponse.getJSONObject("standByStatusResponse");
                return new StandByResult(standByStatusResponse.getInt("standByStatus"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including the empty reply produced when there is no client,
            // yields the same -1000 result.
            return new StandByResult(-1000);
        }

        // -1000 when the response carries no stand-by status
        return new StandByResult(-1000);
    }

    /**
     * May return null; Companion.getInstance is the creating accessor.
     */
    public static final PaymentManager getInstance() {
        return instance;
    }

    public static final void setInstance(final PaymentManager instance) {
        PaymentManager.instance = instance;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Double-checked locking: the unsynchronized read skips the lock once an instance exists,
         * and the second read inside the lock stops two threads that both saw null from creating
         * two instances.
         */
        public final PaymentManager getInstance() {
            PaymentManager me = PaymentManager.getInstance();
            if (me == null) {
                synchronized (this) {
                    me = PaymentManager.getInstance();
                    if (me == null)
                        PaymentManager.setInstance(me = new PaymentManager());
                }
            }

            return me;
        }
    }

    static {
        // Log tag is the class's simple name, assigned once at class load.
        String simpleName = PaymentManager.class.getSimpleName();
        TAG = simpleName;
    }
}
