/*
 * Holds onboarding settings read from JSON, all of them nullable vars, so a key absent from the
 * input leaves that property null instead of giving it a concrete default.
 */
package si.raldetor.pos.android.domain.model

import com.google.gson.Gson

data class OnboardingConfig(
    var languageCode: String? = null,
    var advertsDisabled: Boolean? = null,
    var highPrintDensity: Boolean? = null,
    var defaultCents: Long? = null,
    var transactionReportCutTime: String? = null,
    var printTransactionReportTime: String? = null,
    var remoteCashRegister: Boolean? = null,
    var kioskModeEnabled: Boolean? = null,
    var gratuityEnabled: Boolean? = null,
    var gratuityType: Int? = null,
    var gratuityOperators: List<String>? = null,
    var gratuityOptions: List<String>? = null,
    var bluetoothPrinter: Boolean? = null,
    var printerCompatibilityMode: Boolean? = null,
    var forceQrSlip: Boolean? = null,
    var finishTimeout: String? = null,
    var terminalType: String? = null
) {

    companion object {
        /**
         * Gson matches JSON keys to these properties by field name, skips keys with no matching
         * field, and throws on malformed JSON.
         */
        fun fromJson(json: String): OnboardingConfig =
            Gson().fromJson(json, OnboardingConfig::class.java)
    }

}
