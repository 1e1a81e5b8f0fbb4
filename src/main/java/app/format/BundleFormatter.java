package app.format;

/**
 * Formats the values of one bundle; ValueBundle builds it for itself on first use.
 */
public final class BundleFormatter {
    public final ValueBundle bundle;

    public BundleFormatter(ValueBundle bundle) {
        this.bundle = bundle;
    }
}
