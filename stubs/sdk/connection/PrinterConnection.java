// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
// A paired Bluetooth printer, reached through a serial-port (SPP) RFCOMM socket.
package connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import device.PrintSink;
import exceptions.ConnectionException;

public class PrinterConnection extends PrintSink {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public PrinterConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public PrinterConnection connect() throws ConnectionException {
        if (isReady()) {
            return this;
        }
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            stream = socket.getOutputStream();
        } catch (IOException | SecurityException e) {
            disconnect();
            throw new ConnectionException("Unable to connect to the Bluetooth printer: " + e.getMessage());
        }
        return this;
    }

    @Override
    public PrinterConnection disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        stream = null;
        return this;
    }
}
