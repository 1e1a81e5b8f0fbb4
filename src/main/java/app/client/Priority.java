package app.client;

/**
 * Declared from NONE to MAXIMUM, so the ordinal grows with priority. ClientOptions defaults to
 * MEDIUM.
 */
public enum Priority {

    /**
     * No priority.
     */
    NONE,

    /**
     * The lowest useable priority.
     */
    LOW,

    /**
     * A medium priority.
     */
    MEDIUM,

    /**
     * A higher than normal priority.
     */
    HIGH,

    /**
     * The highest possible priority.
     */
    MAXIMUM;

}
