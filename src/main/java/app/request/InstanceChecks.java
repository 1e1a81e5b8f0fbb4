package app.request;

/**
 * Type checks of arguments read by index (app.client.Action).
 */
public final class InstanceChecks {
    public static final boolean isInstanceOf(Class<?> cls, Object obj) {
        return cls.isInstance(obj);
    }
}
