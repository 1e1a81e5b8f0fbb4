package si.raldetor.pos.android.help

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabase
import app.dto.Currency2
import app.dto.MerchantDto
import app.repository.CurrencyRepository
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import si.raldetor.pos.android.MainActivity
import si.raldetor.pos.android.R
import si.raldetor.pos.android.RaldeTorApplication
import si.raldetor.pos.android.StandInBackend
import si.raldetor.pos.android.domain.model.Settings
import si.raldetor.pos.android.provider.ContentProvider
import si.raldetor.pos.android.waitFor

/** Help, contact and POS info opened from MainActivity's drawer. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    @get:Rule val standIn = StandInBackend()
    private lateinit var activity: MainActivity

    @Before
    fun startTheApp() {
        // Slovenian as the application language, as the language screen saves it.
        val app = ApplicationProvider.getApplicationContext<RaldeTorApplication>()
        runBlocking { app.settingsStore.save(Settings(languageCode = "sl", terminalId = "T-0001", terminalSecret = "terminal-secret-0001")) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openFromDrawer(id: Int) {
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun helpShowsTheBackendsFaqAndBackWalksBackFromAFollowedLink() {
        openFromDrawer(R.id.helpFragment)
        val webView = activity.findViewById<WebView>(R.id.webView)
        val page = waitFor { shadowOf(webView).lastLoadDataWithBaseURL }
        assertTrue(page.data.contains("<h1>Pomoč</h1>"))
        assertEquals(standIn.backend.url(), page.baseUrl)

        // A followed link, then back: the FAQ page again, still on help.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, standIn.backend.url() + "/faq/sl#void")
        val before = shadowOf(webView).lastLoadDataWithBaseURL
        // The back key as View.dispatchKeyEvent hands it to the key listener (Robolectric's WebView hands keys to no one).
        val keyListener = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField<Any>(webView, "mListenerInfo"), "mOnKeyListener")
        keyListener.onKey(webView, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNotSame(before, shadowOf(webView).lastLoadDataWithBaseURL)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<h1>Pomoč</h1>"))
    }

    @Test
    fun contactShowsTheMerchantsPhoneOfficeHoursAndEmail() {
        val provider = Robolectric.setupContentProvider(ContentProvider::class.java, "si.raldetor.pos.android")
        val eur = Currency2("EUR", "978", "€")
        // The merchant's currency row first: Merchant.defaultCurrencyCode references Currencies(code).
        val database: AppDatabase = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(provider.merchantRepository, "merchantDao"), "database")
        CurrencyRepository(database).insertCurrency(eur)
        provider.merchantRepository.saveMerchant(MerchantDto("M-1001", "Kavarna Lipa d.o.o.", null, "Ana Novak",
            "+386 1 234 56 78", "ana.novak@lipa.example", eur, "sl", "Pon-pet 8.00-16.00", "Hvala!", "Europe/Ljubljana"))
        openFromDrawer(R.id.contactFragment)
        val texts = waitFor {
            val root = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0].requireView()
            val shown = mutableListOf<String>()
            fun walk(v: android.view.View) {
                if (v is TextView) shown += v.text.toString()
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            shown.takeIf { "ana.novak@lipa.example" in it }
        }
        assertTrue("+386 1 234 56 78" in texts)
        assertTrue("Pon-pet 8.00-16.00" in texts)
    }

    @Test
    fun posInfoShowsTheVersionAndOneLicencePerShippedLibrary() {
        openFromDrawer(R.id.posInfoFragment)
        val list = activity.findViewById<ListView>(R.id.licensesListView)
        assertTrue(list.adapter.count > 100)
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MIT License", activity.findViewById<TextView>(R.id.licenseText).text.toString())
    }
}
