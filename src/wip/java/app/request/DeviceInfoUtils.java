package app.request;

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
}
