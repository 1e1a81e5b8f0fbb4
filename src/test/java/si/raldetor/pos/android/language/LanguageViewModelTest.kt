package si.raldetor.pos.android.language

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.language.LanguageViewModel
import app.service.LanguageManager
import app.store.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * Choosing a language on the language screen sets the application's language (saved, and the
 * one the app shows), or in payment mode only the running payment's language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageViewModelTest {
    @Test
    fun aChosenLanguageBecomesTheApplicationsOrOnlyThePaymentsLanguage() {
        val settings = SettingsStore(ApplicationProvider.getApplicationContext<Application>())
        val manager = LanguageManager(settings)
        val english = LanguageManager.supportedLanguages.getValue("en")
        val model = LanguageViewModel(manager)
        var closed = 0
        model.closeEvent().observeForever { closed++ }

        model.setApplyLanguage(true)
        assertEquals(listOf("sl", "en"), model.supportedLanguages().value!!.map { it.code })
        model.selectLanguage(english)
        val deadline = System.currentTimeMillis() + 10_000
        while (closed == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, closed)
        assertEquals("en", LanguageManager.languageFlow.value.code)
        assertEquals("en", runBlocking { settings.getSettings() }.languageCode)

        model.setApplyLanguage(false)
        model.selectLanguage(LanguageManager.supportedLanguages.getValue("sl"))
        assertEquals("sl", manager.currentLanguage.value!!.code)
        assertEquals("en", LanguageManager.languageFlow.value.code)
    }
}
