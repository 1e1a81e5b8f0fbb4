// Goes to src/test/java/si/raldetor/pos/android once RaldeTorService compiles (it names MainActivity; its
// SanitationService needs EcrPaymentService, its PusherCallbackService needs TransactionNotifier, which names
// MainActivity and app.payment2.PaymentManager) and app.di.FragmentComponents has its injector entry.
package si.raldetor.pos.android

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The background service, created as after boot, is injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class RaldeTorServiceTest {

    @Test
    fun theBackgroundServiceIsInjectedWhenItIsCreated() {
        val service = Robolectric.buildService(RaldeTorService::class.java).create().get()

        assertNotNull(service.sanitationService)
        assertNotNull(service.callbackService)
    }
}
