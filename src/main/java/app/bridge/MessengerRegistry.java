package app.bridge;

import android.os.Messenger;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.util.Occurrence;
import app.util.TimedValue;

/**
 * The replies a bridge waits for: each sent request's sequence number with the callback that takes
 * its reply, the time it was sent and the timeout task. A reply, a timeout or the bridge's failure
 * ends the wait; each callback is called once.
 */
public final class MessengerRegistry {
    public final ServiceBridge bridge;
    public final LinkedHashMap<Integer, Pending> pending = new LinkedHashMap<>();

    public MessengerRegistry(ServiceBridge bridge) {
        this.bridge = bridge;
    }

    /** Registers the callback of a sent request and the task that times it out. */
    public final void scheduleTimeout(Messenger target, Envelope message, long timeout,
            Function3<? super ServiceBridge, ? super Envelope, ? super Exception, Unit> callback) {
        int sequence = message.getState().bound;
        Pending entry = new Pending(message, System.currentTimeMillis(), (Function3<ServiceBridge, Envelope, Exception, Unit>) callback);
        synchronized (pending) {
            pending.put(sequence, entry);
        }
        entry.timeoutTask = bridge.postOnLooper(timeout, "timeout", new TimeoutTask(sequence, timeout));
    }

    /**
     * Takes the callback waiting for this reply (same sequence number); it has occurred at the time
     * its request was sent. A reply nobody waits for gives an empty occurrence.
     */
    public final Occurrence<Function3<ServiceBridge, Envelope, Exception, Unit>> findCallback(Envelope reply) {
        Pending entry;
        synchronized (pending) {
            entry = pending.remove(reply.getState().bound);
        }
        if (entry == null) {
            return (Occurrence) Occurrence.getEmpty();
        }
        if (entry.timeoutTask != null) {
            bridge.removeCallbacks(entry.timeoutTask);
        }
        return new TimedValue<>(entry.sentAt, entry.callback);
    }

    /** Tells every waiting callback that the bridge failed. */
    public final void failAll(FrameException failure) {
        Pending[] entries;
        synchronized (pending) {
            entries = pending.values().toArray(new Pending[0]);
            pending.clear();
        }
        for (Pending entry : entries) {
            if (entry.timeoutTask != null) {
                bridge.removeCallbacks(entry.timeoutTask);
            }
            entry.callback.invoke(bridge, null, failure);
        }
    }

    @Override
    public String toString() {
        synchronized (pending) {
            return "pending" + pending.keySet();
        }
    }

    public static final class Pending {
        public final Envelope message;
        public final long sentAt;
        public final Function3<ServiceBridge, Envelope, Exception, Unit> callback;
        public Runnable timeoutTask;

        Pending(Envelope message, long sentAt, Function3<ServiceBridge, Envelope, Exception, Unit> callback) {
            this.message = message;
            this.sentAt = sentAt;
            this.callback = callback;
        }
    }

    final class TimeoutTask extends Lambda<Unit> implements Function0<Unit> {
        final int sequence;
        final long timeout;

        TimeoutTask(int sequence, long timeout) {
            super(0);
            this.sequence = sequence;
            this.timeout = timeout;
        }

        @Override
        public Unit invoke() {
            Pending entry;
            synchronized (pending) {
                entry = pending.remove(sequence);
            }
            if (entry != null) {
                entry.callback.invoke(bridge, null, new RequestTimeout(entry.message.getId(), entry.message.getState() + " > " + timeout + "ms"));
            }
            return Unit.INSTANCE;
        }
    }
}
