/*
 * Prints bitmaps on a Bluetooth printer, opening a connection for each job and closing it
 * afterwards. connect() asks PrinterDiscovery for the first candidate device that accepts a
 * connection, then wraps it in a ChunkedPrinter and opens it. The connected flag makes connect and
 * disconnect return early when already in the wanted state. print() sends reset, the chunked
 * bitmap, reset and a paper feed; on any failure it disconnects, waits one second and makes one
 * more attempt. PrinterDiscovery narrows the base list to likely printers by alias, device class
 * or name.
 */
package pos

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.os.Build
import app.error2.OptionalMessageException
import commands.PrinterCommands
import connection.ConnectionList
import connection.PrinterConnection
import exceptions.ConnectionException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import net.jalvovia.Logger

class BluetoothPrinter(
    private val compatibilityMode: Boolean,
    private val printWidth: Int,
) {

    private var connection: PrinterConnection? = null
    private var printer: ChunkedPrinter? = null
    private var connected = false

    /**
     * Connection errors are only logged: the caller learns of failure solely through the false
     * return, and the half-opened connection is dropped.
     */
    fun connect(): Boolean {
        if (connected) {
            return connected
        }
        try {
            connection = PrinterDiscovery.findConnectedPrinter()
            printer = ChunkedPrinter(connection)
            printer!!.open()
            connected = true
        } catch (e: Exception) {
            Logger.warn { "Bluetooth printer connect( } threw exception: ${e.message}" }
            runCatching { connection?.disconnect() }
        }
        return connected
    }

    fun disconnect() {
        if (!connected) {
            return
        }
        try {
            connection?.disconnect()
        } catch (e: Exception) {
            Logger.warn { "Bluetooth printer disconnect( } threw exception: ${e.message}" }
        }
        // Cleared even when disconnect threw, so the next connect() runs discovery again instead
        // of reusing a broken link.
        connected = false
    }

    /**
     * Reconnect and retry once if bitmap printing fails.
     */
    fun print(bitmap: Bitmap, retry: Boolean = false) {
        try {
            connect()
            // connect() swallows its errors, so the flag is checked here; throwing sends control
            // into the retry path below.
            if (!connected) {
                throw OptionalMessageException("No connection to the bluetooth printer.")
            }
            if (compatibilityMode) {
                Logger.info { "Bluetooth compatibility mode enabled." }
                printer!!.useCompatibilityMode(true)
            }
            printer!!.reset()
            printer!!.printChunked(PrinterCommands.bitmapToBytes(bitmap, false), printWidth)
            printer!!.reset()
            printer!!.feed(140)
            // Closing after each job means the next print starts with fresh discovery and a new
            // ChunkedPrinter.
            disconnect()
        } catch (e: Exception) {
            Logger.warn { "Bluetooth printer print( } threw exception: ${e.message}" }
            // This drops the old connection and forces the next connect() to run discovery again.
            disconnect()
            // Trace: a first failure with retry false waits and calls print(bitmap, true); if that
            // also fails, this throws, so at most two attempts are made.
            if (retry) {
                throw OptionalMessageException(null)
            }
            Logger.info { "Retrying Bluetooth printing one more time." }
            // Blocks the calling thread for the whole delay.
            runBlocking {
                delay(1000) // Wait one second before retrying.
            }
            print(bitmap, true)
        }
    }

    class PrinterDiscovery : ConnectionList() {

        companion object {
            @Suppress("SwallowedException")
            private fun readAlias(device: BluetoothDevice): String? {
                var alias: String? = null
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        alias = device.alias
                    } catch (e: SecurityException) {
                        // Unfortunately, we might have not gotten permission to read the alias.
                        Logger.warn { "SecurityException was thrown during BT printer alias retrieval" }
                    }
                } else {
                    try {
                        val method = device::class.java.getMethod("getAliasName")
                        alias = method.invoke(device) as String
                    } catch (e: Exception) {
                        // BluetoothDevice::getAliasName is a private Android method, it's ok.
                    }
                }
                return alias
            }

            /**
             * Tries each filtered connection in list order and returns the first that connects.
             * Returns null for a null or empty list, or when every attempt throws
             * ConnectionException; other exceptions propagate to the caller.
             */
            fun findConnectedPrinter(): PrinterConnection? {
                val searcher = PrinterDiscovery()
                val connections = searcher.getList()
                // Return the first printing connection.
                if (connections.isNullOrEmpty()) {
                    return null
                }
                var firstPrintingConnection: PrinterConnection? = null
                for (connection in connections) {
                    try {
                        val printer = connection.connect()
                        Logger.info { "Successfully connected to BT printer." }
                        firstPrintingConnection = printer
                        break
                    } catch (e: ConnectionException) {
                        Logger.warn { "BT printer connection failed: $e" }
                    }
                }
                return firstPrintingConnection
            }
        }

        /**
         * Returns null when the base list is null. By Kotlin precedence the test below reads:
         * alias containing Printer or printer, or (major class IMAGING and device class 1664 or
         * IMAGING), or name InnerPrinter. For example, a device aliased Kitchen printer passes
         * whatever its class.
         */
        override fun getList(): Array<PrinterConnection>? {
            val printers = super.getList() ?: return null
            val printersList = mutableListOf<PrinterConnection>()
            for (connection in printers) {
                val device = connection.device
                val majorClass = device.bluetoothClass.majorDeviceClass
                val deviceClass = device.bluetoothClass.deviceClass
                // TODO are these conditions too vague?
                // TODO deal with all possible BT device classes.
                if (readAlias(device)?.let { Regex("[Pp]rinter").containsMatchIn(it) } == true
                    || majorClass == BluetoothClass.Device.Major.IMAGING
                    // 1664: imaging device class with the printer bit set
                    && (deviceClass == 1664
                            || deviceClass == BluetoothClass.Device.Major.IMAGING)
                    || device.name == "InnerPrinter") {
                    printersList.add(PrinterConnection(device))
                }
            }
            return printersList.toTypedArray()
        }
    }
}
