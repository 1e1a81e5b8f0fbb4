/*
 * Returns the evaluator's newResult for the scope as the final value of format, casting the
 * untyped argument to an Evaluator.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishRender extends Lambda implements Function1 {
    public final TemplateFormatter.Scope scope;

    public FinishRender(final TemplateFormatter.Scope scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public Object invoke(final Object runGuarded) {
        return ((Evaluator<?, ?, ?>) runGuarded).newResult(scope);
    }
}
