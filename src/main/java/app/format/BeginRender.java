/*
 * Calls the evaluator's onStart with the captured scope and returns Unit; renderCount runs it
 * through runGuarded after clearing the frame stack and before rendering an item's children.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BeginRender extends Lambda<Unit> implements Function1<Evaluator<?, ?, ?>, Unit> {
    public final TemplateFormatter.Scope scope;

    public BeginRender(final TemplateFormatter.Scope scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public Unit invoke(Evaluator<?, ?, ?> runGuarded) {
        runGuarded.onStart(scope);
        return Unit.INSTANCE;
    }
}
