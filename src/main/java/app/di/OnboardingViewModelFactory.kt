package app.di

import androidx.lifecycle.SavedStateHandle
import si.raldetor.pos.android.onboarding.OnboardingViewModel

/** Makes the onboarding view model with the saved state of its screen. */
fun interface OnboardingViewModelFactory {
    fun create(handle: SavedStateHandle): OnboardingViewModel
}
