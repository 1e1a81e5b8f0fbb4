// Stand-in for the ESC/POS thermal printer library that the app imports as base.*, device.*, connection.*, commands.*,
// exceptions.* (no registry serves it): only the members the app calls, written from its callers.
package exceptions;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
