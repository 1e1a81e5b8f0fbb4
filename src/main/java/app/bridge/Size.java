/*
 * Four size values; allValues builds a new array in declaration order on every call.
 */
package app.bridge;

public enum Size {
    NORMAL,
    SMALL,
    LARGE,
    TINY;

    public static final Size[] allValues() {
        return new Size[] {NORMAL, SMALL, LARGE, TINY};
    }
}
