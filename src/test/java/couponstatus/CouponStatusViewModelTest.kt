package couponstatus

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.di.TestDatabases
import app.pos.remote.CustomAuthClient
import app.pos.remote.CustomPosClient
import app.repository.PaymentMethodRepository
import app.repository.TransactionRepository
import app.service.RemoteService
import app.store.SettingsStore
import app.ui.binding.CouponStatusFragBinding
import app.viewmodel.ResourceMessage
import client.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import pos.Neptune
import pos.PiccReader
import si.raldetor.pos.android.R
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Settings

/** The coupon balance screen's layout and view model against the backend stand-in's coupons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponStatusViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule val standIn = StandInBackend()

    // The view is not attached to a window, so the binding's pending rebinds are run here.
    private fun waitFor(binding: CouponStatusFragBinding, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            binding.executePendingBindings()
        }
    }

    @Test
    fun typedCodeShowsItsBalanceAndAnUnknownCodeIsRefused() {
        val settings = SettingsStore(context)
        runBlocking { settings.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        val database = TestDatabases.open(context)
        val remote = RemoteService(
            CustomPosClient(ApiClient(), CustomAuthClient(ApiClient(), settings)),
            TransactionRepository(database),
            PaymentMethodRepository(database),
        )
        ShadowBuild.setManufacturer("PAX")
        val viewModel = CouponStatusViewModel(settings, remote, PiccReader(Neptune(context)))
        viewModel.setPaymentMethod("pm-gifty")

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val binding = DataBindingUtil.inflate<CouponStatusFragBinding>(
            LayoutInflater.from(context), R.layout.coupon_status_frag, null, false)
        binding.setStatusModel(viewModel)
        binding.lifecycleOwner = owner
        binding.executePendingBindings()

        binding.codeInput.setText("gift-1000")
        binding.submitButton.performClick()
        waitFor(binding) { binding.statusText.text.toString() == "€ 50.00" }
        assertEquals("€ 50.00", binding.statusText.text.toString())

        binding.codeInput.setText("GIFT-9999")
        binding.submitButton.performClick()
        waitFor(binding) { viewModel.errors.value != null }
        assertEquals(R.string.invalid_coupon, (viewModel.errors.value!!.getContentIfNotHandled() as ResourceMessage).messageId)
    }
}
