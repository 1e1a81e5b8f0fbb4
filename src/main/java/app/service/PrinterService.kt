/*
 * Routes printing and status queries to one of three printers: the Bluetooth printer when the
 * stored bluetoothPrinter setting is true, otherwise the thermal FontPrinter when one was
 * supplied, otherwise the calmefen wrapper. Each public method first calls isBluetoothPrinter,
 * which reads settings synchronously, and then falls through the same thermal-then-calmefen order,
 * mapping device status to string resources or PrintStatus.
 */
package app.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.error2.MessageStateException
import app.store.SettingsStore
import kotlinx.coroutines.runBlocking
import pos.BluetoothPrinter
import pos.CsPrinterWrapper
import pos.FontPrinter
import pos.PrinterSetup
import si.raldetor.pos.android.R

class PrinterService(
    private val settingsStore: SettingsStore,
    private val thermalPrinter: FontPrinter?,
    private val bluetoothPrinter: BluetoothPrinter,
    private val legacyPrinter: PrinterSetup?,
    private val calmefenPrinter: CsPrinterWrapper,
) {
    /**
     * Bluetooth setting wins; otherwise the thermal printer's status if present, else the calmefen
     * printer.
     */
    val errorMessageRes: Int get() {
        return if (isBluetoothPrinter()) {
            R.string.bluetooth_printer_error
        } else {
            thermalPrinter?.let {
                when (it.status) {
                    2 -> R.string.out_of_paper
                    9 -> R.string.printer_battery_low
                    // status codes that are not a printer error
                    100, -1 -> {
                        R.string.printer_not_available
                    }

                    else -> R.string.general_printer_error
                }
            } ?: if (calmefenPrinter.isReady) {
                if (calmefenPrinter.isErrorStatus) R.string.out_of_paper else R.string.general_printer_error
            } else {
                R.string.printer_not_available
            }
        }
    }

    /**
     * Unlike errorMessageRes, thermal status 100 and -1 give OK here.
     */
    fun getPrinterStatus(): PrintStatus {
        return if (isBluetoothPrinter()) {
            PrintStatus.OK
        } else {
            thermalPrinter?.let {
                when (it.status) {
                    // status codes that are not a printer error
                    -1, 0, 100 -> PrintStatus.OK
                    2 -> PrintStatus.OUT_OF_PAPER
                    else -> PrintStatus.GENERAL_ERROR
                }
            } ?: if (calmefenPrinter.isReady) {
                // A busy calmefen printer reads as OK; only an idle, ready one is classed as out
                // of paper (error status) or as a general error.
                if (!calmefenPrinter.isBusy) {
                    if (calmefenPrinter.isErrorStatus) PrintStatus.OUT_OF_PAPER else PrintStatus.GENERAL_ERROR
                } else {
                    PrintStatus.OK
                }
            } else {
                PrintStatus.OK
            }
        }
    }

    fun isPrinterAvailable(): Boolean {
        if (!isBluetoothPrinter()) {
            // A null status (no thermal printer) counts like 100 and -1, so availability falls to
            // the calmefen printer; any other status counts as available.
            if (thermalPrinter?.status in listOf(
                    100,
                    -1,
                    null
                )
            ) {
                if (!calmefenPrinter.isReady) {
                    return false
                }
            }
        }

        // Bluetooth mode is reported as available without querying the device.
        return true
    }

    /**
     * The !! throws if the stored value is null; settings are read through the blocking accessor
     * on the calling thread.
     */
    fun isBluetoothPrinter() = settingsStore.blocking.bluetoothPrinter!!

    fun print(slip: Bitmap) {
        if (isBluetoothPrinter()) {
            bluetoothPrinter.print(slip)
        } else {
            thermalPrinter?.let {
                it.init()
                it.printBitmap(slip)
                it.step(150)

                // Blocks the calling thread until getSettings returns; a null highPrintDensity
                // throws, true selects gray 4 and false selects gray 1, all before start().
                runBlocking {
                    val device = this@PrinterService.settingsStore.getSettings()

                    when (device.highPrintDensity!!) {
                        true -> it.setGray(4)
                        false -> it.setGray(1)
                    }
                }

                if (it.start() != 0) {
                    throw MessageStateException(null)
                }
            } ?: run {
                // When the calmefen printer is not ready, nothing is printed and no exception is
                // thrown.
                if (calmefenPrinter.isReady) {
                    // Both calmefen calls report success as a boolean; if printBitmap returns
                    // false, printEndLine is never reached.
                    if (!calmefenPrinter.printBitmap(slip)) {
                        throw MessageStateException(null)
                    }
                    if (!calmefenPrinter.printEndLine()) {
                        throw MessageStateException(null)
                    }
                }
            }
        }
    }

    fun printBytes(bytes: ByteArray) {
        // Sends the decoded image through the same printer selection as print.
        val image = ImageFormatConverter.bytesToBitmap(bytes)
        print(image)
    }

    fun cancelPrinting() {
        // Only the Bluetooth printer is disconnected; thermal and calmefen printing is not
        // interrupted here.
        if (isBluetoothPrinter()) {
            bluetoothPrinter.disconnect()
        }
    }

    companion object {
        enum class PrintStatus {
            OK, INTERNAL_NOT_AVAILABLE, OUT_OF_PAPER, GENERAL_ERROR
        }
    }

    /**
     * Decoding of supported image formats
     */
    class ImageFormatConverter {
        companion object {
            fun decodeBase64ToBitmap(base64: String): Bitmap? {
                // Android's Base64.decode throws IllegalArgumentException on bad padding; a string
                // that decodes but is not an image yields null from BitmapFactory.
                val imageBytes = Base64.decode(base64, Base64.DEFAULT)

                return bytesToBitmap(imageBytes)
            }

            fun bytesToBitmap(bytes: ByteArray) = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}
