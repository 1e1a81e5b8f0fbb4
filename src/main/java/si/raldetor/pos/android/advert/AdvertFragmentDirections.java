package si.raldetor.pos.android.advert;

import N.r_2;

import O2.g_2;
import O2.m_2;

import android.os.Bundle;

import si.raldetor.pos.android.AppResources;

/**
 * Navigation actions that leave the advert screen. Each action carries a fixed action id and a
 * bundle of arguments.
 */
public final class AdvertFragmentDirections {
    public static final Companion Companion = new Companion((g_2) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Every call builds a new action object. transId is the only argument it carries.
         */
        public final r_2 actionToStatusFragment(String transId) {
            m_2.g(transId, "transId");
            return new ActionAdvertFragmentToStatusFragment(transId);
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }

    private static final class ActionAdvertFragmentToStatusFragment implements r_2 {
        private final int actionId;
        private final String transId;

        public ActionAdvertFragmentToStatusFragment(String transId) {
            m_2.g(transId, "transId");
            this.transId = transId;
            this.actionId = AppResources.id.action_advertFragment_to_statusFragment;
        }

        @Override
        public int b() {
            return this.actionId;
        }

        @Override
        public Bundle a() {
            Bundle bundle = new Bundle();
            // Stored under the key "transId". Renaming the key changes what any reader of this
            // bundle has to look up.
            bundle.putString("transId", this.transId);
            return bundle;
        }

        /**
         * Two actions are equal when their transaction ids match. actionId is the same for every
         * instance, so equals and hashCode leave it out.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionAdvertFragmentToStatusFragment) || !m_2.b(this.transId, ((ActionAdvertFragmentToStatusFragment) obj).transId)) {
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
