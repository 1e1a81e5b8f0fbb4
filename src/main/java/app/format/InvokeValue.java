/*
 * Hands modified literal text and the modifiers left after applyModifiers to the evaluator's
 * applyFunction and returns the result; renderValue uses it as the element's value and may bind it
 * to a variable.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class InvokeValue extends Lambda<Object> implements Function1<Evaluator<?, ?, ?>, Object> {
    public final TemplateFormatter.Scope scope;
    public final String text;
    public final List nodes;

    public InvokeValue(final TemplateFormatter.Scope scope, final String text, final List nodes) {
        super(1);
        this.scope = scope;
        this.text = text;
        this.nodes = nodes;
    }

    @Override
    public Object invoke(Evaluator<?, ?, ?> runGuarded) {
        return runGuarded.applyFunction(scope, text, nodes);
    }
}
