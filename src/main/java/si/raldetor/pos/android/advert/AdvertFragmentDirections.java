/*
 * Builds the navigation action from the advert screen to the status screen. Callers pass a
 * non-null transaction id to Companion.actionToStatusFragment. It returns a private NavDirections
 * object that pairs the action id from AppResources with a Bundle holding that id under the key
 * "transId".
 */
package si.raldetor.pos.android.advert;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import si.raldetor.pos.android.AppResources;

public final class AdvertFragmentDirections {
    /**
     * Shared Companion instance. The marker argument only selects the public constructor, which
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public static NavDirections actionToStatusFragment(String transId) {
            Intrinsics.checkNotNullParameter(transId, "transId");
            return new ActionAdvertFragmentToStatusFragment(transId);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static final class ActionAdvertFragmentToStatusFragment implements NavDirections {
        private final int actionId;
        private final String transId;

        public ActionAdvertFragmentToStatusFragment(String transId) {
            Intrinsics.checkNotNullParameter(transId, "transId");
            this.transId = transId;
            this.actionId = AppResources.id.action_advertFragment_to_statusFragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A new Bundle is built on every call, so changes a caller makes to the returned
            // Bundle never reach this object.
            bundle.putString("transId", this.transId);
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // actionId is left out of equality and hashing because the constructor gives every
            // instance the same value, so only transId tells two actions apart.
            if (!(obj instanceof ActionAdvertFragmentToStatusFragment) || !Intrinsics.areEqual(this.transId, ((ActionAdvertFragmentToStatusFragment) obj).transId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.transId.hashCode();
        }

        public String toString() {
            return "ActionAdvertFragmentToStatusFragment(transId=" + this.transId + ")";
        }
    }
}
