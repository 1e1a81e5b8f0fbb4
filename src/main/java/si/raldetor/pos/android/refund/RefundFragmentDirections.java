/*
 * Navigation directions from the refund screen to the status screen, carrying a transaction id.
 * Companion.actionRefundToStatus builds an action object that holds the fixed action id. That
 * object puts transId into the arguments Bundle handed to the navigation component.
 */
package si.raldetor.pos.android.refund;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import si.raldetor.pos.android.R;

public final class RefundFragmentDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public static NavDirections actionRefundToStatus(String transId) {
            return new ActionRefundFragmentToStatusFragment(transId);
        }
    }

    private static final class ActionRefundFragmentToStatusFragment implements NavDirections {
        private final String transId;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call and holds only the transId string.
            Bundle arguments = new Bundle();
            arguments.putString("transId", this.transId);
            return arguments;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionRefundFragmentToStatusFragment(String transId) {
            this.transId = transId;
            this.actionId = R.id.action_refundFragment_to_statusFragment;
        }

        /**
         * Two actions are equal when their transIds are equal, with null equal to null through
         * Intrinsics.areEqual. The action id is not compared because every instance of this class
         * has the same one.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionRefundFragmentToStatusFragment)) {
                return false;
            } else {
                ActionRefundFragmentToStatusFragment action = (ActionRefundFragmentToStatusFragment) other;
                if (!Intrinsics.areEqual(this.transId, action.transId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Hashes only transId, matching what equals compares.
            return this.transId.hashCode();
        }

        @Override
        public String toString() {
            return "ActionRefundFragmentToStatusFragment(transId=" + this.transId + ")";
        }
    }
}
