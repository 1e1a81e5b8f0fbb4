package store;

/**
 * A fallback for partner store ids: invoke() always throws instead of supplying a value.
 */
final class PartnerStoreIdMissing extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final PartnerStoreIdMissing INSTANCE = new PartnerStoreIdMissing();

    public PartnerStoreIdMissing() {
        super(0);
    }

    @Override
    public final String invoke() {
        throw new IllegalArgumentException("!partner store id");
    }
}
