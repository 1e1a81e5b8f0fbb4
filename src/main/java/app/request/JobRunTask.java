/*
 * Seven-argument function that computes an attempt code for the request and envelope, then
 * resolves the request while holding the dispatcher monitor's tag. When the tag is a
 * ReentrantLock, the work goes to ResolveStatusTask along with that lock. Otherwise the tag itself
 * is synchronized on around a LockedJobRun. Either task runs through HandlerKt.withNamedThread,
 * and its Integer result is returned as is.
 */
package app.request;

import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.client.Transaction2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Lambda;
import app.util.HandlerKt;
import app.util.Tagged;

import java.util.concurrent.locks.ReentrantLock;

public final class JobRunTask extends Lambda implements Function7 {
    public final Request request;
    public final Envelope envelope;
    public final RequestDispatcher dispatcher;
    public final Function4 resolver;

    public JobRunTask(Request request, Envelope envelope, RequestDispatcher dispatcher, Function4 resolver) {
        super(7);
        this.request = request;
        this.envelope = envelope;
        this.dispatcher = dispatcher;
        this.resolver = resolver;
    }

    public final Integer runLocked(Transaction2 session, Envelope incoming, Object argument, ParamSpec.Param callback,
            PersistableBundle bundle, Object payload, boolean notify) {
        // The attempt is passed to the task. LockedJobRun adds it to 70 when it builds a failure
        // for a mismatched session.
        int attempt = RequestUtilsKt.codeFor(this.request, this.envelope.getId(), true);
        RequestDispatcher requestDispatcher = this.dispatcher;
        Tagged tagged = requestDispatcher.monitor;
        Request request = this.request;
        Function4 function4 = this.resolver;
        Object tag = tagged.getTag();
        // Any other tag type takes the synchronized branch, where the tag must be non-null because
        // it is used as a monitor.
        ReentrantLock reentrantLock = tag instanceof ReentrantLock ? (ReentrantLock) tag : null;
        Integer resultCode;
        if (reentrantLock != null) {
            // The value 5 is the default-argument mask for withNamedThread. The lock is handed to
            // the task rather than taken here.
            resultCode = (Integer) HandlerKt.withNamedThread(tagged, null, null, false, new ResolveStatusTask(reentrantLock, null, payload, request, session, attempt, requestDispatcher, argument, callback, incoming, function4, bundle, notify), 5, null);
        } else {
            // Without a lock as tag, the tag object itself serves as the monitor.
            synchronized (tagged.getTag()) {
                resultCode = (Integer) HandlerKt.withNamedThread(tagged, null, null, false, new LockedJobRun(payload, request, session, attempt, requestDispatcher, argument, callback, incoming, function4, bundle, notify), 5, null);
            }
        }
        return resultCode;
    }

    /**
     * Arguments arrive untyped and are cast in order. The last one must be a non-null Boolean,
     * because it is unboxed.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        return runLocked((Transaction2) obj, (Envelope) obj2, obj3, (ParamSpec.Param) obj4, (PersistableBundle) obj5, obj6, ((Boolean) obj7).booleanValue());
    }
}
