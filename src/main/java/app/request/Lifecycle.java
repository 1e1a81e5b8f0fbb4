package app.request;

/**
 * Something that can be stopped once (a request, the request list, the pinger, the log offloader).
 */
public interface Lifecycle {
    void stop(boolean reserved);

    boolean isStopped();

    /** Default-argument form: mask bit 1 gives reserved false. */
    static void stopDefault(Lifecycle lifecycle, boolean reserved, int mask, Object marker) {
        lifecycle.stop((mask & 1) != 0 ? false : reserved);
    }
}
