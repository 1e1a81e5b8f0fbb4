package app.ui.binding

import amount.KeypadKeys.KeypadKey
import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.KeypadViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import si.raldetor.pos.android.R

/** The keypad layout inflated through the data-binding mapper: each key reaches the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeypadBindingTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun everyKeyPressesItsKey() {
        val pressed = mutableListOf<KeypadKey>()
        val binding = DataBindingUtil.inflate<KeypadBindingBase>(LayoutInflater.from(context), R.layout.keyboard, null, false)
        binding.setKeypadViewModel(object : KeypadViewModel {
            override fun pressKey(key: KeypadKey) {
                pressed += key
            }
        })
        binding.executePendingBindings()

        with(binding) {
            listOf(oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
                nineButton, zeroButton, doubleZeroButton, backspaceButton).forEach { it.performClick() }
        }

        assertEquals(
            listOf(KeypadKey.ONE, KeypadKey.TWO, KeypadKey.THREE, KeypadKey.FOUR, KeypadKey.FIVE, KeypadKey.SIX,
                KeypadKey.SEVEN, KeypadKey.EIGHT, KeypadKey.NINE, KeypadKey.ZERO, KeypadKey.TWOZEROS, KeypadKey.BACKSPACE),
            pressed
        )
    }
}
