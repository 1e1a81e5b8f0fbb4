package si.raldetor.pos.android.webview

import android.app.Application
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import navargs.WebviewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import si.raldetor.pos.android.R

/**
 * The web view destination opens the address given in its navigation arguments, with JavaScript on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebviewFragmentTest {

    @Test
    fun opensTheUrlOfItsArguments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebviewFragment().apply {
            arguments = WebviewFragmentArgs("https://pos.example/terms").toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://pos.example/terms", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }
}
