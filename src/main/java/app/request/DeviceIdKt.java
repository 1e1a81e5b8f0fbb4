package app.request;

import android.app.Application;
import android.provider.Settings;

/**
 * The id of this device (its Android id), sent with what the SDK reports about the app.
 */
public final class DeviceIdKt {
    private DeviceIdKt() {
    }

    public static String deviceId(Application application) {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
