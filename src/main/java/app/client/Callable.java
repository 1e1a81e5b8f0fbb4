/*
 * Single-method callback whose parameters mirror Invocable.invokeFull after the callable itself,
 * returning a T.
 */
package app.client;

public interface Callable<T> {
    T call(Invocable invocable, boolean z, Integer num, Integer num2, String str);
}
