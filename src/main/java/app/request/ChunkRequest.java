/*
 * Runs one chunk of a chunked request under the instance lock and returns either the computed
 * value or a Failure that carries a pair of numeric codes. runChunk checks its inputs in a fixed
 * order before it calls the subclass's compute: the enabled state and transaction, then the cursor
 * type, then the position against getKey(), then isAcceptable. Each outcome stamps lastRequestTime
 * through recordTime, with the positive current time on success and the negated time on failure.
 * isValidChunk rejects every later chunk while that stamp is negative. wrapResult then unwraps or
 * position-checks a ReadOnlyList result.
 */
package app.request;

import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.client.ChunkList;
import app.client.ConnectionMode;
import app.client.ContinuationPolicy;
import app.client.Transaction2;
import app.log.LogFailure;
import app.log.Logger;
import app.util.Toggleable;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Subclasses supply the expected chunk's key, the target, the acceptance test and the computation,
 * while this base keeps the timing state and the checks around them.
 */
public abstract class ChunkRequest<C> implements ContinuationPolicy, Toggleable {
    /**
     * Last recorded time in milliseconds: positive after a success or a finished cursor, negated
     * after a failure, and null until the first run.
     */
    public Long lastRequestTime;
    /**
     * Second code reported when isAcceptable rejects the transaction; the first code is then 310.
     */
    public final int resultCode;

    public ChunkRequest(int i) {
        this.resultCode = i;
    }

    /**
     * Called from runChunk with getRequestTarget() and a cursor already checked by isValidChunk. A
     * thrown Throwable or a null return becomes a Failure instead of propagating.
     */
    public abstract C compute(Net net, app.request.ReadOnlyList.ListPosition position) throws Throwable;

    /**
     * A null key stands for the first chunk, so isValidChunk and matchesRequest then accept only
     * index 0.
     */
    public abstract ReadOnlyList.Node getKey();

    public abstract Net getRequestTarget();

    public abstract Long getTimestamp();

    public abstract boolean isAcceptable(Transaction2 transaction2);

    public boolean isValidChunk(app.request.ReadOnlyList.ListPosition position) {
        ReadOnlyList.Node key = getKey();
        Number number = getLastTime();
        // Valid when no failure is recorded (time null or non-negative) and the position matches
        // the key. Example: a key at index 2, offset 40 accepts position (2, 40) but not (2, 0).
        // With lastRequestTime -9000, every position is rejected.
        return (number == null || number.longValue() >= 0) && (key == null ? position.getIndex() == 0 : key.getIndex() == position.getIndex() && key.getOffset() == position.getOffset());
    }

    public final boolean matchesRequest(ReadOnlyList.Node node) {
        ReadOnlyList.Node key = getKey();
        if (key == null) {
            return node.getIndex() == 0;
        }
        // Unlike isValidChunk, this compares the key's size with the node's offset. So a key with
        // index 1 and size 50 matches a node at index 1 with offset 50.
        return key.getIndex() == node.getIndex() && key.getSize() == node.getOffset();
    }

    public final boolean hasGroup() {
        // True when the request target carries a node.
        return getRequestTarget().node != null;
    }

    public final Long getLastTime() {
        Long l;
        // Locked so that the read pairs with the writes made inside runChunk's synchronized block.
        synchronized (this) {
            l = this.lastRequestTime;
        }
        return l;
    }

    public void onReset() {
    }

    // Only a change of sign replaces the stored time; a negative time marks a failed chunk.
    public final void recordTime(Long l) {
        Long l2 = this.lastRequestTime;
        // Signs are compared through MathKt.getSign. A null argument gives a null sign, which
        // never equals a stored sign, so null replaces any set time. Example: with 5000 stored, a
        // new 7000 keeps 5000, a new -9000 stores -9000, and a later 11000 replaces that.
        if (l2 == null || !Intrinsics.areEqual(Integer.valueOf(MathKt.getSign(l2.longValue())), l != null ? Integer.valueOf(MathKt.getSign(l.longValue())) : null)) {
            this.lastRequestTime = l;
        }
    }

