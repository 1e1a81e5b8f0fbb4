package app.func;

public interface Function1<P1, R> extends kotlin.Function<R> {
    /**
     * R is both the result of invoke and the type argument given to kotlin.Function.
     */
    R invoke(P1 p1);
}
