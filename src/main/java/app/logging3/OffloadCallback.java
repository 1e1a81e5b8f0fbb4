/*
 * Handles the result of one send started by LogOffloader.offloadLines. From the acknowledgement or
 * failure it derives the next span and saves it. It then continues in one of three ways chosen by
 * the shared ack flag: offloadFiles, a fresh chunk through readAndOffload, or a resend of lines
 * already read through offloadLines. Other failures, a false or missing acknowledgement, or a
 * failed save end the run through finishOffload. The callback reaches the offloader only through
 * its static forwarders.
 */
package app.logging3;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.client.FailureUtils;

import app.bundle2.ClientConnection;

import app.log.Logger;

import app.util.StackTraceKt;

import android.os.TransactionTooLargeException;

import java.io.File;
import java.util.List;

public final class OffloadCallback extends Lambda implements Function2 {
    /**
     * Starts as the ackRequest given to offloadLines, which readAndOffload sets to whether the
     * reader hit end of file. It is set to null here when a send is too large, and the null then
     * selects the resend branch below.
     */
    public final Ref.ObjectRef<Boolean> $ackRef;
    public final LineSpan $progress;
    public final LogOffloader $this;
    public final List<String> $lines;
    /**
     * Non-null only for a halved resend, where $lines is its first part.
     */
    public final List<String> $statements;
    public final List<File> $files;

    public OffloadCallback(final Ref.ObjectRef<Boolean> ackRef, final LineSpan span, final LogOffloader offloader, final List<String> lines, final List<String> statements, final List<File> files) {
        super(2);
        $ackRef = ackRef;
        $progress = span;
        $this = offloader;
        $lines = lines;
        $statements = statements;
        $files = files;
    }

    public final void onOffloadResult(final Boolean ack, final Exception failure) {
        LineSpan nextProgress = null;
        if (failure != null) {
            if (StackTraceKt.findCause(failure, TransactionTooLargeException.class) != null) {
                // Null marks a retry of the same lines. More than one line sent halves the span;
                // for example, 200 lines become the first 100.
                $ackRef.element = null;
                if ($lines.size() > 1) {
                    final int half = $lines.size() / 2;
                    nextProgress = LineSpan.subRangeWithDefaults($progress, 0, half, 1, null);
                    final Logger log = LogOffloader.loggerOf($this);
                    log.atLevel(5, "Cannot offload logs, too large, redo with half chunk size: %s -> %s: %s", failure.getMessage(), $this, nextProgress);
                } else {
                    nextProgress = $progress.detachedCopy($progress.getStart() + 1, LogOffloader.chunkSizeOf($this));
                    final Logger log = LogOffloader.loggerOf($this);
                    log.throwableAt(6, failure, "Cannot offload log statement at line %d, skipping it: %s -> %s", $progress.getStart(), $this, nextProgress);
                }
            } else if (!FailureUtils.hasAnyErrorCode(failure, 400, 410)) {
                LogOffloader.loggerOf($this).throwableAt(6, failure, "Cannot offload logs: %s", $this);
            }
        } else if (Intrinsics.areEqual(ack, Boolean.TRUE)) {
            final int size = $lines.size();
            // Second argument: for a split resend, the number of statements still unsent, so 200
            // statements with 100 sent gives 100; otherwise the chunk size.
            nextProgress = $progress.subRange(size, $statements != null && !$statements.isEmpty() ? $statements.size() - $lines.size() : LogOffloader.chunkSizeOf($this));
        } else if (Intrinsics.areEqual(ack, Boolean.FALSE)) {
            LogOffloader.loggerOf($this).atLevel(5, "Cannot offload logs, did not get ack: %s", $this);
        } else {
            final Logger log = LogOffloader.loggerOf($this);
            final ClientConnection session = LogOffloader.senderOf($this).getSession();
            log.atLevel(5, "Offload logs unsupported: %s -> %s", session != null ? session.getProtocolVersion() : null, $this);
        }
        if (nextProgress == null) {
            LogOffloader.finishOffloadOf($this, $progress, true);
        } else if (LogOffloader.saveProgressOf($this, nextProgress)) {
            final Boolean ackRequest = $ackRef.element;
            // TRUE means the chunk reached end of file, so offloadFiles decides whether to stay in
            // this file or move to the next.
            if (Intrinsics.areEqual(ackRequest, Boolean.TRUE)) {
                LogOffloader.offloadFilesOf($this, $files, nextProgress);
            } else {
                final List<String> lines;
                final List<String> statements;
                // FALSE with no held statements reads the next chunk from the open reader. With
                // held statements, the unsent tail is sent next, for example entries 100 to 199 of
                // 200.
                if (Intrinsics.areEqual(ackRequest, Boolean.FALSE)) {
                    if ($statements == null || $statements.isEmpty()) {
                        LogOffloader.readAndOffloadOf($this, nextProgress, $files);
                        return;
                    }
                    lines = $statements.subList($lines.size(), $statements.size());
                    statements = null;
                } else {
                    final List<String> all = $statements == null ? $lines : $statements;
                    if (nextProgress.getStart() != $progress.getStart()) {
                        // The skipped line is all.get(0); the lines already read after it go next
                        if (all.size() <= 1) {
                            LogOffloader.readAndOffloadOf($this, nextProgress, $files);
                            return;
                        }
                        lines = all.subList(1, all.size());
                        statements = null;
                    } else {
                        // Resend the same statements in a smaller chunk
                        // Sends the first getLength lines. The full set is kept as statements, so a
                        // success can send the rest.
                        lines = all.subList(0, nextProgress.getLength());
                        statements = all;
                    }
                }
                LogOffloader.offloadLinesOf($this, lines, statements, false, nextProgress, $files);
            }
        } else {
            LogOffloader.finishOffloadOf($this, nextProgress, true);
            LogOffloader.loggerOf($this).atLevel(6, "Cannot save successful progress: %s", $this);
        }
    }

    /**
     * Called by the sender with the acknowledgement first and the failure second; either may be
     * null.
     */
    @Override
    public Object invoke(final Object p1, final Object p2) {
        onOffloadResult((Boolean) p1, (Exception) p2);
        return Unit.INSTANCE;
    }
}
