/*
 * Builds the navigation directions for leaving the onboarding screen. One is a settings action
 * that carries an "isOnboarding" flag in its argument Bundle, and the other is an amount action
 * with no arguments. The settings direction type is private, so callers get both through the
 * shared factory instance, which returns them typed as NavDirections.
 */
package si.raldetor.pos.android.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import si.raldetor.pos.android.R;

public final class OnboardingFragmentDirections {

	/**
	 * Navigate to settings fragment action.
	 */
	private static final class ActionToSettingsFragment implements NavDirections {

		private final boolean isOnboarding;

		/**
		 * Defaults the flag to false when no value is given.
		 */
		public ActionToSettingsFragment() {
			this(false);
		}

		public ActionToSettingsFragment(boolean isOnboarding) {
			this.isOnboarding = isOnboarding;
		}

		@Override
		public int getActionId() {
			return R.id.action_onboardingFragment_to_settingsFragment;
		}

		@Override
		public Bundle getArguments() {
			// A new Bundle is built on each call, so changing the returned Bundle does not affect
			// this object.
			Bundle result = new Bundle();

			result.putBoolean("isOnboarding", this.isOnboarding);

			return result;
		}

		@Override
		public boolean equals(Object other) {
			// Equality and the hash depend only on the flag, so two directions with the same flag
			// are equal; the hash is 1 for true and 0 for false.
			if (this == other)
				return true;
			if (!(other instanceof ActionToSettingsFragment))
				return false;
			ActionToSettingsFragment that = (ActionToSettingsFragment) other;
			return this.isOnboarding == that.isOnboarding;
		}

		@Override
		public int hashCode() {
			return this.isOnboarding ? 1 : 0;
		}

		@Override
		public String toString() {
			return "ActionOnboardingFragmentToSettingsFragment("
					+ "isOnboarding=" + this.isOnboarding + ")";
		}
	}

	/**
	 * Factory for action objects.
	 */
	public final static class Companion {
		private Companion() {
		}

		public NavDirections actionToSettingsFragment(boolean isOnboarding) {
			return new ActionToSettingsFragment(isOnboarding);
		}

		public NavDirections actionToAmountFragment() {
			return new ActionOnlyNavDirections(R.id.action_onboardingFragment_to_amountFragment);
		}
	}

	public static final Companion factory = new Companion();
}
