package terminal

import android.app.Application
import net.jalvovia.Logger

/**
 * The terminal this application runs as: RaldeTorApplication gives it the terminal id from the
 * settings when it starts, empty or null while the terminal is not configured.
 */
object TerminalSetup {
    var application: Application? = null
        private set

    var terminalId: String? = null
        private set

    fun init(application: Application, terminalId: String?) {
        this.application = application
        this.terminalId = terminalId
        Logger.info { "Terminal id: '${terminalId.orEmpty()}'" }
    }
}
