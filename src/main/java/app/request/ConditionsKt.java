/*
 * Helpers over RequestFilter trees: collectSet walks a tree and gathers the TransactionType of
 * every TargetResourceFilter it reaches, and evaluate applies a filter to a Capabilities value.
 */
package app.request;

import app.client.TransactionType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConditionsKt {

    public static final Set<TransactionType> collectSet(RequestFilter requestFilter) {
        // The LinkedHashSet keeps first-seen order, left subtree before right, and drops
        // duplicates; toSet copies it before return, so the working set never reaches callers.
        LinkedHashSet<TransactionType> linkedHashSet = new LinkedHashSet<>();
        Recursive(requestFilter, linkedHashSet);
        return CollectionsKt.toSet(linkedHashSet);
    }

    public static final void Recursive(RequestFilter requestFilter, Set<TransactionType> set) {
        if (requestFilter instanceof TargetResourceFilter) {
            set.add(((TargetResourceFilter) requestFilter).getResource());
        } else if (requestFilter instanceof BinaryCondition) {
            BinaryCondition binaryCondition = (BinaryCondition) requestFilter;
            Recursive(binaryCondition.getLeft(), set);
            Recursive(binaryCondition.getRight(), set);
        } else {
            // Other filters may wrap another one; descend only if unwrapping changed something
            RequestFilter unwrapped = RequestFilter.withOptions$default(requestFilter, true, false, 2, null);
            // Without this check, a filter that unwraps to itself would recurse forever.
            if (!Intrinsics.areEqual(unwrapped, requestFilter)) {
                Recursive(unwrapped, set);
            }
        }
    }

    public static final boolean evaluate(Capabilities capabilities, RequestFilter other) {
        return other.accepts(capabilities);
    }
}
