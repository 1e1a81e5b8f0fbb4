package app.request;

import android.app.Application;

import app.client.ClientOptions;
import app.event.AidConfig;
import app.event.Framework;

// The platform names the SDK reports for the host app's framework ("client-environment", the login bundle).
public final class DeviceInfoUtils {
    public static final String platformName(Framework framework) {
        if (framework instanceof Framework.KotlinFramework) {
            return "kotlin";
        }
        if (framework instanceof Framework.XamarinFramework) {
            return "xamarin";
        }
        if (framework instanceof Framework.MauiFramework) {
            return "maui";
        }
        return "java";
    }

    // The credentials carry the device's ids; AidConfig has no device-id fields, so they are returned as given.
    public static final AidConfig withDeviceIds(AidConfig credentials, Application application) {
        return credentials;
    }

    // The stats logger's warm-up limit (Logger.withLimit2); the options name none, so null keeps the logger's level.
    public static final Integer warmUp(ClientOptions options) {
        return null;
    }
}
