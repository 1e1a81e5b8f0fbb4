package app.format;

import java.util.List;

/**
 * Passes the group's style options and frame depth to the evaluator before children render.
 */
public final class TrimPending extends O2.n_2<B2.w_2> implements N2.l_2<Evaluator<?, ?, ?>, B2.w_2> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;
    public final int size;

    public TrimPending(final TemplateFormatter.Scope scope, final List nodes, final int size) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
        this.size = size;
    }

    @Override
    public B2.w_2 f(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onFinish(scope, nodes, size);
        return B2.w_2.a;
    }
}
