package app.func;

/**
 * Unlike Function8 and Function10, declares no invoke; only inherited B2.c_2 members apply.
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends B2.c_2<R> {
}
