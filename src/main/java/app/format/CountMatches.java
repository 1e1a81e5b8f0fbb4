/*
 * Asks the evaluator's hasNonNull for an integer over one item's collected values; renderCount
 * returns that integer and format adds it to the running count for the open section.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.List;

public final class CountMatches extends Lambda<Integer> implements Function1<Evaluator<?, ?, ?>, Integer> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;

    public CountMatches(final TemplateFormatter.Scope scope, final List nodes) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
    }

    @Override
    public Integer invoke(Evaluator<?, ?, ?> runGuarded) {
        // Null values, from an item whose rendering completed empty, become an empty list.
        final List nodes = this.nodes == null ? Collections.emptyList() : this.nodes;
        return runGuarded.hasNonNull(scope, nodes);
    }
}
