package store;

/**
 * A fallback for acquirer store ids: a() always throws instead of supplying a value.
 */
final class AcquirerStoreIdMissing extends O2.n_2<String> implements N2.a_2<String> {
    public static final AcquirerStoreIdMissing INSTANCE = new AcquirerStoreIdMissing();

    public AcquirerStoreIdMissing() {
        super(0);
    }

    @Override
    public final String a() {
        throw new IllegalArgumentException("!acquirer store id");
    }
}
