package app.func;

/**
 * Unlike Function8 and Function10, declares no invoke; only inherited kotlin.Function members apply.
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.Function<R> {
}
