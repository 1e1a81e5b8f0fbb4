// Stand-in for the JalraVik device-service SDK's PaymentRequest2 (a request to the device service, a JSON text; no registry
// serves the SDK): only the members the app calls.
package response;

public final class PaymentRequest2 {
    private final String json;

    public PaymentRequest2(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
