package app.service2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.log.Logger;
import app.util.Named;

/**
 * What a ServiceBinder binds with: the context, the extra bind flags, how long a bind may take, the
 * intents a target resolves to, and how components and intents are written in its log.
 */
public interface ServiceConfig extends Named {
    Context getContext();

    Logger getLogger();

    int getFlags();

    long getTimeoutMillis();

    IntentMapper getIntentMapper();

    String packageOf(ComponentName component);

    String describeIntent(Intent intent);

    /** The intents to bind for a target, best first. */
    interface IntentMapper {
        List<Intent> map(Object target);
    }
}
