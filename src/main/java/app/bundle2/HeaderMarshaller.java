/*
 * Holds a Client and a Logger given at construction and exposes them through BundleMapper's
 * getSdkConfig and getLogger, with no other state.
 */
package app.bundle2;

import app.request.Client;
import app.log.Logger;
import app.util.ObjectDescriptionsKt;

public final class HeaderMarshaller implements BundleMapper {

    public final  Logger logger;

    public final Client environment;

    public HeaderMarshaller(Client environment, Logger logger) {
        this.environment = environment;
        this.logger = logger;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public Client getSdkConfig() {
        return this.environment;
    }

    @Override
    public String toString() {
        // Describes this object using its class name as the label, with the other describe options
        // left at their defaults.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{"HeaderMarshaller"}, false, 2, null);
    }
}
