/*
 * Declares a producer taking no arguments whose get2 returns an R.
 */
package app.func;

public interface Supplier2<R> extends kotlin.Function<R> {
    public R get2();
}
