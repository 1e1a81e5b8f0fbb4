/*
 * Persists terminal settings through a DataStore that holds one SettingsMessage protobuf, and
 * exposes them as the Settings model. Every read passes through fromMessage, either once
 * (getSettings, or blocking for callers outside coroutines) or as a Flow (observable) that maps
 * again on each stored change. save merges a Settings into the stored message inside a single
 * updateData transaction, so the merge is applied to whatever message is current when the update
 * runs.
 */
package app.store

import android.content.Context
import androidx.datastore.dataStore
import com.google.protobuf.ByteString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import si.raldetor.pos.android.datastore.SettingsMessage
import si.raldetor.pos.android.domain.model.PublicKey
import si.raldetor.pos.android.domain.model.Settings

/**
 * Maps between the stored SettingsMessage and the Settings model. On save, a null field in
 * Settings keeps the stored value, so passing null never clears a field.
 * Hold one instance per process: each instance opens its own DataStore on Settings.pb, and a
 * second DataStore on the same file throws.
 */
class SettingsStore(private val context: Context) {
    /**
     * The delegate opens the DataStore lazily, on first access of context.dataStore, and keeps it
     * for this SettingsStore. SettingsMessageSerializer turns the file's bytes into a
     * SettingsMessage and back.
     */
    private val Context.dataStore by dataStore(
        fileName = "Settings.pb",
        serializer = SettingsMessageSerializer
    )

