/*
 * Receives calls for registered methods both as broadcasts and as Handler messages, matching each
 * to a MethodEntry in the receivers map. onReceive uses the intent action as the key and gives no
 * reply messenger; handleMessage reads the key from the message bundle and passes msg.replyTo.
 * MethodEntry.invoke asks BindRegistry to restore the call record and, when the key has a
 * priority, runs an InvokeTask that calls the method on target, then drops one-shot entries and
 * may call unregister. Errors reaching handle go to fallback, or are thrown back when fallback is
 * the receiver itself.
 */
package io.renbeza.client.meta.receiver;

import kotlin.Lazy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import app.bind.BindRegistry;
import app.bind.ErrorHandler;
import app.bind.MarkersKt;
import app.bind.RequestException;
import app.bind.RequestKey;

import app.log.LogFailure;
import app.log.Logger;
import app.log.LoggerHolder;

import app.util.HandlerKt;
import app.util.ObjectDescriptionsKt;
import app.util.ProcessIdentity;
import app.util.ProcessScope;

public class MessageReceiver extends BroadcastReceiver implements Handler.Callback, ErrorHandler {
    /**
     * Used both for BindRegistry.restore and for unregisterReceiver, so it must be the context
     * this receiver was registered with.
     */
    public Context context;
    public ErrorHandler fallback;
    public Lazy handlerLazy;
    public LoggerHolder logSource;
    /**
     * Checked after every call by InvokeTask: when set, each call ends in unregister, which runs
     * it just before unregisterReceiver; describe marks it with '!'.
     */
    public volatile Runnable pendingAction;
    /**
     * Passed to BindRegistry.restore with every incoming call.
     */
    public boolean registered;
    public ProcessIdentity session;
    public Object target;
    /**
     * Keyed by broadcast action or by the message key string; reply-needing entries are removed
     * after one call, and an empty map triggers unregister.
     */
    public Map<String, MethodEntry> receivers;

    public static final Map getReceivers(MessageReceiver messageReceiver) {
        return messageReceiver.receivers;
    }

    public static final Runnable getPendingAction(MessageReceiver messageReceiver) {
        return messageReceiver.pendingAction;
    }

    public static final Object getTarget(MessageReceiver messageReceiver) {
        return messageReceiver.target;
    }

    /**
     * One callable method: its RequestKey, the reflected Method with its parameter types, its
     * owning receiver, and needsReply, which makes the entry one-shot.
     */
    public final class MethodEntry {
        public RequestKey info;
        public Method method;
        public boolean needsReply;
        public Class<?>[] paramTypes;
        public MessageReceiver receiver;

        /**
         * Only bit 2 of mask matters; it replaces the messenger with null, and marker is ignored.
         */
        public static void invoke$default(MethodEntry methodEntry, Bundle bundle, Messenger messenger, int mask, Object marker) {
            if ((mask & 2) != 0) {
                messenger = null;
            }
            methodEntry.invoke(bundle, messenger);
        }

        public static final Class[] getParamTypes(MethodEntry methodEntry) {
            return methodEntry.paramTypes;
        }

        public final RequestKey getInfo() {
            return this.info;
        }

        public final Method getMethod() {
            return this.method;
        }

        public final boolean getNeedsReply() {
            return this.needsReply;
        }

        /**
         * For example, an entry whose method is named run and that needs a reply renders as its
         * info, then "=run:1".
         */
        public final String describe(boolean verbose) {
            String string = this.info + "=" + this.method.getName();
            if (this.needsReply) {
                string = string + ":1";
            }
            return verbose ? ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{string}, false, 2, null) : string;
        }

        public final void invoke(Bundle dataMessage, Messenger replyMessenger) {
            // A null record drops the call silently: nothing is logged, no task runs and the entry
            // stays registered.
            BindRegistry.BindRecord recordRestore = BindRegistry.INSTANCE.restore(this.receiver.getContext(), this.info, this.receiver.registered, dataMessage, replyMessenger);
            if (recordRestore == null) {
                return;
            }
            RequestKey action = recordRestore.action;
            RequestException pendingAction = recordRestore.pendingAction;
            ProcessIdentity info = recordRestore.info;
            long startTime = recordRestore.startTime;
            Integer num = action.priority;
            // Only keys with a priority are dispatched
            if (num != null) {
                // Keys without a priority never start an InvokeTask, so their entry also skips the
                // removal and unregister steps that InvokeTask performs.
                int intValue = num;
                // The priority goes to InvokeTask, run here under the key's name, as its timeout argument,
                // which is logged and compared with zero there.
                HandlerKt.withRenamedThread$default(RequestKey.buildKey$default(action, false, false, 1, null), "r", false, new InvokeTask(this.receiver, pendingAction, this, dataMessage, action, intValue, info, startTime), 4, null);
            }
        }

