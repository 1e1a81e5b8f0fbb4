/*
 * Wraps a scope and an option list as a one-argument function that calls the evaluator's
 * onEvaluated with them and returns Unit; format runs it through runGuarded right after a new
 * section key is selected.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ApplySubtemplate extends Lambda<Unit> implements Function1<Evaluator<?, ?, ?>, Unit> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;

    public ApplySubtemplate(final TemplateFormatter.Scope scope, final List nodes) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
    }

    @Override
    public Unit invoke(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onEvaluated(scope, nodes);
        return Unit.INSTANCE;
    }
}
