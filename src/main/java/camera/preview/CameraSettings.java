/*
 * Holds camera configuration flags whose defaults are set in the constructor; the getters read
 * them back and setCameraId changes the camera index.
 */
package camera.preview;

public class CameraSettings {

    /**
     * Focus choices stored in focusMode, which starts as AUTO.
     */
    public enum FocusMode {
        AUTO,
        CONTINUOUS,
        INFINITY,
        MACRO
    }

    private int cameraId;
    private boolean autoFocus;
    private boolean exposureLock;
    private boolean reverseSensor;
    private boolean continuousFocus;
    private boolean recording;
    private boolean zoomEnabled;
    private boolean barcodeMode;
    private FocusMode focusMode;

    /**
     * Continuous focus starts on while autofocus, exposure lock, reverse sensor, zoom, recording
     * and barcode mode start off, and cameraId stays -1 until setCameraId assigns one.
     */
    public CameraSettings() {
        autoFocus = false;
        exposureLock = false;
        reverseSensor = false;
        continuousFocus = true;
        zoomEnabled = false;
        cameraId = -1;
        recording = false;
        barcodeMode = false;
        focusMode = FocusMode.AUTO;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isContinuousFocus() {
        return continuousFocus;
    }

    public boolean isBarcodeMode() {
        return barcodeMode;
    }

    public boolean isExposureLock() {
        return exposureLock;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isReverseSensor() {
        return reverseSensor;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setCameraId(final int cameraId) {
        this.cameraId = cameraId;
    }
}
