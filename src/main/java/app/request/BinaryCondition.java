/*
 * Combines two RequestFilter children with an OR, AND or XOR operator into one node, so filters
 * form a binary tree whose leaves are other RequestFilter types. accepts hands both children to
 * the operator, getSize adds the children's sizes, and withOptions picks one child, optionally
 * descending further. equals and hashCode both use operator, left and right, so structurally equal
 * trees compare equal.
 */
package app.request;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class BinaryCondition implements RequestFilter {
    public final ConditionOperator operator;
    public final RequestFilter left;
    public final RequestFilter right;

    public BinaryCondition(ConditionOperator conditionOperator, RequestFilter requestFilter, RequestFilter requestFilter2) {
        this.operator = conditionOperator;
        this.left = requestFilter;
        this.right = requestFilter2;
    }

    @Override
    public boolean accepts(Capabilities remote) {
        return this.operator.applies(remote, this.left, this.right);
    }

    /**
     * pickLeft selects the child, and with recursive set the chosen child is asked again with
     * (true, true), so further descent always follows left branches. Example: for ((a or b) and
     * c), withOptions(false, true) returns c.withOptions(true, true), while withOptions(true,
     * true) returns (a or b).withOptions(true, true), which yields whatever a.withOptions(true,
     * true) returns.
     */
    @Override
    public RequestFilter withOptions(boolean pickLeft, boolean recursive) {
        RequestFilter filter;
        if (pickLeft) {
            filter = this.left;
            if (!recursive) {
                return filter;
            }
        } else {
            filter = this.right;
            if (!recursive) {
                return filter;
            }
        }
        filter = filter.withOptions(true, true);
        return filter;
    }

    public final RequestFilter getLeft() {
        return this.left;
    }

    public final RequestFilter getRight() {
        return this.right;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof BinaryCondition) {
            if (other != this) {
                ConditionOperator conditionOperator = this.operator;
                BinaryCondition binaryCondition = (BinaryCondition) other;
                // Operators are enum constants, so identity comparison is exact; the children are
                // compared with a null-tolerant equals.
                if (conditionOperator != binaryCondition.operator || !Intrinsics.areEqual(this.left, binaryCondition.left) || !Intrinsics.areEqual(this.right, binaryCondition.right)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getSize() {
        int size = this.left.getSize();
        return this.right.getSize() + size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.operator, this.left, this.right);
    }

    @Override
    public String toString() {
        RequestFilter leftFilter = this.left;
        ConditionOperator conditionOperator = this.operator;
        RequestFilter rightFilter = this.right;
        // Prints for example (x and y), using the lowercase operator name.
        return "(" + leftFilter + " " + conditionOperator + " " + rightFilter + ")";
    }

    public enum ConditionOperator {
        OR(null) {
            @Override
            public boolean applies(Capabilities remote, RequestFilter left, RequestFilter right) {
                // The non-short-circuit | evaluates right.accepts even when left already accepts,
                // so both children always run; AND and XOR below behave the same way.
                boolean leftAccepts = left.accepts(remote);
                return right.accepts(remote) | leftAccepts;
            }
        },
        AND(null) {
            @Override
            public boolean applies(Capabilities remote, RequestFilter left, RequestFilter right) {
                boolean leftAccepts = left.accepts(remote);
                return right.accepts(remote) & leftAccepts;
            }
        },
        XOR(null) {
            @Override
            public boolean applies(Capabilities remote, RequestFilter left, RequestFilter right) {
                boolean leftAccepts = left.accepts(remote);
                return right.accepts(remote) ^ leftAccepts;
            }
        };

        ConditionOperator() {
        }

        public static final ConditionOperator[] $values() {
            return new ConditionOperator[]{OR, AND, XOR};
        }

        @Override
        public String toString() {
            // Locale.ROOT keeps the lowercase form independent of the device locale, so OR always
            // prints as or.
            return name().toLowerCase(Locale.ROOT);
        }

        ConditionOperator(DefaultConstructorMarker marker) {
            this();
        }

        public abstract boolean applies(Capabilities remote, RequestFilter left, RequestFilter right);
    }
}
