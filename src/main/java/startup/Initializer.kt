package startup

import android.content.Context
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Prepares threetenbp at application start, as AndroidThreeTen.init does: the time-zone rules
 * (the TZDB.dat that threetenbp ships) are registered on the first use of a zone, not read while
 * the application starts. Only the first call counts.
 */
object Initializer {
    private val initialized = AtomicBoolean()

    @JvmStatic
    fun init(context: Context) {
        if (!initialized.getAndSet(true)) {
            try {
                ZoneRulesInitializer.setInitializer(TzdbRulesInitializer(context.applicationContext.classLoader))
            } catch (e: IllegalStateException) {
                // A zone was used before: threetenbp has registered its rules already.
            }
        }
    }

    private class TzdbRulesInitializer(private val classLoader: ClassLoader) : ZoneRulesInitializer() {
        override fun initializeProviders() {
            val rules = classLoader.getResource("org/threeten/bp/TZDB.dat")
                ?: throw IllegalStateException("threetenbp's TZDB.dat is missing")
            ZoneRulesProvider.registerProvider(TzdbZoneRulesProvider(rules))
        }
    }
}
