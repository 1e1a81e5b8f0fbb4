package app.client;

/**
 * What an app using the SDK, or the payment-server app, says about itself: the SDK (name, version,
 * a short description), the app (package, id, name, version, build), where it runs and for which
 * merchant.
 */
public interface ServiceInfo2 extends Invocable {
    String getSdkName();

    String getSdkVersion();

    String getSdk();

    String getAppPackage();

    String getAppId();

    String getAppName();

    String getAppVersion();

    /** The build time (epoch milliseconds); may be null. */
    Long getBuildTime();

    String getBuildDisplay();

    String getMerchant();

    ConnectionMode getOrigin();

    /** "name: version (id)" of the app. */
    String describe();

    /** The package of the payment-server app this describes. */
    PackageId getPackageId();
}
