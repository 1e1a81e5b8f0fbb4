package app.client;

/**
 * ClientOptions defaults to FULL.
 */
public enum LookupLevel {

    /**
     * No data is populated.
     */
    NONE,

    /**
     * Only client data is populated such as names and display names.
     */
    PARTIAL,

    /**
     * The full data is populated.
     */
    FULL;
}
