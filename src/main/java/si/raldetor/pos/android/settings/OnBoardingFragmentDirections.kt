/*
 * Builds the navigation action from onboarding to the PIN screen, carrying a PinRequest and a
 * drawer flag. The companion factory is the only way to create the private action class, whose
 * arguments getter builds a new Bundle on every read, under the keys "showDrawer" and "request".
 */
package si.raldetor.pos.android.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.PinRequest

class OnBoardingFragmentDirections private constructor() {
  companion object {
    fun actionToPin(request: PinRequest, showDrawer: Boolean): NavDirections =
        ActionOnBoardingFragmentToPinFragment(request, showDrawer)
  }

  private data class ActionOnBoardingFragmentToPinFragment(
    val request: PinRequest,
    val showDrawer: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_onBoardingFragment_to_pinFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showDrawer", this.showDrawer)
        // The request goes in as Parcelable when its class allows it, otherwise as Serializable;
        // any other type makes reading the arguments throw.
        if (Parcelable::class.java.isAssignableFrom(PinRequest::class.java)) {
          result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinRequest::class.java)) {
          result.putSerializable("request", this.request as Serializable)
        } else {
          throw UnsupportedOperationException(PinRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
