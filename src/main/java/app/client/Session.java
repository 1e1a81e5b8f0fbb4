package app.client;

import app.event.Property;
import app.event.PropertyHolder;
import app.event.Renderer;

import java.util.Locale;
import java.util.Set;
import app.util.Named;

public interface Session extends Invocable {

    ServiceInfo2 getMetadata();

    Environment2 getSummary();

    Renderer getRenderer();

    Set<Locale> getLocales();

    boolean supports(Named named);

    Timeout getTimeout();

    /**
     * Returns null when there is no renderer.
     */
    default Property get(String arg) {
        PropertyHolder renderer = getRenderer();
        if (renderer != null) {
            return renderer.findProperty(arg);
        }
        return null;
    }

    /**
     * Requires getMetadata to be non-null, otherwise this throws NullPointerException.
     */
    default PackageId getPolicy() {
        return getMetadata().getPackageId();
    }
}
