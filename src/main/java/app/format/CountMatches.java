package app.format;

import java.util.Collections;
import java.util.List;

/**
 * Asks the evaluator for the match count of an item's rendered arguments, summed into the section
 * counter.
 */
public final class CountMatches extends O2.n_2<Integer> implements N2.l_2<Evaluator<?, ?, ?>, Integer> {
    public final TemplateFormatter.Scope scope;
    public final List nodes;

    public CountMatches(final TemplateFormatter.Scope scope, final List nodes) {
        super(1);
        this.scope = scope;
        this.nodes = nodes;
    }

    @Override
    public Integer f(Evaluator<?, ?, ?> runGuarded) {
        // Null nodes are passed on as an empty list.
        final List nodes = this.nodes == null ? Collections.emptyList() : this.nodes;
        return runGuarded.hasNonNull(scope, nodes);
    }
}
