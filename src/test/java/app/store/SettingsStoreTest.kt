// Goes to src/test/java/app/store once SettingsStore compiles: Settings needs LanguageManager, which
// needs net.jalvovia.Logger (step 3).
package app.store

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import si.raldetor.pos.android.domain.model.Settings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {

    @Test
    fun savedSettingsAreReadBackAndLaterSavesKeepWhatTheyLeaveNull() {
        val store = SettingsStore(ApplicationProvider.getApplicationContext())

        runBlocking {
            store.save(Settings(terminalId = "T-1", terminalSecret = "s3cret", highPrintDensity = true, gratuityOperators = listOf("Ana", "Bor")))
            store.save(Settings(isConfigured = true, gratuityType = 2))
        }

        val settings = store.blocking
        assertEquals("T-1", settings.terminalId)
        assertEquals("s3cret", settings.terminalSecret)
        assertEquals(true, settings.highPrintDensity)
        assertEquals(listOf("Ana", "Bor"), settings.gratuityOperators)
        assertEquals(true, settings.isConfigured)
        assertEquals(2, settings.gratuityType)
        assertEquals(settings, runBlocking { store.getSettings() })
    }
}
