/*
 * Runs one dispatched receiver call as a no-argument function. It logs the request, rethrows any
 * exception handed over by the restore step, rebuilds the method's arguments from the bundle and
 * calls the method reflectively on the receiver's target. A failure is logged at level 6, wrapped
 * as a RequestException when needed and passed to the receiver's handle. On every path the same
 * cleanup then runs: BindRegistry.onBindResult is told, a reply-needing entry leaves the
 * receiver's map, and the receiver unregisters when that empties the map or a pending action is
 * set.
 */
package io.renbeza.client.meta.receiver;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import app.bind.BindRegistry;
import app.bind.RequestException;
import app.bind.RequestKey;

import app.log.LogFailure;
import app.log.Logger;

import app.util.ProcessIdentity;
import app.util.ProcessScope;

public final class InvokeTask extends Lambda<Object> implements Function0<Object> {
    /**
     * Captured from MethodEntry.invoke and its restore record; $replyMessage holds the incoming
     * data bundle the arguments are read from, and $exception is the pending exception from that
     * record, null when there is none.
     */
    public final MessageReceiver this$0;
    public final RequestException $exception;
    public final MessageReceiver.MethodEntry $entry;
    public final Bundle $replyMessage;
    public final RequestKey $requestKey;
    public final int $timeout;
    public final ProcessIdentity $sourceIdentity;
    public final long $startTime;

    public InvokeTask(MessageReceiver messageReceiver, RequestException requestException, MessageReceiver.MethodEntry methodEntry, Bundle bundle, RequestKey requestKey, int timeout, ProcessIdentity processIdentity, long startTime) {
        // Arity 0 matches Function0, since all inputs come from the captured fields.
        super(0);
        this.this$0 = messageReceiver;
        this.$exception = requestException;
        this.$entry = methodEntry;
        this.$replyMessage = bundle;
        this.$requestKey = requestKey;
        this.$timeout = timeout;
        this.$sourceIdentity = processIdentity;
        this.$startTime = startTime;
    }

