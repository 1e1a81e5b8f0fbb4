package si.raldetor.pos.android.pin

import amount.KeypadKeys.KeypadKey
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PIN typed on the keypad is accepted when it is one of the request's PINs, refused otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinViewModelTest {
    private fun type(model: PinViewModel, vararg keys: KeypadKey) = keys.forEach { model.pressKey(it) }

    @Test
    fun aValidPinIsAcceptedAndAWrongOneRefused() {
        val model = PinViewModel().apply { setValidPins(arrayOf("1234", "0512")) }

        type(model, KeypadKey.ONE, KeypadKey.TWO, KeypadKey.NINE, KeypadKey.BACKSPACE, KeypadKey.THREE, KeypadKey.FOUR)
        assertEquals("1234", model.pin.value)
        model.validate()
        assertEquals("1234", model.unlockedPin.value!!.getContentIfNotHandled())
        assertNull(model.status.value)

        type(model, KeypadKey.BACKSPACE, KeypadKey.BACKSPACE, KeypadKey.TWOZEROS)
        model.validate()
        assertEquals(PinViewModel.PinStatus.INVALID, model.status.value!!.getContentIfNotHandled())
    }
}
