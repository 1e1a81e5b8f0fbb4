package app.format;

import java.util.List;

/**
 * Has the evaluator turn a text element's formatted text and remaining options into a value.
 */
public final class InvokeValue extends O2.n_2<Object> implements N2.l_2<Evaluator<?, ?, ?>, Object> {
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
    public Object f(Evaluator<?, ?, ?> runGuarded) {
        return runGuarded.applyFunction(scope, text, nodes);
    }
}