    @Override
    public final Object invoke() {
        boolean zEmpty = false;
        Object result;
        try {
            Logger logger = this.this$0.getLogger();
            int level;
            // A pending exception raises the log level from 3 to 5, so failed requests can be seen
            // at a stricter level.
            if (this.$exception != null) {
                level = 5;
            } else {
                level = 3;
            }
            ProcessScope scope = this.this$0.getSession().getScope();
            RequestKey requestKey = this.$requestKey;
            RequestException requestException = this.$exception;
            int timeout = this.$timeout;
            MessageReceiver.MethodEntry methodEntry = this.$entry;
            MessageReceiver messageReceiver = this.this$0;
            ProcessIdentity processIdentity = this.$sourceIdentity;
            long startTime = this.$startTime;
            if (logger != null && logger.isEnabled(level)) {
                // The status is picked in order: the key's timeout flag wins, then a pending
                // exception, then the sign of the timeout combined with whether the entry needs a
                // reply; a non-negative timeout without a reply gets an empty status.
                String status = ((Boolean) requestKey.getTimeoutState().getFirst()).booleanValue() ? "__4d0ee23d493f5d7eeca3b3b0b08c8d7f__"
                        : requestException != null ? "__90ba49d787c6b5c2901d8b0ffefb768b__"
                        : timeout < 0
                        ? methodEntry.getNeedsReply() ? "__118177853d96d43634a0dae69e660948__" : "__5d694dd42aa6af9b00e9a51febf90bd6__"
                        : methodEntry.getNeedsReply() ? "__0d3dcf106ee5ec2c7bc4f66b02dbfed329a2c4e3c2f9c467b96b39160728e05a__" : "";
                // The order must match the format's placeholders %s, %s, %d, %s, %d, %s, so
                // startTime and the timeout fill the two %d slots.
                Object[] args = new Object[6];
                args[0] = messageReceiver.getSession();
                args[1] = processIdentity;
                args[2] = startTime;
                Integer timeoutValue = timeout;
                String cacheKey = requestKey.getCacheKey();
                args[3] = status;
                args[4] = timeoutValue;
                args[5] = cacheKey;
                LogFailure logEntry = logger.throwableEntry(requestException,
                        "%s__366ccc6c8854ebf35a32f1d8e2bdc285__%s__7b5e05396efc10494a00848af06fbbfe__%d__6fcb2870c811cf1fdee65811051ca0d9__%s__8aa66d15da883ea3d1cdb08189e64d68__%d__7a9c0beeed256ee9cec73d395aa07d15__%s",
                        args);
                if (logEntry instanceof LogFailure) {
                    String tag;
                    // The tag is the scope's string, falling back to the logger's own tag when
                    // there is no scope or it renders as null.
                    if (scope == null || (tag = scope.toString()) == null) {
                        tag = logger.getTag();
                    }
                    logger.withTagFailure(tag, level, logEntry);
                } else if (logEntry != null) {
                    String tag;
                    if (scope == null || (tag = scope.toString()) == null) {
                        tag = logger.getTag();
                    }
                    logger.withTagLevel(tag, level, logEntry);
                }
            }
            // Thrown only after logging, so the request is still recorded; the catch below passes
            // it on unchanged because it is already a RequestException.
            RequestException requestException2 = this.$exception;
            if (requestException2 != null) {
                throw requestException2;
            }
            // Counts every declared parameter; the Context check below may reduce it by one.
            int length = MessageReceiver.MethodEntry.getParamTypes(this.$entry).length;
            ArrayList arrayList = new ArrayList<>();
            // A leading Context parameter is passed as null
            if (length > 0 && Context.class.isAssignableFrom(MessageReceiver.MethodEntry.getParamTypes(this.$entry)[0])) {
                arrayList.add(null);
                length--;
            }
            for (int index = 0; index < length; index++) {
                String key = String.valueOf(index);
                Class<Enum> enumClass = Enum.class;
                // Bundle keys always start at "0" while parameter positions skip the Context: with
                // (Context, String, int), total 3 and length 2, index 0 reads key "0" into
                // position 1 and index 1 reads key "1" into position 2.
                Class paramType = MessageReceiver.MethodEntry.getParamTypes(this.$entry)[index + MessageReceiver.MethodEntry.getParamTypes(this.$entry).length - length];
                Object value;
                if (enumClass.isAssignableFrom(paramType)) {
                    // Enum arguments arrive as their ordinal under "<index>.o"
                    int ordinal = this.$replyMessage.getInt(key + ".o", -1);
                    // A missing key yields the default -1 and so a null argument; an ordinal past
                    // the last constant throws, and the catch reports it like any other failure.
                    if (ordinal >= 0) {
                        Object[] enumConstants = paramType.getEnumConstants();
                        if (enumConstants != null) {
                            value = enumConstants[ordinal];
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                } else {
                    // Parcelable parameters use the typed getter, all others the untyped get; an
                    // absent key gives null either way.
                    value = Parcelable.class.isAssignableFrom(paramType) ? this.$replyMessage.getParcelable(key) : this.$replyMessage.get(key);
                }
                arrayList.add(value);
            }
            Method method = this.$entry.getMethod();
            Object target = MessageReceiver.getTarget(this.this$0);
            Object[] array = arrayList.toArray();
            // A null left for a primitive parameter makes Method.invoke throw
            // IllegalArgumentException, which ends up in the same catch as failures inside the
            // method.
            result = method.invoke(target, Arrays.copyOf(array, array.length));
        } catch (Throwable th) {
            try {
                Throwable cause;
                // Reflection wraps exceptions thrown by the method itself, so the real cause is
                // unwrapped for logging and for the wrapped exception.
                if (th instanceof InvocationTargetException) {
                    cause = th.getCause();
                } else {
                    cause = th;
                }
                Logger logger = this.this$0.getLogger();
                ProcessScope scope = this.this$0.getSession().getScope();
                MessageReceiver messageReceiver = this.this$0;
                MessageReceiver.MethodEntry methodEntry = this.$entry;
                // Failures are always logged at level 6 with the receiver, the entry's key info
                // and the cause.
                if (logger != null && logger.isEnabled(6)) {
                    LogFailure logEntry = logger.throwableEntry(cause,
                            "__601ab6ed6a921538755b7fdc8fba68431382c124224170dc140db06b69865ecc__%s__1b98ce22e8b882a24b047a8c7358d911__%s__8aa66d15da883ea3d1cdb08189e64d68__%s",
                            messageReceiver, methodEntry.getInfo(), cause);
                    if (logEntry instanceof LogFailure) {
                        String tag;
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagFailure(tag, 6, logEntry);
                    } else if (logEntry != null) {
                        String tag;
                        if (scope == null || (tag = scope.toString()) == null) {
                            tag = logger.getTag();
                        }
                        logger.withTagLevel(tag, 6, logEntry);
                    }
                }
                MessageReceiver receiver = this.this$0;
                RequestException exception;
                // The check is on the raw throwable: the pending exception passes through as is,
                // while anything else, including an exception the method threw and reflection
                // wrapped, becomes a new "!receive" RequestException carrying the key, method and
                // unwrapped cause.
                if (th instanceof RequestException) {
                    exception = (RequestException) th;
                } else {
                    Method method = this.$entry.getMethod();
                    exception = new RequestException("!receive", this.$requestKey, method, false, null, cause, null, 88, null);
                }
                // Subclasses override handle; the base version throws the exception back when
                // fallback is the receiver itself, which lands in the inner catch below.
                receiver.handle(receiver, exception);
                // A failure that was handled yields Unit instead of a method result.
                result = Unit.INSTANCE;
            } catch (Throwable th2) {
                // Cleanup still runs when handling itself fails, before that failure propagates to
                // the caller.
                BindRegistry.INSTANCE.onBindResult(this.this$0.getSession(), this.$requestKey, this.this$0.getLogger());
                if (this.$entry.getNeedsReply()) {
                    MessageReceiver.getReceivers(this.this$0).remove(this.$entry.getInfo().getCacheKey());
                    zEmpty = MessageReceiver.getReceivers(this.this$0).isEmpty();
                }
                if (MessageReceiver.getPendingAction(this.this$0) != null || zEmpty) {
                    this.this$0.unregister();
                }
                throw th2;
            }
            // Reached after a handled failure; this cleanup is repeated on each exit path so it
            // runs exactly once whatever happened.
            BindRegistry.INSTANCE.onBindResult(this.this$0.getSession(), this.$requestKey, this.this$0.getLogger());
            // zEmpty stays false for entries that need no reply, so such calls unregister the
            // receiver only when a pending action is set.
            if (this.$entry.getNeedsReply()) {
                MessageReceiver.getReceivers(this.this$0).remove(this.$entry.getInfo().getCacheKey());
                zEmpty = MessageReceiver.getReceivers(this.this$0).isEmpty();
            }
            if (MessageReceiver.getPendingAction(this.this$0) == null && !zEmpty) {
                return result;
            }
            this.this$0.unregister();
            return result;
        }
        // One-shot entries are dropped after their call; the receiver unregisters once empty or when a pending action is set
        BindRegistry.INSTANCE.onBindResult(this.this$0.getSession(), this.$requestKey, this.this$0.getLogger());
        if (this.$entry.getNeedsReply()) {
            MessageReceiver.getReceivers(this.this$0).remove(this.$entry.getInfo().getCacheKey());
            zEmpty = MessageReceiver.getReceivers(this.this$0).isEmpty();
        }
        if (MessageReceiver.getPendingAction(this.this$0) == null && !zEmpty) {
            return result;
        }
        this.this$0.unregister();
        return result;
    }
}
