// Stand-in for the JalraVik device-service SDK's PaymentResponse2 (the device service's answer to a request, a JSON text; no registry
// serves the SDK): only the members the app calls.
package response;

public final class PaymentResponse2 {
    private final String json;

    public PaymentResponse2(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
