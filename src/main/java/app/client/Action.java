/*
 * Holds the arguments of one dispatched action and checks their types on demand. The getXxxArg
 * helpers fetch by index through getArgument, which turns a bad index into a Placeholder, and
 * getTypedArgument records each failed type check as a bit in mask. formatLog then reads mask to
 * pick either a short description or a detailed one that lists only the failed arguments.
 * resolveActionType reconciles actionType with the type the dispatcher registers for actionId,
 * filling it in when it is missing and logging when they disagree. The base on* callbacks all
 * throw AbstractMethodError, so a subclass must override any callback that is actually invoked.
 */
package app.client;

import kotlin.Lazy;
import app.event.Framework;
import app.event.Scheme;
import app.event.Transition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.log.LogFailure;
import app.log.Logger;
import app.request.ClassUtils;
import app.request.InstanceChecks;
import app.request.RequestDispatcher;
import app.request.RequestUtilsKt;
import kotlin.text.StringsKt;
import app.util.ObjectDescriptionsKt;

import java.util.ArrayList;

public class Action extends BaseChannel {
    /**
     * Set by resolveActionType when it is null or Object.class; toString and the detailed
     * formatLog output also read it.
     */
    public Class<? extends Listener<?>> actionType;
    public int actionId;

    public ArrayList<Object> args;

    public Long requestId;

    /**
     * Sets the width of the binary mask in formatLog, which pads it to slot + 1 digits.
     */
    public int slot;
    public int size;

    /**
     * Evaluated on first getPayload call; getPayload casts the value to Framework, so any other
     * value type fails there with ClassCastException.
     */
    public Lazy payload;

    // one bit per argument index whose type check has already failed
    public int mask;

    /**
     * Static accessors so the ArgFormatter inside formatLog can reach getArgument and maskFor on
     * the enclosing Action.
     */
    public static final Object getArg(Action $this, int i) {
        return $this.getArgument(i);
    }

    public static final int bitFor(Action $this, int i) {
        return $this.maskFor(i);
    }

