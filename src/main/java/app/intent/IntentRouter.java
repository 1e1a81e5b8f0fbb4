/*
 * Resolves an input into service intents for a set of package targets. The constructor turns the
 * configured targets into an ordered, read-only set, and resolveAll walks that set, calling
 * resolveIntent once per target. resolveIntent asks the IntentFactory for a base intent, pins it
 * to the target package, queries matching services through serviceLookup and returns the first
 * match. needsQueryAllPackages adds a log hint when nothing resolves.
 */
package app.intent;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.log.LogFailure;
import app.log.Logger;
import app.util.ApplicationPackagesKt;
import app.util.ObjectDescriptionsKt;

/**
 * Tries to match intents with applications that declare such intents in their manifest.
 */
public final class IntentRouter<T> {
    public final RouterOptions options;
    public final EcrPaymentService<T> serviceLookup;
    public final Set<PackageTarget> targets;
    public final IntentFactory intentFactory;

    public IntentRouter(RouterOptions options, Class<T> service,
                 IntentFactory intentFactory) {
        this.options = options;
        this.intentFactory = intentFactory;
        // A null service class falls back to Service, so the lookup always has a class to query.
        if (service == null) service = (Class<T>)Service.class;
        this.serviceLookup = EcrPaymentService.Companion.get(options, service);
        LinkedHashSet<PackageTarget> optionTargets;
        List<PackageTarget> targets = options.getTargets();
        if (targets == null) {
            optionTargets = new LinkedHashSet<>(1, 1.0F);
        } else {
            optionTargets = new LinkedHashSet<>(targets);
        }
        // An empty set becomes {*}, and a wildcard anywhere drops every specific target, so [a, *,
        // b] becomes {*}. Otherwise duplicates collapse by PackageTarget name, and insertion order
        // is kept for resolveAll.
        if (optionTargets.isEmpty()) {
            optionTargets.add(Wildcards.getAnyTarget());
        } else if (optionTargets.contains(Wildcards.getAnyTarget())) {
            optionTargets.clear();
            optionTargets.add(Wildcards.getAnyTarget());
        }
        this.targets = Collections.unmodifiableSet(optionTargets);
    }

