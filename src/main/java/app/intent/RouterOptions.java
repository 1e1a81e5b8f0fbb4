package app.intent;

import java.util.List;

import app.util.ApplicationProvider;

/**
 * Configures the resolution of Android components such as Service or Activity.
 */
public interface RouterOptions extends ApplicationProvider {
    Defaults DEFAULTS = Defaults.INSTANCE;

    /**
     * Logging is off unless an implementation overrides this.
     */
    default boolean isLoggingEnabled() {
        return false;
    }

    /**
     * Excludes intent receivers from the same app as the sender.
     */    default boolean excludesSelf() {
        // When true, IntentRouter drops matches from the sending app's own package.
        return true;
    }

    /**
     * The package targets to resolve against; {@code null} resolves against any package.
     */
    List<PackageTarget> getTargets();

    /**
     * Companion instance holder.
     */
    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }
}