    /**
     * Builds a Settings from one stored message. Java protobuf getters return defaults instead of
     * null, so a field that was never set comes back as its default, such as an empty string, 0 or
     * false. publicKey is the one field here that turns its empty default into null.
     */
    private fun fromMessage(settings: SettingsMessage): Settings {
        val languageCode = if (settings.languageCode != null) settings.languageCode else null
        val terminalId = if (settings.terminalId != null) settings.terminalId else null
        val terminalSecret = if (settings.terminalSecret != null) settings.terminalSecret else null
        val requestSecret = if (settings.requestSecret != null) settings.requestSecret else null
        val pin = if (settings.pin != null) settings.pin else null
        // An empty byte string, which is also what an unset field reads as, gives a null key;
        // otherwise the bytes are copied out of the ByteString into a new PublicKey.
        val publicKey = if (settings.publicKey.isEmpty) null else PublicKey(settings.publicKey.toByteArray())
        val advertsDisabled = if (settings.advertsDisabled != null) settings.advertsDisabled else null
        // highPrintDensity is true only when the stored printer gray level is exactly 1, and false
        // for any other level. A stored level of 2 therefore reads as false, and saving that
        // Settings back writes 0, because save stores 1 for true and 0 for false.
        val highPrintDensity = if (settings.printerGrayLevel == 1 != null) (settings.printerGrayLevel == 1) else null
        val defaultCents = if (settings.defaultCents != null) settings.defaultCents else null
        val transactionReportCutTime = if (settings.transactionReportCutTime != null) settings.transactionReportCutTime else null
        val printTransactionReportTime = if (settings.printTransactionReportTime != null) settings.printTransactionReportTime else null
        val remoteCashRegister = if (settings.remoteCashRegister != null) settings.remoteCashRegister else null
        val kioskModeEnabled = if (settings.kioskModeEnabled != null) settings.kioskModeEnabled else null
        val lastServerRefresh = if (settings.lastServerConfigRefresh != null) settings.lastServerConfigRefresh else null
        val gratuityEnabled = if (settings.gratuityEnabled != null) settings.gratuityEnabled else null
        // The stored gratuity type is a long. toInt keeps only its low 32 bits, and save widens
        // the Int back with toLong, so values within Int range survive a round trip unchanged.
        val gratuityType = if (settings.gratuityType.toInt() != null) settings.gratuityType.toInt() else null
        val gratuityOperatorList = if (settings.gratuityOperatorsList != null) settings.gratuityOperatorsList else null
        val gratuityOptionsList = if (settings.gratuityOptionsList != null) settings.gratuityOptionsList else null
        val lastSelectedOperator = if (settings.lastSelectedOperator != null) settings.lastSelectedOperator else null
        val clientConfigVersion = if (settings.clientConfigVersion != null) settings.clientConfigVersion else null
        val bluetoothPrinter = if (settings.bluetoothPrinter != null) settings.bluetoothPrinter else null
        val printerCompatibilityMode =
            if (settings.printerCompatibilityMode != null) settings.printerCompatibilityMode else null
        val customPrintSlipLocation =
            if (settings.printSlipLocationList != null) settings.printSlipLocationList else null
        val forceQRSlip = if (settings.forceQrSlip != null) settings.forceQrSlip else null
        val finishTimeout = if (settings.finishTimeout != null) settings.finishTimeout else null
        val terminalType = if (settings.terminalType != null) settings.terminalType else null
        val installationId = if (settings.installationId != null) settings.installationId else null
        val renbeZaId = if (settings.renbezaId != null) settings.renbezaId else null
        val bluetoothPrinterChunkSize =
            if (settings.bluetoothPrinterChunkSize != null) settings.bluetoothPrinterChunkSize else null
        val onlyCards = if (settings.onlyCards != null) settings.onlyCards else null
        val configured = if (settings.isConfigured != null) settings.isConfigured else null
        val disableManualPayment = if (settings.disableManualPayment != null) settings.disableManualPayment else null
        val disableManualVoid = if (settings.disableManualVoid != null) settings.disableManualVoid else null
        val kycConfigured = if (settings.kycConfigured != null) settings.kycConfigured else null
        val autoRebootTime = if (settings.autoRebootTime != null) settings.autoRebootTime else null
        val transactionIdInProcessing =
            if (settings.transactionIdInProcessing != null) settings.transactionIdInProcessing else null

        // Arguments are positional, so their order must match the Settings constructor's parameter
        // order. Swapping two values of the same type, such as two strings, still compiles but
        // stores each value under the other's name.
        return Settings(
            languageCode,
            terminalId,
            terminalSecret,
            requestSecret,
            pin,
            publicKey,
            advertsDisabled,
            highPrintDensity,
            defaultCents,
            transactionReportCutTime,
            printTransactionReportTime,
            remoteCashRegister,
            kioskModeEnabled,
            lastServerRefresh,
            gratuityEnabled,
            gratuityType,
            gratuityOperatorList,
            gratuityOptionsList,
            lastSelectedOperator,
            clientConfigVersion,
            bluetoothPrinter,
            printerCompatibilityMode,
            customPrintSlipLocation,
            forceQRSlip,
            finishTimeout,
            terminalType,
            installationId,
            renbeZaId,
            bluetoothPrinterChunkSize,
            onlyCards,
            configured,
            disableManualPayment,
            disableManualVoid,
            kycConfigured,
            autoRebootTime,
            transactionIdInProcessing
        )
    }

    /**
     * first() takes the settings current at call time and then stops collecting, so later changes
     * are not seen; observable follows them.
     */
    suspend fun getSettings(): Settings =
        context.dataStore.data.map { settingsMessage -> fromMessage(settingsMessage) }.first()

    /**
     * runBlocking blocks the calling thread until the DataStore read completes, which on first use
     * includes opening and parsing Settings.pb; called from the main thread, it holds that thread
     * for the whole read.
     */
    val blocking: Settings get() = runBlocking { getSettings() }

    /**
     * Each collector gets the current settings first, then a new Settings each time the stored
     * message changes, and every emission runs fromMessage again.
     */
    val observable: Flow<Settings> get() = context.dataStore.data.map { fromMessage(it) }

