/*
 * Declares the callbacks an expression evaluator supplies: reading a template argument, applying a
 * named function, creating a result, and lifecycle hooks that default to doing nothing. The other
 * default methods give fallbacks an implementer may override. EvalContext carries the current
 * name, location, position, index, value bundle and value, plus fail for reporting errors.
 */
package app.format;

import kotlin.KotlinNothingValueException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import receipt.template.Compound;
import receipt.template.Functions;
import receipt.template.Option;
import receipt.template.ReceiptTemplate;
import receipt.template.StyleBase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface Evaluator<T, O, C> {
    O argument(ReceiptTemplate receiptTemplate, int i);

    C applyFunction(EvalContext<O> evalContext, String str, List<StyleBase> list);

    /**
     * The default just forwards to applyFunction with the same arguments.
     */
    default C callFunction(EvalContext<O> context, String name, List<StyleBase> arguments) {
        return applyFunction(context, name, arguments);
    }

    /**
     * Ignores context, arguments and order and returns the non-null elements of chars in their
     * order, e.g. [a, null, b] gives [a, b].
     */
    default List<C> copyArguments(EvalContext<O> context, List<C> chars, List<StyleBase> arguments, int order) {
        return CollectionsKt.filterNotNull(chars);
    }

    default Map<String, Functions.Mapper<O>> functions() {
        return MapsKt.emptyMap();
    }

    /**
     * Returns 1 as soon as any element is non-null and 0 otherwise, so an empty list or [null,
     * null] gives 0 and [null, x] gives 1.
     */
    default int hasNonNull(EvalContext<O> context, List<C> chars) {
        Iterator<? extends C> it = chars.iterator();
        Object found = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                found = next;
                break;
            }
        }
        return found == null ? 0 : 1;
    }

    /**
     * Never returns normally: fail is called with the message, and if fail itself returns,
     * KotlinNothingValueException is thrown.
     */
    default String toText(EvalContext<O> context, Object variable) {
        EvalContext.fail$default(context, "var not supported: " + variable, (Throwable) null, 2, (Object) null);
        throw new KotlinNothingValueException();
    }

    T newResult(EvalContext<O> evalContext);

    default void onArguments(EvalContext<O> context, List<? extends Option> source, int n) {
    }

    default void onEvaluated(EvalContext<O> context, List<? extends Option> list) {
    }

    default void onFinish(EvalContext<O> context, List<? extends StyleBase> source, int n) {
    }

    default void onStart(EvalContext<O> context) {
    }

    interface EvalContext<O> {
        String getName();

        Compound getLocation();

        int getPosition();

        int getIndex();

        ValueBundle getValues();

        O getValue();

        Void fail(String str, Throwable th);

        /**
         * Bit 1 of i drops the message and bit 2 drops the throwable; a non-null obj is rejected
         * outright.
         */
        static Void fail$default(EvalContext evalContext, String str, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: raiseFormatterException");
            } else if ((i & 1) != 0) {
                str = null;
            }
            if ((i & 2) != 0) {
                th = null;
            }
            return evalContext.fail(str, th);
        }
    }
}
