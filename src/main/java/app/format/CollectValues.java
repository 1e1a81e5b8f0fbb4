/*
 * Calls the evaluator's copyArguments with the scope, the collected child values, the style
 * options and the frame depth, and returns the list it gives back; renderGroup uses that list as
 * the group's value.
 */
package app.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.List;

public final class CollectValues extends Lambda<List> implements Function1<Evaluator<?, ?, ?>, List> {
    public final TemplateFormatter.Scope scope;
    public final List values;
    public final List options;
    public final int size;

    public CollectValues(final TemplateFormatter.Scope scope, final List values, final List options, final int size) {
        super(1);
        this.scope = scope;
        this.values = values;
        this.options = options;
        this.size = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List invoke(Evaluator<?, ?, ?> runGuarded) {
        // A null value list, as left by children that aborted with an empty result, is passed on
        // as an empty list.
        final List nodes = values == null ? Collections.emptyList() : values;
        return runGuarded.copyArguments(scope, nodes, options, size);
    }
}
