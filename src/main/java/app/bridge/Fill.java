/*
 * Three fill levels; allValues builds a new array in declaration order on every call.
 */
package app.bridge;

public enum Fill {
    NONE,
    PARTIAL,
    FULL;

    public static final Fill[] allValues() {
        return new Fill[] {NONE, PARTIAL, FULL};
    }
}
