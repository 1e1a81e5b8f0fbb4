package app.format;

import java.util.List;

/**
 * Tells the evaluator a new section opened, with the section's collected options.
 */
public final class ApplySubtemplate extends O2.n_2<B2.w_2> implements N2.l_2<Evaluator<?, ?, ?>, B2.w_2> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;

    public ApplySubtemplate(final TemplateFormatter.Scope scope, final List nodes) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
    }

    @Override
    public B2.w_2 f(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onEvaluated(scope, nodes);
        return B2.w_2.a;
    }
}