    /**
     * Bit value 2 in i marks suppressFailures as omitted, which makes it true; a non-null obj
     * marks a super call, which is rejected. The five helpers below, for arguments two to six,
     * follow the same rule.
     */
    public static Object getFirstArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg1");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getFirstArg(cls, suppressFailures);
    }

    public static Object getSecondArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg2");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getSecondArg(cls, suppressFailures);
    }

    public static Object getThirdArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg3");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getThirdArg(cls, suppressFailures);
    }

    public static Object getFourthArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg4");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getFourthArg(cls, suppressFailures);
    }

    public static Object getFifthArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg5");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getFifthArg(cls, suppressFailures);
    }

    public static Object getSixthArg$default(Action action, Class cls, boolean suppressFailures, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: arg6");
        }
        if ((i & 2) != 0) {
            suppressFailures = true;
        }
        return action.getSixthArg(cls, suppressFailures);
    }

    public final int getSize() {
        return this.size;
    }

    public boolean isCancelable() {
        return false;
    }

    /**
     * Forces the lazy payload, so the first call may do the work of computing it.
     */
    public final Framework getPayload() {
        return (Framework) this.payload.getValue();
    }

    public final int getMask() {
        return this.mask;
    }

    public boolean isAsync() {
        return false;
    }

    public final Class<? extends Listener<?>> getActionType() {
        return this.actionType;
    }

    public final String describe(String str) {
        return formatLog(str, null);
    }

    public final Class<? extends Listener<?>> resolveActionType(ExecutionContext<Listener<?>> executionContext) {
        // The dispatcher derived from the execution context is the source of truth for which type
        // belongs to actionId.
        RequestDispatcher castRequest = RequestUtilsKt.castRequest(executionContext);
        Class clsLookupPayloadType = castRequest.lookupPayloadType(this.actionId);
        Class currentType = this.actionType;
        // No type is registered for this id: the mismatch is logged at level 6 and null is
        // returned, leaving actionType untouched.
        if (clsLookupPayloadType == null) {
            Logger logger = castRequest.getLogger();
            if (logger != null && logger.isEnabled(6)) {
                LogFailure failure = logger.messageFailure("Action identifier mismatch: %s -> %s", this.actionId, castRequest.getName());
                if (failure instanceof LogFailure) {
                    logger.withTagAndFailure(logger.getTag(), 6, failure);
                } else if (failure != null) {
                    logger.tagged(logger.getTag(), 6, failure);
                }
            }
        } else {
            // A missing or Object.class type is replaced by the registered one after a level 5
            // log, so later calls take the equality branch below.
            if (currentType == null || Intrinsics.areEqual(currentType, Object.class)) {
                Logger logger = castRequest.getLogger();
                if (logger != null && logger.isEnabled(5)) {
                    LogFailure failure = logger.messageFailure("Action type missing: %s -> %s", this.actionId, castRequest.getName());
                    if (failure instanceof LogFailure) {
                        logger.withTagAndFailure(logger.getTag(), 5, failure);
                    } else if (failure != null) {
                        logger.tagged(logger.getTag(), 5, failure);
                    }
                }
                this.actionType = clsLookupPayloadType;
                return clsLookupPayloadType;
            }
            // Example: actionType A and registered type A return A at once; actionType A and
            // registered B log a mismatch at level 6 and return null.
            if (Intrinsics.areEqual(currentType, clsLookupPayloadType)) {
                return clsLookupPayloadType;
            }
            Logger logger = castRequest.getLogger();
            if (logger != null && logger.isEnabled(6)) {
                LogFailure failure = logger.messageFailure("Action type mismatch: %s -> %s != %s -> %s", this.actionId, clsLookupPayloadType, currentType, castRequest.getName());
                if (failure instanceof LogFailure) {
                    logger.withTagAndFailure(logger.getTag(), 6, failure);
                } else if (failure != null) {
                    logger.tagged(logger.getTag(), 6, failure);
                }
            }
        }
        return null;
    }

    /**
     * Any exception from the lookup, such as an index past the end or a null args list, yields a
     * Placeholder instead of propagating. With two arguments, i = 3 gives a Placeholder that
     * prints "4?".
     */
    public final Object getArgument(int i) {
        Object arg;
        try {
            arg = this.args.get(i);
        } catch (Exception e) {
            arg = new Placeholder(i);
        }
        return arg;
    }

    // returns the argument if it has the requested type; a failed check marks the index in the mask
    public final <T> T getTypedArgument(int i, Class<T> cls, boolean z) {
        Object argument = getArgument(i);
        int iMaskFor = maskFor(i);
        int mask = this.mask;
        // The check is skipped once this index's bit is already set or the argument is a
        // Placeholder; in both cases null is returned without touching mask. Example: mask 0, i =
        // 1, argument "x", cls Integer sets mask to 4, and every later call for index 1 returns
        // null without rechecking.
        if ((mask == 0 || iMaskFor == 0 || (mask & iMaskFor) != iMaskFor) && !(argument instanceof Placeholder)) {
            int newMask;
            if (argument == null) {
                // With z true, a null argument is tolerated and returns null without marking the
                // index; with z false, null counts as a failed check.
                if (z) {
                    return null;
                }
                newMask = iMaskFor | mask;
            } else {
                if (InstanceChecks.isInstanceOf(cls, argument)) {
                    return (T) argument;
                }
                newMask = iMaskFor | this.mask;
            }
            this.mask = newMask;
        }
        return null;
    }

    public final String formatLog(String prefix, String transport) {
        // Calls getPayload, so formatting forces the lazy payload; an exception from it or from
        // describe falls to the catch below.
        String strPrefixFirstLetter = ClassUtils.prefixFirstLetter(getPayload(), prefix);
        try {
            // With no failed checks, only requestId and transport are added to the description.
            if (this.mask == 0) {
                strPrefixFirstLetter = ObjectDescriptionsKt.describe$default(this, strPrefixFirstLetter, null, new Object[]{this.requestId, transport}, false, 8, null);
            } else {
                // describes the arguments whose type check failed
                final class ArgFormatter extends Lambda implements Function1 {
                    public ArgFormatter() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object num) {
                        return formatArg(((Number) num).intValue());
                    }

                    /**
                     * Unmarked indexes give null. A marked null gives "null", a marked Placeholder
                     * is returned as is, and any other value becomes "<value>:" followed by the
                     * Kotlin simple name of its class.
                     */
                    public final Object formatArg(int i) {
                        int mask = Action.this.getMask();
                        int iBitFor = bitFor(Action.this, i);
                        Object arg;
                        if (mask != 0 && iBitFor != 0 && (mask & iBitFor) == iBitFor) {
                            arg = getArg(Action.this, i);
                            if (arg == null) {
                                arg = "null";
                            } else if (!(arg instanceof Placeholder)) {
                                String simpleName = Reflection.getOrCreateKotlinClass(arg.getClass()).getSimpleName();
                                arg = "<" + arg + ">:" + simpleName;
                            }
                        } else {
                            arg = null;
                        }
                        return arg;
                    }
                }
                Function1<Integer, Object> argFormatter = new ArgFormatter();
                // Exactly indexes 0 to 5 are formatted. The mask is shown in binary, padded to
                // slot + 1 digits: mask 6 with slot 3 gives "i:0110", which marks indexes 0 and 1.
                strPrefixFirstLetter = ObjectDescriptionsKt.describe(this, strPrefixFirstLetter, null, new Object[]{this.requestId, transport, this.actionId, getClass().getName(), this.actionType, this.slot, this.size, "i:" + StringsKt.padStart(Integer.toBinaryString(this.mask), this.slot + 1, '0'), argFormatter.invoke(0), argFormatter.invoke(1), argFormatter.invoke(2), argFormatter.invoke(3), argFormatter.invoke(4), argFormatter.invoke(5)}, true);
            }
        } catch (Throwable th) {
            // falls back to the plain prefix
        }
        return strPrefixFirstLetter;
    }

    /**
     * Indexes 0 to 5 are reached through these six typed accessors, all of which go through
     * getTypedArgument and so share the mask bookkeeping.
     */
    public final <T> T getFirstArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(0, cls, z);
    }

    public final <T> T getSecondArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(1, cls, z);
    }

    public final <T> T getThirdArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(2, cls, z);
    }

    public final <T> T getFourthArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(3, cls, z);
    }

    public final <T> T getFifthArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(4, cls, z);
    }

    public final <T> T getSixthArg(Class<T> cls, boolean z) {
        return (T) getTypedArgument(5, cls, z);
    }

    /**
     * Bit i + 1, so index 0 maps to 2 and index 5 to 64; for indexes 0 to 5 bit 0 is never set.
     */
    public final int maskFor(int i) {
        return 1 << (i + 1);
    }

    /**
     * This and the nine callbacks below throw AbstractMethodError in the base class, so an Action
     * subclass must override every callback its caller uses.
     */
    public void onValidate(Transaction2 transaction, boolean validated, ErrorInfo error) {
        throw new AbstractMethodError("!d:320");
    }

    public void onFilter(Transaction2 transaction, Object result, ChunkList.ChunkCursor chunk, int index, Listener.Filter<? extends Object> action) {
        // Unlike the other callbacks, the error text here includes the filter index.
        throw new AbstractMethodError("!dc:" + index);
    }

    public void onStateChange(Transaction2 transaction, Scheme state, Transition action) {
        throw new AbstractMethodError("!d:335");
    }

    public void onDispatch(ExecutionContext<?> execution, Transaction2 transaction, ErrorInfo error) {
        throw new AbstractMethodError("!d:110");
    }

    public void onRetry(ExecutionContext<?> execution, Long retry, Transaction2 transaction, Object error) {
        throw new AbstractMethodError("!d:350");
    }

    public void onLabel(Transaction2 transaction, String label) {
        throw new AbstractMethodError("!d:330");
    }

    public void onBegin(Transaction2 transaction) {
        throw new AbstractMethodError("!d:300");
    }

    public void onPrepare(Transaction2 transaction, Object callback, ErrorInfo errorInfo) {
        throw new AbstractMethodError("!d:345");
    }

    public void onRollback(Transaction2 transaction, Object arg) {
        throw new AbstractMethodError("!d:100");
    }

    public void onResponseCheck(Transaction2 transaction, Response2 response2) {
        throw new AbstractMethodError("!d:310");
    }

    @Override
    public String toString() {
        // The simple name of actionType is the prefix, or "?" while it is unresolved.
        Class<? extends Listener<?>> cls = this.actionType;
        return describe(cls != null ? cls.getSimpleName() : "?");
    }

    /**
     * Stands in for a missing argument; getTypedArgument never marks it, and formatLog prints it
     * as is.
     */
    public static final class Placeholder {
        public final int displayIndex;

        public Placeholder(int i) {
            // Stored one-based, so index 2 prints as "3?".
            this.displayIndex = i + 1;
        }

        @Override
        public String toString() {
            return this.displayIndex + "?";
        }
    }
}
