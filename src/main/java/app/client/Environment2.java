package app.client;

/**
 * ANY is the default when a PackageId is built without an environment.
 */
public enum Environment2 {

    /**
     * Any environment.
     */
    ANY,

    /**
     * The test environment.
     */
    SANDBOX,

    /**
     * The live environment.
     */
    PRODUCTION,
}
