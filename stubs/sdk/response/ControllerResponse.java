// Stand-in for the JalraVik device-service SDK's ControllerResponse (an asynchronous message of the device service, a JSON text; no registry
// serves the SDK): only the members the app calls.
package response;

public final class ControllerResponse {
    private final String json;

    public ControllerResponse(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
