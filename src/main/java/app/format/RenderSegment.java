package app.format;

import java.util.List;

/**
 * Reports a closed section's options and match count to the evaluator through runGuarded.
 */
public final class RenderSegment extends O2.n_2<B2.w_2> implements N2.l_2<Evaluator<?, ?, ?>, B2.w_2> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;
    public final O2.z_2 counter;

    public RenderSegment(final TemplateFormatter.Scope scope, final List nodes, final O2.z_2 counter) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
        this.counter = counter;
    }

    @Override
    public B2.w_2 f(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onArguments(scope, nodes, counter.a);
        return B2.w_2.a;
    }
}
