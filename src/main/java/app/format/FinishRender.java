package app.format;

/**
 * Asks the evaluator for the final result of the whole format call.
 */
public final class FinishRender extends O2.n_2 implements N2.l_2 {
    public final TemplateFormatter.Scope scope;

    public FinishRender(final TemplateFormatter.Scope scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public Object f(final Object runGuarded) {
        return ((Evaluator<?, ?, ?>) runGuarded).newResult(scope);
    }
}
