package app.intent;

/**
 * Wildcard package targets.
 */
public final class Wildcards extends Object {
    /**
     * Mask bit 2 nulls the suffix, so the name is just "*".
     */
    public static final PackageTarget ANY_TARGET = new PackageTarget("*", null, 2, null);

    /**
     * Target that matches any package.
     * @see IntentRouter
     */
    public static final PackageTarget getAnyTarget() {
        return ANY_TARGET;
    }
}
