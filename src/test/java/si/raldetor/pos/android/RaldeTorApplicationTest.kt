package si.raldetor.pos.android

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import calmefen.CalmefenServicesStandIn
import com.calmefen.sdk.CalmefenAPI
import com.calmefen.sdk.utils.PrinterServiceUtil
import events.ApplicationStatusEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.provider.ContentProvider

/** The application of the manifest, started as Android starts it, with its real component. */
@RunWith(RobolectricTestRunner::class)
class RaldeTorApplicationTest {

    // EventBus.getDefault() outlives the test's application; the next test's one registers anew.
    @After
    fun unregisterTheApplication() {
        EventBus.getDefault().unregister(ApplicationProvider.getApplicationContext<RaldeTorApplication>())
    }

    @Test
    fun theApplicationStartsWithItsComponentWhichInjectsTheContentProvider() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app is RaldeTorApplication)
        app as RaldeTorApplication
        runBlocking { app.settingsStore.save(Settings(terminalId = "T-0001", terminalSecret = "terminal-secret-0001", requestSecret = "request-secret")) }

        val provider = Robolectric.setupContentProvider(ContentProvider::class.java, "si.raldetor.pos.android")

        // One SettingsStore for the whole app: a second one on the same file would fail.
        assertSame(app.settingsStore, provider.settingsStore)
        assertNotNull(provider.merchantRepository)
        assertNotNull(provider.paymentMethodRepository)
        assertNotNull(provider.transactionRepository)
        app.contentResolver.query(Uri.parse("content://si.raldetor.pos.android/credentials"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("T-0001", it.getString(it.getColumnIndexOrThrow("terminalId")))
            assertEquals("terminal-secret-0001", it.getString(it.getColumnIndexOrThrow("terminalSecret")))
            assertEquals("request-secret", it.getString(it.getColumnIndexOrThrow("requestSecret")))
        }
    }

    @Test
    fun aContentProviderCreatedBeforeTheApplicationsOnCreateFindsTheComponent() {
        // As on a device: the application is attached, its content providers are created, and
        // only then does its onCreate run.
        val running = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        val app = RaldeTorApplication()
        val base = object : ContextWrapper(running.baseContext) {
            override fun getApplicationContext(): Context = app
        }
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))

        val provider = ContentProvider()
        provider.attachInfo(app, ProviderInfo().apply { authority = "si.raldetor.pos.android" })

        assertNotNull(provider.settingsStore)
        assertSame(app.settingsStore, provider.settingsStore)
    }

    @Test
    fun onACalmefenTerminalTheSdkInitFindsItsServicesAndBindsThePrinter() {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        CalmefenServicesStandIn.install(app)
        CalmefenAPI.init(app)

        // init gets as far as binding the printer only when it finds the terminal's services.
        assertSame(app, PrinterServiceUtil.getBoundContext())
    }

    @Test
    fun anApplicationStatusEventIsBroadcastToPartnerApps() {
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()

        EventBus.getDefault().post(ApplicationStatusEvent("PAYMENT_DONE", hashMapOf("amount" to 1250)))

        // The subscriber runs on EventBus's background thread.
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(app).broadcastIntents.none { it.action == "RALDETOR_ELLYPOS_EVENT" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        val broadcast = shadowOf(app).broadcastIntents.first { it.action == "RALDETOR_ELLYPOS_EVENT" }
        assertEquals("PAYMENT_DONE", broadcast.getStringExtra("name"))
        assertEquals(hashMapOf("amount" to 1250), broadcast.getSerializableExtra("extra"))
    }
}
