package app.func;

/**
 * Zero-argument member of this family; its single method is get2, not invoke.
 */
public interface Supplier2<R> extends B2.c_2<R> {
    public R get2();
}
