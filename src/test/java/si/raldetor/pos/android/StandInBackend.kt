package si.raldetor.pos.android

import androidx.test.core.app.ApplicationProvider
import app.security.KeyProvider
import backend.BackendStandIn
import client.ApiClient
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.android.controller.ActivityController
import pusher.PusherStandIn
import java.security.SecureRandom

/**
 * The backend stand-in (default seed, sending through [pusher] if given) on a free port, with a fresh
 * configuration key; the key and its base URL are set as the app's settings. Stopped after the test.
 */
open class StandInBackend(private val pusher: PusherStandIn? = null) : ExternalResource() {
    lateinit var backend: BackendStandIn

    override fun before() {
        val configKey = java.util.Base64.getEncoder().encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) })
        System.setProperty(KeyProvider.KEY_PROPERTY, configKey)
        backend = BackendStandIn.start(0, BackendStandIn.defaultSeed(), configKey, pusher)
        System.setProperty(ApiClient.BASE_PATH_PROPERTY, backend.url())
    }

    override fun after() {
        backend.stop()
    }
}

/** [StandInBackend] with the MainActivity the test launches on it, which is closed (and the application dropped from the event bus) before the stand-in stops. */
class StandInScreen : StandInBackend() {
    lateinit var controller: ActivityController<MainActivity>

    override fun after() {
        controller.pause().stop().destroy()
        EventBus.getDefault().unregister(ApplicationProvider.getApplicationContext<RaldeTorApplication>())
        super.after()
    }
}
