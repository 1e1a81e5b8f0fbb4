package app.intent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Looks up the components of one kind (services, activities or receivers, by the class IntentRouter
 * is made for) that answer an intent, through the application's PackageManager.
 */
public final class EcrPaymentService<T> {
    public static final Companion Companion = new Companion();

    public final RouterOptions options;
    public final Class<T> type;

    public EcrPaymentService(RouterOptions options, Class<T> type) {
        this.options = options;
        this.type = type;
    }

    public final List<ResolveInfo> queryServices(Intent intent, int flags) {
        PackageManager packageManager = options.getApplication().getPackageManager();
        if (Activity.class.isAssignableFrom(type)) {
            return packageManager.queryIntentActivities(intent, flags);
        }
        if (BroadcastReceiver.class.isAssignableFrom(type)) {
            return packageManager.queryBroadcastReceivers(intent, flags);
        }
        return packageManager.queryIntentServices(intent, flags);
    }

    public final ComponentInfo serviceInfo(ResolveInfo info) {
        if (info.activityInfo != null) {
            return info.activityInfo;
        }
        return info.serviceInfo;
    }

    @Override
    public String toString() {
        return type.getSimpleName();
    }

    public static final class Companion {
        public final <T> EcrPaymentService<T> get(RouterOptions options, Class<T> type) {
            return new EcrPaymentService<>(options, type);
        }
    }
}
