package app.request;

import android.os.Build;

/**
 * Builds the device name from the manufacturer and the model.
 */
public final class DeviceNameProvider extends O2.n_2<String> implements N2.a_2<String> {
    public static final DeviceNameProvider INSTANCE = new DeviceNameProvider();

    public DeviceNameProvider() {
        super(0);
    }

    @Override
    public final String a() {
        // Example: manufacturer "M" and model "X" give "M - X".
        return Build.MANUFACTURER + " - " + Build.MODEL;
    }
}
