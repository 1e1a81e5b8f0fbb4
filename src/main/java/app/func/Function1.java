package app.func;

public interface Function1<P1, R> extends B2.c_2<R> {
    /**
     * R is both the result of invoke and the type argument given to B2.c_2.
     */
    R invoke(P1 p1);
}
