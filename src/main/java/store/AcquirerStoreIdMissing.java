package store;

/**
 * A fallback for acquirer store ids: invoke() always throws instead of supplying a value.
 */
final class AcquirerStoreIdMissing extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final AcquirerStoreIdMissing INSTANCE = new AcquirerStoreIdMissing();

    public AcquirerStoreIdMissing() {
        super(0);
    }

    @Override
    public final String invoke() {
        throw new IllegalArgumentException("!acquirer store id");
    }
}
