package app.func;

public interface VarargFunction<R> extends B2.c_2<R>, O2.i_2<R> {
    /**
     * Arguments are untyped, so callers must supply the count and types the implementation
     * expects.
     */
    R invoke(Object... args);
}
