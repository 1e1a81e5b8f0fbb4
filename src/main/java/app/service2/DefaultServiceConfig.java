package app.service2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.intent.IntentRouter;
import app.intent.RouterOptions;
import app.log.Logger;

/**
 * A ServiceConfig over an IntentRouter's options: the intents of a target are the ones the router
 * resolves for it.
 */
public final class DefaultServiceConfig implements ServiceConfig, ServiceConfig.IntentMapper {
    public final RouterOptions options;
    public final String name;
    public final long timeoutMillis;
    public final int flags;
    public final IntentRouter<Service> router;

    public DefaultServiceConfig(RouterOptions options, String name, long timeoutMillis, int flags, IntentRouter<Service> router) {
        this.options = options;
        this.name = name != null ? name : "service";
        this.timeoutMillis = timeoutMillis;
        this.flags = flags;
        this.router = router;
    }

    @Override
    public Context getContext() {
        return options.getApplication();
    }

    @Override
    public Logger getLogger() {
        return options.getLogger();
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public IntentMapper getIntentMapper() {
        return this;
    }

    @Override
    public List<Intent> map(Object target) {
        return router.resolveAll(target);
    }

    @Override
    public String packageOf(ComponentName component) {
        return component != null ? component.getPackageName() : null;
    }

    @Override
    public String describeIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null ? component.flattenToShortString() : intent.getPackage();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