        @Override
        public String toString() {
            return describe(false);
        }
    }

    @Override
    public void handle(Object result, RequestException exception) {
        ErrorHandler errorHandler = this.fallback;
        // Without a separate fallback the error goes back to the caller
        if (errorHandler == this) {
            throw exception;
        }
        // Subclasses reach this only after their own fallback-state and session handling decline
        // the error.
        errorHandler.handle(result, exception);
    }

    public final Context getContext() {
        return this.context;
    }

    public final ProcessIdentity getSession() {
        return this.session;
    }

    /**
     * Logs at level 2, runs any pending action, then unregisters from the context; any failure
     * along the way is caught and never propagates.
     */
    public final void unregister() {
        try {
            Logger logger = getLogger();
            ProcessIdentity processIdentity = this.session;
            ProcessScope scope = processIdentity.scope;
            if (logger != null && logger.isEnabled(2)) {
                LogFailure logFailureMessageFailure = logger.messageFailure("__b1ab8e84e53e5db04bb2037000d3da37e2f1cfff5317e4427d3f6e0227793b4c__%s", this);
                String string = null;
                if (logFailureMessageFailure instanceof LogFailure) {
                    if (scope != null) {
                        string = scope.toString();
                    }
                    if (string == null) {
                        string = logger.getTag();
                    }
                    logger.withTagFailure(string, 2, logFailureMessageFailure);
                } else if (logFailureMessageFailure != null) {
                    if (scope != null) {
                        string = scope.toString();
                    }
                    if (string == null) {
                        string = logger.getTag();
                    }
                    logger.withTagLevel(string, 2, logFailureMessageFailure);
                }
            }
            // An exception from the pending action skips unregisterReceiver and goes straight to
            // the catch.
            Runnable runnable = this.pendingAction;
            if (runnable != null) {
                runnable.run();
            }
            this.context.unregisterReceiver(this);
        } catch (Throwable th) {
            Logger logger2 = getLogger();
            ProcessScope scope2 = this.session.scope;
            // A failed unregister is logged at level 5 only while entries remain; with an empty
            // map it passes silently.
            boolean z2 = !this.receivers.isEmpty();
            if (logger2 != null && z2 && logger2.isEnabled(5)) {
                LogFailure logFailureThrowableEntry = logger2.throwableEntry(th, "__3a42b68da983a565179a68e45b5427a544deab58d48110f6a28b6343e2ceb8c9__%s__1b98ce22e8b882a24b047a8c7358d911__%s", this, th);
                String string2 = null;
                if (logFailureThrowableEntry instanceof LogFailure) {
                    if (scope2 != null) {
                        string2 = scope2.toString();
                    }
                    if (string2 == null) {
                        string2 = logger2.getTag();
                    }
                    logger2.withTagFailure(string2, 5, logFailureThrowableEntry);
                } else if (logFailureThrowableEntry != null) {
                    if (scope2 != null) {
                        string2 = scope2.toString();
                    }
                    if (string2 == null) {
                        string2 = logger2.getTag();
                    }
                    logger2.withTagLevel(string2, 5, logFailureThrowableEntry);
                }
            }
        }
    }

    /**
     * toString uses the verbose form; the short form is the session, ": " and the registered keys,
     * with '!' added when a pending action is set.
     */
    public String describe(boolean verbose) {
        Set set = this.receivers.keySet();
        String string = this.session + ": " + set;
        if (this.pendingAction != null) {
            string = string + '!';
        }
        return verbose ? ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{string}, false, 2, null) : string;
    }

    @Override
    public final void finalize() {
        getLogger();
        ProcessScope scope = this.session.scope;
    }

    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data == null) {
            return false;
        }
        // Set before reading so custom Parcelable arguments unparcel with the class loader that
        // knows the binding classes.
        data.setClassLoader(BindRegistry.class.getClassLoader());
        // The receiver key is stored under "_" followed by the first marker
        String string = data.getString("_" + MarkersKt.getFirstMarker());
        if (string == null) {
            return false;
        }
        MethodEntry methodEntry = this.receivers.get(string);
        if (methodEntry != null) {
            methodEntry.invoke(data, msg.replyTo);
        }
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts lacking an action or extras cannot be matched or carry arguments, so they are
        // ignored.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        extras.setClassLoader(BindRegistry.class.getClassLoader());
        MethodEntry methodEntry = this.receivers.get(action);
        if (methodEntry != null) {
            // Mask 2 forces a null messenger, so calls arriving by broadcast have no reply
            // channel.
            MethodEntry.invoke$default(methodEntry, extras, null, 2, null);
        }
    }

    @Override
    public String toString() {
        return describe(true);
    }

    /**
     * Null when no logSource is set; every logging site checks for this before writing.
     */
    public final Logger getLogger() {
        LoggerHolder loggerHolder = this.logSource;
        if (loggerHolder != null) {
            return loggerHolder.getLogger();
        }
        return null;
    }
}
