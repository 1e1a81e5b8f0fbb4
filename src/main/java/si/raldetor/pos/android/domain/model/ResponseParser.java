package si.raldetor.pos.android.domain.model;

/**
 * Base interface that all PaymentResponse parsers should implement.
 * */
public interface ResponseParser<T extends Object, E extends Response> {
    /**
     * Converts raw data of type T into a Response of type E.
     */
    public E parse(T data);
}
