package app.client;

/**
 * Holds no state. Use the shared INSTANCE.
 */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
