// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
// The paired Bluetooth devices, each as a PrinterConnection; null without a Bluetooth adapter.
package connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class ConnectionList {
    public PrinterConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> paired = adapter.getBondedDevices();
        if (paired == null) {
            return null;
        }
        PrinterConnection[] connections = new PrinterConnection[paired.size()];
        int i = 0;
        for (BluetoothDevice device : paired) {
            connections[i++] = new PrinterConnection(device);
        }
        return connections;
    }
}
