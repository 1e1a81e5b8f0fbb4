/*
 * Holds a fixed router configuration built from an ApplicationProvider, a self-exclusion flag, a
 * logging flag and an array of package targets, and serves it back through the RouterOptions
 * getters. IntentRouter reads these values when it builds its target set and when it resolves
 * intents.
 */
package app.intent;

import android.app.Application;

import java.util.List;

import kotlin.collections.ArraysKt;
import app.log.Logger;
import app.util.ApplicationProvider;
import app.util.ObjectDescriptionsKt;

public final class DefaultRouterOptions extends Object implements RouterOptions {
    public final Application application;
    public final Logger logger;
    public final boolean excludeSelf;
    public final boolean loggingEnabled;
    public final List<PackageTarget> targets;

    public DefaultRouterOptions(final ApplicationProvider provider, final boolean excludeSelf, final boolean enableLog, final PackageTarget[] packageTargets) {
        this.application = provider.getApplication();
        this.logger = provider.getLogger();
        this.excludeSelf = excludeSelf;
        this.loggingEnabled = enableLog;
        // An empty array becomes null rather than an empty list, and RouterOptions and
        // IntentRouter treat null as resolving against any package.
        this.targets = packageTargets.length == 0 ? null : ArraysKt.asList(packageTargets);
    }

    @Override public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override public Logger getLogger() {
        return logger;
    }

    @Override public Application getApplication() {
        return application;
    }

    @Override
    public List<PackageTarget> getTargets() {
        return targets;
    }

    @Override public String toString() {
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[0], false, 2, null);
    }

    @Override public boolean excludesSelf() {
        return excludeSelf;
    }
}
