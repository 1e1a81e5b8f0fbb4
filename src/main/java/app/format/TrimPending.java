/*
 * Calls the evaluator's onFinish with the scope, a group's style options and the frame-stack
 * depth; renderGroup runs it after pushing its frame and before rendering the group's children.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TrimPending extends Lambda<Unit> implements Function1<Evaluator<?, ?, ?>, Unit> {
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
    public Unit invoke(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onFinish(scope, nodes, size);
        return Unit.INSTANCE;
    }
}
