/*
 * Builds RequestFilter condition trees from TransactionType values. Each type is wrapped as a
 * TargetResourceFilter, which normalize can negate or unwrap. Then combine joins two filters under
 * a BinaryCondition operator and drops an operand that is empty or a duplicate. rulesFor picks the
 * transaction types to use by comparing a version against a fixed status code.
 */
package app.request;

import app.bridge.Version2;
import app.bundle2.StatusCodes;
import app.client.TransactionType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConditionBuilder {
    public static final ConditionBuilder INSTANCE = new ConditionBuilder();

    /**
     * Bit 2 of i marks the second argument as omitted, so z falls back to false and no inversion
     * is applied; obj is ignored. The wrap and wrapNullable variants below follow the same rule.
     */
    public static RequestFilter normalize$default(ConditionBuilder conditionBuilder, RequestFilter requestFilter, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return conditionBuilder.normalize(requestFilter, z);
    }

    public static RequestFilter wrap$default(ConditionBuilder conditionBuilder, TransactionType transactionType, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return conditionBuilder.wrap(transactionType, z);
    }

    public static RequestFilter wrapNullable$default(ConditionBuilder conditionBuilder, TransactionType transactionType, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return conditionBuilder.wrapNullable(transactionType, z);
    }

    /**
     * Both operands go through with inverts false, so a NotPredicate passed as second is replaced
     * by its inner filter before the AND is built.
     */
    public final RequestFilter and(TransactionType first, RequestFilter second) {
        return combine(BinaryCondition.ConditionOperator.AND, wrap$default(this, first, false, 2, null), normalize$default(this, second, false, 2, null));
    }

    /**
     * An empty side drops out rather than producing a node. For example, combine(AND, f, f)
     * returns f, and combine(OR, empty, g) returns g. NoPrivilege.INSTANCE comes back only when
     * left is null or empty and right is null.
     */
    public final RequestFilter combine(BinaryCondition.ConditionOperator op, RequestFilter left, RequestFilter right) {
        if (left != null && left.getSize() != 0) {
            return (right == null || right.getSize() == 0 || Intrinsics.areEqual(left, right)) ? left : new BinaryCondition(op, left, right);
        }
        return right == null ? NoPrivilege.INSTANCE : right;
    }

    /**
     * Null becomes NoPrivilege.INSTANCE. A NotPredicate is kept as is when inverts is true and
     * replaced by its inner filter when false. Any other filter is wrapped in a new NotPredicate
     * only when inverts is true.
     */
    public final RequestFilter normalize(RequestFilter requestFilter, boolean inverts) {
        RequestFilter notPredicate;
        if (requestFilter == null) {
            notPredicate = NoPrivilege.INSTANCE;
        } else if (requestFilter instanceof NotPredicate) {
            notPredicate = inverts ? requestFilter : ((NotPredicate) requestFilter).inner;
        } else {
            notPredicate = inverts ? new NotPredicate(requestFilter) : requestFilter;
        }
        return notPredicate;
    }

    public final RequestFilter or(TransactionType a, TransactionType b) {
        return combine(BinaryCondition.ConditionOperator.OR, wrap$default(this, a, false, 2, null), wrap$default(this, b, false, 2, null));
    }

    /**
     * Versions at or above StatusCodes.getCodeFive() get only LOGIN; older versions also get
     * CONFIG.
     */
    public final List<TransactionType> rulesFor(Version2 version) {
        return version.compareTo(StatusCodes.getCodeFive()) >= 0 ? CollectionsKt.listOf(TransactionType.LOGIN) : CollectionsKt.listOf(new TransactionType[]{TransactionType.LOGIN, TransactionType.CONFIG});
    }

    public final RequestFilter wrap(TransactionType transactionTypeObj, boolean inverts) {
        return normalize(new TargetResourceFilter(transactionTypeObj), inverts);
    }

    /**
     * Unlike normalize, a null type yields null here instead of NoPrivilege.INSTANCE.
     */
    public final RequestFilter wrapNullable(TransactionType transactionType, boolean inverts) {
        if (transactionType != null) {
            return INSTANCE.normalize(new TargetResourceFilter(transactionType), inverts);
        }
        return null;
    }

    public final RequestFilter xor(TransactionType a, TransactionType b) {
        return combine(BinaryCondition.ConditionOperator.XOR, wrap$default(this, a, false, 2, null), wrap$default(this, b, false, 2, null));
    }

    public final RequestFilter xorWith(TransactionType transactionType, RequestFilter requestFilter) {
        return combine(BinaryCondition.ConditionOperator.XOR, wrap$default(this, transactionType, false, 2, null), normalize$default(this, requestFilter, false, 2, null));
    }
}