    /**
     * Each set call takes the Settings value when it is non-null and the stored one otherwise.
     * highPrintDensity maps to gray level 1 or 0, and a null publicKey keeps the stored bytes, so
     * save cannot empty the key. The three repeated fields are cleared before addAll because
     * toBuilder copies the stored items and addAll appends; without the clear, each save would
     * duplicate them. A null list keeps the stored items, while an empty list removes them all.
     */
    suspend fun save(settings: Settings) {
        // updateData runs the transform on the message stored at that moment and writes the result
        // atomically, applying concurrent updates one after another, so two saves that touch
        // different fields do not drop each other's changes. The call returns once the new message
        // has been written.
        context.dataStore.updateData { message ->
            message.toBuilder()
                .setPin(settings.pin ?: message.pin)
                .setLanguageCode(settings.languageCode ?: message.languageCode)
                .setTerminalId(settings.terminalId ?: message.terminalId)
                .setTerminalSecret(settings.terminalSecret ?: message.terminalSecret)
                .setRequestSecret(settings.requestSecret ?: message.requestSecret)
                .setPublicKey(
                    if (settings.publicKey != null) ByteString.copyFrom(settings.publicKey!!.key)
                    else message.publicKey
                )
                .setAdvertsDisabled(settings.advertsDisabled ?: message.advertsDisabled)
                .setRemoteCashRegister(
                    settings.remoteCashRegister ?: message.remoteCashRegister
                )
                .setDefaultCents(settings.defaultCents ?: message.defaultCents)
                .setFinishTimeout(settings.finishTimeout ?: message.finishTimeout)
                .setPrinterGrayLevel(
                    if (settings.highPrintDensity != null)
                        if (settings.highPrintDensity == true) 1 else 0
                    else message.printerGrayLevel
                )
                .setTransactionReportCutTime(
                    settings.transactionReportCutTime ?: message.transactionReportCutTime
                )
                .setPrintTransactionReportTime(
                    settings.printTransactionReportTime ?: message.printTransactionReportTime
                )
                .setKioskModeEnabled(
                    settings.kioskModeEnabled ?: message.kioskModeEnabled
                )
                .setLastServerConfigRefresh(
                    settings.lastServerConfigRefresh ?: message.lastServerConfigRefresh
                )
                .setGratuityEnabled(
                    settings.gratuityEnabled ?: message.gratuityEnabled
                )
                .setGratuityType(
                    (settings.gratuityType ?: message.gratuityType).toLong()
                )
                .setLastSelectedOperator(
                    settings.lastSelectedOperator ?: message.lastSelectedOperator
                )
                .setClientConfigVersion(
                    settings.clientConfigVersion ?: message.clientConfigVersion
                )
                .setBluetoothPrinter(
                    settings.bluetoothPrinter ?: message.bluetoothPrinter
                )
                .setPrinterCompatibilityMode(
                    settings.printerCompatibilityMode ?: message.printerCompatibilityMode
                )
                .setForceQrSlip(
                    settings.forceQrSlip ?: message.forceQrSlip
                )
                .setInstallationId(
                    settings.installationId ?: message.installationId
                )
                .setTerminalType(
                    settings.terminalType ?: message.terminalType
                )
                .setRenbezaId(
                    settings.renbezaId ?: message.renbezaId
                )
                .setBluetoothPrinterChunkSize(
                    settings.bluetoothPrinterChunkSize ?: message.bluetoothPrinterChunkSize
                )
                .setOnlyCards(
                    settings.onlyCards ?: message.onlyCards
                )
                .setIsConfigured(
                    settings.isConfigured ?: message.isConfigured
                )
                .setDisableManualPayment(
                    settings.disableManualPayment ?: message.disableManualPayment
                )
                .setDisableManualVoid(
                    settings.disableManualVoid ?: message.disableManualVoid
                )
                .setKycConfigured(
                    settings.kycConfigured ?: message.kycConfigured
                )
                .setAutoRebootTime(
                    settings.autoRebootTime ?: message.autoRebootTime
                )
                .setTransactionIdInProcessing(
                    settings.transactionIdInProcessing ?: message.transactionIdInProcessing
                )
                .clearGratuityOperators()
                .addAllGratuityOperators(
                    settings.gratuityOperators ?: message.gratuityOperatorsList
                )
                .clearGratuityOptions()
                .addAllGratuityOptions(
                    settings.gratuityOptions ?: message.gratuityOptionsList
                )
                .clearPrintSlipLocation()
                .addAllPrintSlipLocation(
                    settings.printSlipLocation ?: message.printSlipLocationList
                )
                .build()
        }
    }
}
