package app.event;

/**
 * Tags in the old format, which the payment-server app no longer accepts (BundleMarshaller refuses
 * credentials that carry them).
 */
public final class LegacyTags extends TagSequence {
    public LegacyTags(int[] tags) {
        super(tags);
    }
}
