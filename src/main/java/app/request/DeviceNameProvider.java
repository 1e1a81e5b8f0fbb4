package app.request;

import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the device name from the manufacturer and the model.
 */
public final class DeviceNameProvider extends Lambda<String> implements Function0<String> {
    public static final DeviceNameProvider INSTANCE = new DeviceNameProvider();

    public DeviceNameProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Example: manufacturer "M" and model "X" give "M - X".
        return Build.MANUFACTURER + " - " + Build.MODEL;
    }
}
