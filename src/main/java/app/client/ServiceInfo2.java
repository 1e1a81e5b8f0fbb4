package app.client;

/**
 * The uptime is boxed, so implementations may return null for it.
 */
public interface ServiceInfo2 extends Invocable {
    String getBrand();

    String getBuild();

    ConnectionMode getConnectionMode();

    String getHost();

    String getLanguage();

    String getManufacturer();

    String getModel();

    String getOsVersion();

    String getRegion();

    String getSerialNumber();

    Long getUptime();

    String getVersionName();

    /** The package of the payment-server app this describes. */
    PackageId getPackageId();
}
