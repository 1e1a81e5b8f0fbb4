package store;

/**
 * A fallback for partner store ids: a() always throws instead of supplying a value.
 */
final class PartnerStoreIdMissing extends O2.n_2<String> implements N2.a_2<String> {
    public static final PartnerStoreIdMissing INSTANCE = new PartnerStoreIdMissing();

    public PartnerStoreIdMissing() {
        super(0);
    }

    @Override
    public final String a() {
        throw new IllegalArgumentException("!partner store id");
    }
}