    public final Intent resolveIntent(PackageTarget target, Object input) {
        final Logger logger = options.getLogger();
        final boolean anyTarget = Intrinsics.areEqual(Wildcards.getAnyTarget(), target);
        final Intent intent;
        try {
            // The target reaches the factory only when self-exclusion is on and the target is not
            // the wildcard; otherwise null is passed. A factory exception is logged at level 6 and
            // turned into a null result.
            intent = intentFactory.createIntent(options, options.excludesSelf() && !anyTarget ? target : null, input);
            if (intent == null) {
                logger.atLevel(5, "__50f3082a2331e05893cd33ac2996e1fb61e716753aab76dfddc80ef654aff492b8999832f531588cd34408642c3ffe62__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", this.serviceLookup, this);
                return null;
            }
        } catch (final Exception e) {
            logger.throwableAt(6, e, "__75e72fe63976713e45ad355a7947c0ede7c8f706c348a84952d54c43e379f805__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", this.serviceLookup, this);
            return null;
        }

        // A specific target pins the intent to the target's name. With no component only the
        // package is set; otherwise the component keeps its class but moves to the target, so
        // target name com.x.pay and component (other, Foo) give (com.x.pay, Foo).
        if (!anyTarget) {
            final ComponentName component = intent.getComponent();
            if (component == null) {
                intent.setPackage(target.getName());
            } else {
                intent.setComponent(new ComponentName(target.getName(), component.getClassName()));
            }
        }

        final String currentPackageName = ApplicationPackagesKt.getPackageName(options);

        final List<Intent> intents = new LinkedList<>();
        // Each resolved service yields a copy of the base intent narrowed to that service's
        // package, so the caller gets an explicit per-package intent.
        for (final ResolveInfo rs : serviceLookup.queryServices(intent, 0)) {
            final String packageName = serviceLookup.serviceInfo(rs).packageName;

            // Exclude the sending application itself from the list of intended recipients.
            if (options.excludesSelf() && Intrinsics.areEqual(currentPackageName, packageName)) {
                continue;
            }
            intents.add(new Intent(intent).setPackage(packageName));
        }

        // With no match the method returns null. The miss is logged only when a logger exists,
        // logging is enabled and level 2 is on, with one message for the wildcard and another for
        // a named target.
        if (intents.isEmpty()) {
            final LogFailure logFailure;
            final boolean loggingEnabled = options.isLoggingEnabled();
            if (logger != null && loggingEnabled && logger.isEnabled(2)) {
                    if (anyTarget) {
                        logFailure = logger.messageFailure("__dddcd807324bc44cf8337e72e4d1c776b4c50b0c69cab492882718220cf87662__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", this.serviceLookup, this);
                    } else {
                        logFailure = logger.messageFailure("__2cf04c824192a9cfdefdcc9aeb1efd4a__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", this.serviceLookup, target);
                    }
                    if (logFailure instanceof LogFailure) {
                        logger.withTagFailure(logger.getTag(), 2, logFailure);
                    } else if (logFailure != null) {
                        logger.withTagLevel(logger.getTag(), 2, logFailure);
                    }
            }
            return null;
        } else {
            // With several matches only the first, in queryServices order, is returned; the full
            // list appears only in the level 3 log.
            final Intent first = intents.get(0);
            final LogFailure logFailure;
            final boolean loggingEnabled = options.isLoggingEnabled();
            if (logger != null && loggingEnabled && logger.isEnabled(3)) {
                if (intents.size() == 1) {
                    logFailure = logger.messageFailure("__beff9b1ebb846ea14b9b46df75472c67__%s__8aa66d15da883ea3d1cdb08189e64d68__%s__1b98ce22e8b882a24b047a8c7358d911__%s", this.serviceLookup, first.getPackage(), this);
                } else {
                    logFailure = logger.messageFailure("__432e842d0dcdd01c0b7de7ed727075d8__%s__dcb66eac7f7eac5bc9eb7d688f6a21f2dee9dbca99194ac7bff98293cd41135d__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s", this.serviceLookup, first.getPackage(), intents, this);
                }
                if (logFailure instanceof LogFailure) {
                    logger.withTagAndFailure(logger.getTag(), 3, logFailure);
                } else if (logFailure != null) {
                    logger.tagged(logger.getTag(), 3, logFailure);
                }
            }
            return first;
        }
    }

    /**
     * Resolves intents; if no intents are resolved adds appropriate hints to the logs.
     * Returns a (possibly empty) list of resolved intents.
     */
    public final LinkedList<Intent> resolveAll(final Object input) {
        // Each target contributes at most one intent, in target-set order, so the result never
        // exceeds targets.size().
        final LinkedList<Intent> intents = new LinkedList<>();
        for (final PackageTarget target : targets) {
            final Intent intent = resolveIntent(target, input);
            if (intent != null) {
                intents.add(intent);
            }
        }

        // add some useful hints to the logs
        if (intents.isEmpty() && needsQueryAllPackages()) {
            options.getLogger().atLevel(5, "__2cf04c824192a9cfdefdcc9aeb1efd4a__%s__63daa963d76c0e2d1fb9ff4c5b1730301a80fb2ef85b9f3b4321fcce519ddb36edc1f08d281ac249af17054badd4347f__%s__1b98ce22e8b882a24b047a8c7358d911__%s", serviceLookup, options.isLoggingEnabled() ? this.targets : "[" + this.targets.size() + "]", this);
        }

        return intents;
    }

    /**
     * @return true if the app targets an API level above 29 and permission QUERY_ALL_PACKAGES is missing
     */
    public final boolean needsQueryAllPackages() {
        // From API 30 Android filters which other packages an app can see. A target SDK above 29
        // without QUERY_ALL_PACKAGES can therefore hide services from queryServices.
        final Context context = options.getApplication();
        return context.getApplicationInfo().targetSdkVersion > 29
                && context.checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES) != PackageManager.PERMISSION_GRANTED;
    }

    @Override public String toString() {
        final List<PackageTarget> optionTargets = options.getTargets();
        // Reports the configured target count, or null when none were configured, and passes
        // whether the targets are null as the last argument to describe.
        return ObjectDescriptionsKt.describe(this, new Object[]{options, serviceLookup, optionTargets != null ? optionTargets.size() : null, needsQueryAllPackages()}, options.getTargets() == null);
    }
}
