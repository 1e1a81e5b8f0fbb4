/*
 * Only invokeFull must be implemented. The three defaults fill in what is not given with false for
 * the flag and null for both counts and the string, so they all lead to the same full call.
 */
package app.client;

public interface Invocable {

    <T> T invokeFull(Callable<T> callable, boolean z, Integer num, Integer num2, String str);

    default <T> T invoke(Callable<T> callable) {
        return invokeFull(callable, false, null, null, null);
    }

    default <T> T invokeWithCount(Callable<T> callable, Integer num) {
        return invokeFull(callable, false, num, null, null);
    }

    default <T> T invokeChecked(Callable<T> callable, boolean z, Integer num) {
        return invokeFull(callable, z, num, null, null);
    }
}
