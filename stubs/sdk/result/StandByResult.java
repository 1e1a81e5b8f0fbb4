// Stand-in for the JalraVik device-service SDK's StandByResult (the terminal's stand-by status; no registry
// serves the SDK): only the members the app calls.
package result;

public final class StandByResult {
    private final int status;

    public StandByResult(int status) {
        this.status = status;
    }
}
