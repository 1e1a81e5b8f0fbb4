package app.format;

/**
 * Starts the evaluator's rendering of the current item before children are visited.
 */
public final class BeginRender extends O2.n_2<B2.w_2> implements N2.l_2<Evaluator<?, ?, ?>, B2.w_2> {
    public final TemplateFormatter.Scope scope;

    public BeginRender(final TemplateFormatter.Scope scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public B2.w_2 f(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onStart(scope);
        return B2.w_2.a;
    }
}
