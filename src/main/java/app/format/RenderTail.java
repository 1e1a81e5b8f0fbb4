package app.format;

import java.util.List;

/**
 * Reports the final section's options and match count after the last item.
 */
public final class RenderTail extends O2.n_2<B2.w_2> implements N2.l_2<Evaluator<?, ?, ?>, B2.w_2> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;
    public final O2.z_2 counter;

    public RenderTail(final TemplateFormatter.Scope scope, final List nodes, final O2.z_2 counter) {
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
