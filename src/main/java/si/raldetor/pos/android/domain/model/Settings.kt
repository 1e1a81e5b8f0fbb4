/*
 * Holds the terminal's configuration as one mutable data class whose fields are all nullable and
 * default to null. Instances are built from a JSON string through Gson, and each property maps to
 * a JSON member of the same name. Callers read the language through a fallback that substitutes
 * the app's default language, and get a hand-written text dump of the fields.
 */
package si.raldetor.pos.android.domain.model

import app.service.LanguageManager
import com.google.gson.Gson

/**
 * Every property is a constructor `var`, so generated `equals`, `hashCode` and `copy` cover all of
 * them. Changing a field after storing an instance in a hash-based collection changes its hash.
 */
data class Settings(
        var languageCode: String? = null,
        var terminalId: String? = null,
        var terminalSecret: String? = null,
        var requestSecret: String? = null,
        var pin: String? = null,
        var publicKey: PublicKey? = null,
        var advertsDisabled: Boolean? = null,
        var highPrintDensity: Boolean? = null,
        var defaultCents: Long? = null,
        var transactionReportCutTime: String? = null,
        var printTransactionReportTime: String? = null,
        var remoteCashRegister: Boolean? = null,
        var kioskModeEnabled: Boolean? = null,
        var lastServerConfigRefresh: Long? = null,
        var gratuityEnabled: Boolean? = null,
        var gratuityType: Int? = null,
        var gratuityOperators: List<String>? = null,
        var gratuityOptions: List<String>? = null,
        var lastSelectedOperator: String? = null,
        var clientConfigVersion: Long? = null,
        var bluetoothPrinter: Boolean? = null,
        var printerCompatibilityMode: Boolean? = null,
        var printSlipLocation: List<String>? = null,
        var forceQrSlip: Boolean? = null,
        var finishTimeout: String? = null,
        var terminalType: String? = null,
        var installationId: String? = null,
        var renbezaId: String? = null,
        var bluetoothPrinterChunkSize: Int? = null,
        var onlyCards: Boolean? = null,
        var isConfigured: Boolean? = null,
        var disableManualPayment: Boolean? = null,
        var disableManualVoid: Boolean? = null,
        var kycConfigured: Boolean? = null,
        var autoRebootTime: String? = null,

        var transactionIdInProcessing: String? = null,
        var appId: String? = null
) {
    companion object {
        /**
         * Builds a new Gson instance on every call. Because every parameter has a default, Kotlin
         * generates a no-argument constructor, so members missing from the JSON stay null.
         * Malformed JSON makes Gson throw rather than return partial settings.
         */
        fun fromJson(json: String): Settings {
            return Gson().fromJson(json, Settings::class.java)
        }
    }

    // Falls back to the default language when no usable code is stored
    val languageCodeOrDefault: String get() {
        // `isBlank` treats whitespace-only codes as unusable, not just empty ones. For example,
        // null or "  " yields `LanguageManager.defaultLanguage.code`, while "sl" is returned
        // unchanged.
        return languageCode?.takeIf { !it.isBlank() } ?: LanguageManager.defaultLanguage.code
    }

    // Overriding `toString` replaces the data-class version, so a new property appears here only
    // if it is added by hand. `terminalSecret`, `requestSecret` and `appId` are not printed, while
    // `pin` is. `autoRebootTime` is printed last, after `transactionIdInProcessing`, which differs
    // from the declaration order.
    override fun toString(): String {
        return "languageCode=" + languageCode +
                ", terminalId=" + terminalId +
                ", pin=" + pin +
                ", publicKey=" + publicKey +
                ", advertsDisabled=" + advertsDisabled +
                ", highPrintDensity=" + highPrintDensity +
                ", defaultCents=" + defaultCents +
                ", transactionReportCutTime=" + transactionReportCutTime +
                ", printTransactionReportTime=" + printTransactionReportTime +
                ", remoteCashRegister=" + remoteCashRegister +
                ", kioskModeEnabled=" + kioskModeEnabled +
                ", lastServerConfigRefresh=" + lastServerConfigRefresh +
                ", gratuityEnabled=" + gratuityEnabled +
                ", gratuityType=" + gratuityType +
                ", gratuityOperators=" + gratuityOperators +
                ", gratuityOptions=" + gratuityOptions +
                ", lastSelectedOperator=" + lastSelectedOperator +
                ", clientConfigVersion=" + clientConfigVersion +
                ", bluetoothPrinter=" + bluetoothPrinter +
                ", printerCompatibilityMode=" + printerCompatibilityMode +
                ", printSlipLocation=" + printSlipLocation +
                ", forceQrSlip=" + forceQrSlip +
                ", finishTimeout=" + finishTimeout +
                ", terminalType=" + terminalType +
                ", installationId=" + installationId +
                ", renbezaId=" + renbezaId +
                ", bluetoothPrinterChunkSize=" + bluetoothPrinterChunkSize +
                ", onlyCards=" + onlyCards +
                ", isConfigured=" + isConfigured +
                ", disableManualPayment=" + disableManualPayment +
                ", disableManualVoid=" + disableManualVoid +
                ", kycConfigured=" + kycConfigured +
                ", transactionIdInProcessing=" + transactionIdInProcessing +
                ", autoRebootTime=" + autoRebootTime
    }
}
