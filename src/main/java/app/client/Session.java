/*
 * An Invocable session that exposes metadata, summary, renderer, locales and timeout. get looks a
 * property up through the renderer and returns null when there is no renderer, and getPolicy reads
 * the package id from the metadata.
 */
package app.client;

import app.event.Property;

import java.util.Locale;
import java.util.Set;
import app.util.Named;

public interface Session extends Invocable {

    ServiceInfo2 getMetadata();

    Environment2 getSummary();

    app.event.Session getRenderer();

    Set<Locale> getLocales();

    boolean supports(Named named);

    Timeout getTimeout();

    default Property get(String arg) {
        app.event.Session renderer = getRenderer();
        if (renderer != null) {
            return renderer.findProperty(arg);
        }
        return null;
    }

    default PackageId getPolicy() {
        return getMetadata().getPackageId();
    }
}
