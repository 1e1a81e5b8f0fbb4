/*
 * Declares a function taking any number of Object arguments and returning R.
 */
package app.func;

public interface VarargFunction<R> extends kotlin.Function<R>, kotlin.jvm.internal.FunctionBase<R> {
    R invoke(Object... args);
}
