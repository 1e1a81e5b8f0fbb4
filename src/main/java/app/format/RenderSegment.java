/*
 * Calls the evaluator's onArguments with the scope, the options of the section being closed and
 * counter.a; format runs it when the section key changes, then sets counter.a back to 0.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RenderSegment extends Lambda<Unit> implements Function1<Evaluator<?, ?, ?>, Unit> {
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
    public Unit invoke(Evaluator<?, ?, ?> runGuarded) {
        // counter.a is read when invoked, not when constructed, so increments made by format after
        // construction are seen.
        runGuarded.onArguments(scope, nodes, counter.a);
        return Unit.INSTANCE;
    }
}
