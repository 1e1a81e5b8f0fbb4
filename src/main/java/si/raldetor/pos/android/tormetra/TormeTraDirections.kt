/*
 * Builds the navigation actions that lead from the void screen to the PIN screen or the status
 * screen. Callers use the Factory functions, which return private action classes that hold the
 * values, report a fixed action id and pack the values into a Bundle under string keys. A new
 * Bundle is built on each read of arguments. Each action compares and hashes by value, so two
 * actions built with equal arguments are equal.
 */
package si.raldetor.pos.android.tormetra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.PinRequest

class TormeTraDirections private constructor() {
  companion object Factory {
    fun toPinFragment(request: PinRequest, showDrawer: Boolean): NavDirections =
        ActionToPinFragment(request, showDrawer)

    fun toStatusFragment(transId: String): NavDirections = ActionToStatusFragment(transId)
  }

  private class ActionToPinFragment(
    public val request: PinRequest,
    public val showDrawer: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tormeTraFragment_to_pinFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showDrawer", this.showDrawer)
        // The type check runs at runtime on PinRequest's class, not on the instance. If the class
        // is neither Parcelable nor Serializable, building the action still succeeds, but reading
        // arguments throws.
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionToPinFragment) return false
      if (request != other.request) return false
      if (showDrawer != other.showDrawer) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = request.hashCode()
      // The request hash is combined with showDrawer counted as 1 or 0. For a request hash of 10
      // and showDrawer true, the result is 31 * 10 + 1 = 311.
      result = 31 * result + (if (showDrawer) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionTormeTraFragmentToPinFragment(request=" + request + ", showDrawer=" + showDrawer + ")"
  }

  private class ActionToStatusFragment(
    public val transId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tormeTraFragment_to_statusFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The string key is the only link to the stored value, so changing it here changes what
        // the Bundle carries.
        result.putString("transId", this.transId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionToStatusFragment) return false
      if (transId != other.transId) return false
      return true
    }

    /**
     * The hash rests on transId alone, matching equals, which also compares only transId.
     */
    public override fun hashCode(): Int = transId.hashCode()

    public override fun toString(): String =
        "ActionTormeTraFragmentToStatusFragment(transId=" + transId + ")"
  }
}
