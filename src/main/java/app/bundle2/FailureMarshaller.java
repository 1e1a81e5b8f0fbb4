/*
 * Supplies the Logger and Client that Marshaller's default toBundle and fromBundle methods read
 * through getLogger and getSdkConfig; both are fixed at construction and never reassigned.
 */
package app.bundle2;

import app.request.Client;
import app.log.Logger;
import app.util.ObjectDescriptionsKt;

public final class FailureMarshaller implements Marshaller {

    public final Logger logger;

    public final  Client environment;

    public FailureMarshaller(Client environment, Logger logger) {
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
        // Builds the text from this object with the class name as its only label, keeping the
        // remaining describe options at their defaults.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{"FailureMarshaller"}, false, 2, null);
    }
}