    public final Pair<C, Failure> runChunk(Transaction2 transaction2, ChunkList.ChunkCursor chunkCursor) {
        // The whole run holds the instance lock, so runs on one request are serialized and the
        // time stamp is updated together with the outcome.
        synchronized (this) {
            Request request;
            // Only a Request supplies a logger and an effective spec for the failure; other
            // transactions leave both null.
            if (transaction2 instanceof Request) {
                request = (Request) transaction2;
            } else {
                request = null;
            }
            Pair pair;
            // The chunk proceeds only when isEnabled() returns false and a transaction is given;
            // otherwise the pair 330/113 is reported.
            if (!isEnabled() && transaction2 != null) {
                // Each rejected check picks a code pair and falls through to the common failure
                // path at the end.
                if (!(chunkCursor instanceof app.request.ReadOnlyList.ListPosition)) {
                    Integer integer = 320;
                    Integer integer1 = 1200;
                    pair = new Pair<>(integer, integer1);
                } else if (!isValidChunk((app.request.ReadOnlyList.ListPosition) chunkCursor)) {
                    Integer integer = 320;
                    // PendingRequest subclasses report a distinct second code for a position
                    // mismatch.
                    Integer integer1 = this instanceof PendingRequest ? 1215 : 1210;
                    pair = new Pair<>(integer, integer1);
                } else if (!isAcceptable(transaction2)) {
                    Integer integer = 310;
                    Integer integer1 = this.resultCode;
                    pair = new Pair<>(integer, integer1);
                } else {
                    // A finished cursor counts as a success with no value: the time is stamped and
                    // both halves of the pair are null.
                    if (chunkCursor.isDone()) {
                        recordTime(System.currentTimeMillis());
                        return new Pair<>(null, null);
                    }
                    Object obj;
                    try {
                        // A thrown Throwable is kept in obj, so the null and Throwable checks
                        // below can tell the three outcomes apart.
                        obj = compute(getRequestTarget(), (app.request.ReadOnlyList.ListPosition) chunkCursor);
                    } catch (Throwable th) {
                        obj = th;
                        Logger logger = request != null ? request.getLogger() : null;
                        // Logs at level 6 only when the request has a logger with that level
                        // enabled. A LogFailure entry goes through the failure-tagged call.
                        if (logger != null && logger.isEnabled(6)) {
                            LogFailure throwableEntry = logger.throwableEntry(th, "Unexpected chunkable exception: %s -> %s", obj, request);
                            if (throwableEntry instanceof LogFailure) {
                                logger.withTagFailure(logger.getTag(), 6, throwableEntry);
                            } else if (throwableEntry != null) {
                                logger.withTagLevel(logger.getTag(), 6, throwableEntry);
                            }
                        }
                    }
                    // A null result and a thrown exception get different second codes, 114 and
                    // 115.
                    if (obj == null) {
                        Integer integer = 310;
                        Integer integer1 = 114;
                        pair = new Pair<>(integer, integer1);
                    } else {
                        if (!(obj instanceof Throwable)) {
                            recordTime(System.currentTimeMillis());
                            return new Pair(obj, null);
                        }
                        Integer integer = 310;
                        Integer integer1 = 115;
                        pair = new Pair<>(integer, integer1);
                    }
                }
            } else {
                Integer integer = 330;
                Integer integer1 = 113;
                pair = new Pair<>(integer, integer1);
            }
            int intValue = ((Number) pair.component1()).intValue();
            int intValue2 = ((Number) pair.component2()).intValue();
            // Read before stamping, so the message shows the time from the previous run.
            Long lastTime = getLastTime();
            // Stores the negated current time. By recordTime's sign rule this overwrites a
            // positive stamp but keeps an earlier negative one.
            recordTime(-System.currentTimeMillis());
            ReadOnlyList.Node key = getKey();
            // The message joins the cursor, the key, the previous time and this request.
            String str = "!chunk: " + chunkCursor + " ~= " + key + " - " + lastTime + " - " + this;
            Net effectiveSpec = request != null ? request.getEffectiveSpec() : null;
            Integer integer = intValue2;
            Failure failure = new Failure(null, effectiveSpec, null, null, intValue, integer, 70, null, null, str, null, null, 3469, null);
            return new Pair<>(null, failure);
        }
    }

    public <T> Pair<T, Failure> wrapResult(T t, boolean z) {
        // Non-list values pass through untouched.
        if (!(t instanceof ReadOnlyList)) {
            return new Pair<>(t, null);
        }
        ReadOnlyList readOnlyList = (ReadOnlyList) t;
        // Without the check flag, the raw delegate list is returned and the node is never
        // compared.
        if (!z) {
            List list = readOnlyList.getDelegate();
            return new Pair(list, null);
        }
        // A node that does not match the key yields the original value together with a Failure
        // (470, 5001, remote mode), so the caller still receives the data.
        if (!matchesRequest(readOnlyList.getNode())) {
            String str = readOnlyList.getNode() + " != " + this;
            ConnectionMode connectionMode = ConnectionMode.REMOTE;
            Integer integer = 5001;
            return new Pair<>(t, new Failure(null, null, null, null, 470, integer, 0, connectionMode, null, str, null, null, 3407, null));
        }
        // A matching list is rewrapped by the ReadOnlyList factory together with this request.
        List list = app.request.ReadOnlyList.FACTORY.wrapList(this, readOnlyList);
        return new Pair(list, null);
    }
}
