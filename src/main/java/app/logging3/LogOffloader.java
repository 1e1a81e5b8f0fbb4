/*
 * Sends log files to the server in line chunks through the ClientConnector sender, resuming where
 * it left off. The files are those in the FileLogDelegate's log dir whose names start with its
 * prefix. A handler task set up in the constructor wakes every ten minutes, first after one
 * minute, and calls offloadPendingLogs when the client was active recently. Control then runs from
 * offloadFiles to offloadFile, which opens a file and skips lines already sent, then to
 * readAndOffload, which reads one chunk, then to offloadLines, which sends it. OffloadCallback
 * calls back into these until finishOffload ends the run. Progress lives in the progress field and
 * in a "progress" file, while offloading, acknowledged and closed coordinate runs.
 */
package app.logging3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.client.Callable;
import app.client.ResultFormats;
import app.client.ScopedValue;

import app.request.Client;
import app.request.ClientManager;
import app.request.HandlerFactory;
import app.request.Lifecycle;
import app.request.QuarantineManager;

import app.bundle2.ClientConnection;
import app.bundle2.ClientConnector;
import app.bundle2.StatusCodes;

import app.bridge.Version2;

import app.log.Logger;
import app.log.LogFailure;

import app.util.ObjectDescriptionsKt;

import android.os.Handler;

import filelog.FileLogDelegate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LogOffloader implements Lifecycle {
    /**
     * Computed once, on first use. It is null when the logger's target has no FileLogDelegate, and
     * listFilesToOffload then returns null, so no run starts.
     */
    public final Lazy logDir$delegate;
    public final Lazy filePrefix$delegate;
    public final Lazy logger$delegate;
    public final Lazy chunkSize$delegate;
    public final Client client;
    public final Handler handler;
    public final Lazy sender$delegate;
    /**
     * Last span loaded or successfully saved. loadProgress returns it before touching the progress
     * file.
     */
    public LineSpan progress;
    /**
     * True from the moment offloadFiles has a span to read until finishOffload runs.
     * offloadPendingLogs returns early while it is set, so a tick cannot start a second run.
     */
    public boolean offloading;
    /**
     * Set by stop and read by isStopped. This ends the periodic task at its next tick and the
     * current run at its next finish check.
     */
    public boolean closed;
    /**
     * Null between runs; otherwise it records whether the run asked for acknowledgements.
     * finishOffload disconnects the sender after a FALSE run.
     */
    public Boolean acknowledged;
    /**
     * Lets the first tick offload even when no request age is known yet.
     */
    public boolean firstRun;

    public LogOffloader(final Client client) {
        this.client = client;
        // NONE adds no locking around each first computation, so the lazy values below are not
        // guarded for use from several threads.
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        final class LogDirLocator extends Lambda<File> implements Function0<File> {
            LogDirLocator() {
                super(0);
            }

            @Override
            public final File invoke() {
                FileLogDelegate fileLog = LogOffloader.this.client.getLogger().getTarget().get(FileLogDelegate.class);
                return fileLog != null ? fileLog.getLogDir() : null;
            }
        }
        logDir$delegate = LazyKt.lazy(mode, new LogDirLocator());
        final class FilePrefixLocator extends Lambda<String> implements Function0<String> {
            FilePrefixLocator() {
                super(0);
            }

            @Override
            public final String invoke() {
                FileLogDelegate fileLog = LogOffloader.this.client.getLogger().getTarget().get(FileLogDelegate.class);
                return fileLog != null ? fileLog.getFilePrefix() : null;
            }
        }
        filePrefix$delegate = LazyKt.lazy(mode, new FilePrefixLocator());
        final class LoggerLocator extends Lambda<DelegatingLogger> implements Function0<DelegatingLogger> {
            LoggerLocator() {
                super(0);
            }

            @Override
            public final DelegatingLogger invoke() {
                DelegatingLogger log = LogOffloader.this.client.getLogger();
                // The offloader's own messages go through a copy of the client logger built with
                // withLimit2(Integer.MIN_VALUE).
                return log.withLimit2(Integer.MIN_VALUE);
            }
        }
        logger$delegate = LazyKt.lazy(mode, new LoggerLocator());
        // Larger chunks unless the current format is one of the two known ones
        final class ChunkSizeLocator extends Lambda<Integer> implements Function0<Integer> {
            ChunkSizeLocator() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                ScopedValue current = clientOf(LogOffloader.this).getOptions().getStore();
                Callable<?> format;
                if (current != null) {
                    format = current.getSource();
                } else {
                    format = null;
                }
                // For example, no store, or a string format, gives 200; any other format gives
                // 100.
                return format == null || Intrinsics.areEqual(format, ResultFormats.shortStringFormat) || Intrinsics.areEqual(format, ResultFormats.stringFormat) ? 200 : 100;
            }
        }
        chunkSize$delegate = LazyKt.lazy(mode, new ChunkSizeLocator());
        firstRun = true;
        // Keeps the periodic task running while this offloader is not stopped
        final class OffloadTrigger extends Lambda<Boolean> implements Function1<Runnable, Boolean> {
            OffloadTrigger() {
                super(1);
            }

            @Override
            public final Boolean invoke(final Runnable runnable) {
                // Returning false stops rescheduling, so once stopped the periodic task ends for
                // good.
                boolean active = !isStopped();
                if (active) {
                    ClientManager session = LogOffloader.this.client.getSession();
                    Long requestAge = app.client.Lifecycle.sinceLastUpdateDefault(session, null, 1, null);
                    Long responseAge = ClientManager.responseAgeWithDefaults(session, null, 1, null);
                    // firstRun is cleared on every active tick, so this exception applies only
                    // once.
                    boolean firstCheck = firstRun && requestAge == null;
                    firstRun = false;
                    // Offloads only after recent activity. A request or response age of 300000 ms
                    // passes; 700000 ms or null fails unless this is the first check.
                    if (firstCheck || requestAge != null && requestAge < 600000L || responseAge != null && responseAge < 600000L) {
                        offloadPendingLogs();
                    }
                }
                return active;
            }
        }
        // Scheduling starts here, after the lazy values above are set up. The task first runs one
        // minute later, then every 600000 ms.
        handler = HandlerTasks.schedulePeriodic(HandlerFactory.INSTANCE.createHandler("acme-log-offload", true, 1), 600000L, new OffloadTrigger());
        final class SenderLocator extends Lambda<ClientConnector> implements Function0<ClientConnector> {
            SenderLocator() {
                super(0);
            }

            @Override
            public final ClientConnector invoke() {
                return ClientConnector.Companion.createWithDefaults(ClientConnector.Companion, LogOffloader.this.client, null, 2, null);
            }
        }
        sender$delegate = LazyKt.lazy(mode, new SenderLocator());
    }

    /**
     * The static forwarders below are how OffloadCallback and the local classes reach the
     * offloader's members.
     */
    public static final int chunkSizeOf(final LogOffloader receiver) {
        return receiver.getChunkSize();
    }

    public static final void offloadLinesOf(final LogOffloader receiver, final List<String> lines, final List<String> statements, final boolean ackRequest, final LineSpan span, final List<File> files) {
        receiver.offloadLines(lines, statements, ackRequest, span, files);
    }

    public static final void offloadFilesOf(final LogOffloader receiver, final List<File> files, final LineSpan span) {
        receiver.offloadFiles(files, span);
    }

    public static final void readAndOffloadOf(final LogOffloader receiver, final LineSpan span, final List<File> files) {
        receiver.readAndOffload(span, files);
    }

    public static final boolean saveProgressOf(final LogOffloader receiver, final LineSpan span) {
        return receiver.saveProgress(span);
    }

    public static final boolean finishOffloadOf(final LogOffloader receiver, final LineSpan span, final boolean forceDiscard) {
        return receiver.finishOffload(span, forceDiscard);
    }

    /**
     * With bit 2 of mask set, forceDiscard becomes false whatever was passed. So offloadLines and
     * readAndOffload stop here only when the client is busy or stopped.
     */
    public static boolean finishOffloadWithDefaults(final LogOffloader receiver, final LineSpan span, boolean forceDiscard, final int mask, final Object marker) {
        if ((mask & 2) != 0) {
            forceDiscard = false;
        }
        return receiver.finishOffload(span, forceDiscard);
    }

    public static final Client clientOf(final LogOffloader receiver) {
        return receiver.client;
    }

    public static final ClientConnector senderOf(final LogOffloader receiver) {
        return receiver.getSender();
    }

    public static final Logger loggerOf(final LogOffloader receiver) {
        return receiver.getLogger();
    }

    public final String getFilePrefix() {
        return (String) filePrefix$delegate.getValue();
    }

    /**
     * While the client's config or store has more actions queued, a run stops at its next finish
     * check.
     */
    public final boolean isBusy() {
        return client.getConfig().hasMoreActions() || client.getStore().hasMoreActions();
    }

    /**
     * Entry point for each tick; does nothing while a run is in progress.
     */
    public final void offloadPendingLogs() {
        if (offloading) {
            return;
        }
        final ClientConnection session = getSender().getSession();
        final Version2 minimumVersion = StatusCodes.getCodeThree();
        boolean ackRequest = true;
        // A session below the minimum protocol version is skipped before acknowledged is touched.
        if (!StatusCodes.isAtLeast(session, minimumVersion, true)) {
            return;
        }
        // Acknowledgements are requested only from a bound sender with no quarantine end set.
        if (getSender().isBound()) {
            client.getSession();
            if (QuarantineManager.INSTANCE.getQuarantineEnd() != null) {
                ackRequest = false;
            }
        } else {
            ackRequest = false;
        }
        acknowledged = ackRequest;
        // A missing or unreadable progress file gives null, so the run starts at the first listed
        // file.
        final LineSpan span = loadProgress();
        final List<File> files = listFilesToOffload(span);
        if (files == null) {
            return;
        }
        offloadFiles(files, span);
    }

    @Override
    public void stop(final boolean management) {
        try {
            // closed is set first, so isStopped turns true even if closing the handler throws. The
            // handler must be Closeable, since it is cast to one here.
            closed = true;
            ((Closeable) handler).close();
            ClientConnector.Companion.stop();
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from close unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads back the three lines saveProgress writes: source name, start and end.
     */
    public final LineSpan loadProgress() {
        final LineSpan current = this.progress;
        if (current != null) {
            return current;
        }
        final File dir = getLogDir();
        LineSpan loaded = null;
        if (dir == null) {
            return null;
        }
        final File file = new File(dir, "progress");
        if (file.isFile()) {
            try {
                final List<String> lines = FilesKt.readLines(file, StandardCharsets.UTF_8);
                // A short or non-numeric file throws here and the error is ignored, leaving the
                // result null and progress unset.
                loaded = this.progress = new LineSpan(lines.get(0), Integer.parseInt(lines.get(1)),
                        Integer.parseInt(lines.get(2)));
            } catch (Throwable ignored) {}
        }
        return loaded;
    }

    /**
     * Returns a span whose reader sits just before the next unsent line. It returns null when
     * nothing is left to read, when the client is busy or stopped, or when a file cannot be opened
     * or read.
     */
    public final LineSpan offloadFile(List<File> files, LineSpan span) {
        if (span != null) {
            // The previous reader is closed first. The level 3 message is written only when
            // closeReader reports true and some lines were read.
            if (span.closeReader()) {
                final DelegatingLogger log = client.getLogger();
                if (log != null && span.getReadPosition() > 0 && log.isEnabled(3)) {
                    final LogFailure entry = log.messageFailure("Log file offloaded: %s = %d -> %s", span.getSource(), span.getReadPosition(), this);
                    if (entry instanceof LogFailure) {
                        log.withTagFailure(log.getTag(), 3, entry);
                    } else if (entry != null) {
                        log.withTagLevel(log.getTag(), 3, entry);
                    }
                }
            }
        }
        // Files before the one in progress were offloaded earlier in this run.
        for (int i = 1; span != null && i < files.size(); i++) {
            // The loop starts at 1, so when the span's file is first in the list, or absent, the
            // list stays as it is.
            if (Intrinsics.areEqual(files.get(i).getName(), span.getSource())) {
                files = files.subList(i, files.size());
                break;
            }
        }
        final File source = CollectionsKt.firstOrNull(files);
        LineSpan next = null;
        if (source == null) {
            return null;
        }
        // For example, progress on a file that is no longer listed first starts a fresh span at 0
        // for the first file.
        if (span == null || !Intrinsics.areEqual(source.getName(), span.getSource())) {
            span = new LineSpan(source.getName(), 0, getChunkSize(), 2, null);
        }
        // Progress is saved before reading, so an interrupted run resumes on this file.
        if (!saveProgress(span)) {
            getLogger().atLevel(5, "Cannot save progress for file: %s", this);
            return null;
        }
        if (!isBusy() && !isStopped()) {
            final BufferedReader reader;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(source)));
            } catch (Exception ignored) {
                return next;
            }
            span.setReader(reader);
            span.setReadPosition(0);
            final Boolean reachedEnd = skipProcessedLines(span);
            if (reachedEnd != null) {
                // TRUE means the file is shorter than the saved start, so the rest of the list is
                // tried with the same span. Since its source differs, the next file gets a fresh
                // span. null, from a read error, leaves next null.
                next = Intrinsics.areEqual(reachedEnd, Boolean.TRUE) ? offloadFile(files.subList(1, files.size()), span) : span;
            }
        }
        return next;
    }

    /**
     * Stops first if the client is busy or stopped. The ack flag goes into a mutable holder
     * because OffloadCallback sets it to null to mark a resend.
     */
    public final void offloadLines(final List<String> lines, final List<String> statements, final boolean ackRequest, final LineSpan span, final List<File> files) {
        if (finishOffloadWithDefaults(this, span, false, 2, null)) {
            return;
        }
        final Ref.ObjectRef<Boolean> ackRef = new Ref.ObjectRef<>();
        ackRef.element = ackRequest;
        getSender().checkPermissions(lines, new OffloadCallback(ackRef, span, this, lines, statements, files));
    }

    /**
     * Reads the span's lines from start through end inclusive, stopping early at end of file. For
     * example, start 1 and end 200 reads up to 200 lines.
     */
    public final void readAndOffload(final LineSpan span, final List<File> files) {
        if (finishOffloadWithDefaults(this, span, false, 2, null)) {
            return;
        }
        final List<String> lines = span.createLineList();
        boolean reachedEnd = false;
        try {
            int line = span.start;
            final int last = span.end;
            if (line <= last) {
                while (true) {
                    final BufferedReader reader = span.reader;
                    final String next = reader != null ? reader.readLine() : null;
                    // A missing reader counts as end of file too.
                    if (next == null) {
                        reachedEnd = true;
                        break;
                    }
                    lines.add(next);
                    if (line == last) {
                        break;
                    }
                    line++;
                }
            }
        } catch (Exception ignored) {
            // A read error ends the run and closes the span's reader.
            finishOffload(span, true);
            return;
        }
        // No lines means this file is exhausted, so offloadFiles decides whether to reopen it or
        // move on. Otherwise reachedEnd becomes the ack flag for the send.
        if (lines.isEmpty()) {
            offloadFiles(files, span);
        } else {
            offloadLines(lines, null, reachedEnd, span, files);
        }
    }

    public final Logger getLogger() {
        return (Logger) logger$delegate.getValue();
    }

    /**
     * Also true while the client session has the default config, which ends both the current run
     * and the periodic task.
     */
    @Override
    public boolean isStopped() {
        return closed || client.getSession().isDefaultConfig();
    }

    public final boolean saveProgress(final LineSpan span) {
        final File dir = getLogDir();
        boolean saved = false;
        if (dir == null) {
            return false;
        }
        final File file = new File(dir, "progress");
        // For example, source app.log from 1 to 200 writes the lines app.log, 1 and 200.
        final String text = span.getSource() + "\n" + span.getStart() + "\n" + span.getEnd();
        try {
            FilesKt.writeText(file, text, StandardCharsets.UTF_8);
            // progress changes only after the write succeeds. A failed write returns false and
            // leaves progress as it was.
            this.progress = span;
            saved = true;
        } catch (Exception ignored) {}
        return saved;
    }

    /**
     * Ends the run and returns true when forced, busy or stopped. Otherwise it returns false and
     * changes nothing, so callers carry on.
     */
    public final boolean finishOffload(final LineSpan span, final boolean forceDiscard) {
        boolean finished = false;
        if (forceDiscard || isBusy() || isStopped()) {
            // Computed before acknowledged is reset. A run without acknowledgements disconnects
            // the sender unless the client is busy.
            final boolean needDisconnect = Intrinsics.areEqual(acknowledged, Boolean.FALSE) && !isBusy();
            offloading = false;
            acknowledged = null;
            if (span != null) {
                span.closeReader();
            }
            if (needDisconnect) {
                getSender().disconnectWithReason("offload done");
            }
            finished = true;
        }
        return finished;
    }

    public final int getChunkSize() {
        return ((Number) chunkSize$delegate.getValue()).intValue();
    }

    /**
     * Returns the matching log files sorted by name, starting at the span's file when it is
     * listed. It returns null when the directory, prefix or listing is missing, or when no file
     * matches.
     */
    public final List<File> listFilesToOffload(final LineSpan span) {
        final File dir = getLogDir();
        List<File> result = null;
        if (dir == null) {
            return null;
        }
        final String prefix = getFilePrefix();
        if (prefix == null) {
            return null;
        }
        if (!dir.exists()) {
            return null;
        }
        final File[] entries = dir.listFiles();
        List<File> candidates;
        if (entries != null) {
            final Collection<File> matching = new ArrayList<>();
            for (File entry : entries) {
                if (entry.isFile() && StringsKt.startsWith(entry.getName(), prefix, false)) {
                    matching.add(entry);
                }
            }
            // Plain string order, so files are sorted by name and not by age.
            candidates = CollectionsKt.sortedWith(matching, new FileNameComparator<File>());
        } else {
            candidates = null;
        }
        if (candidates != null && !candidates.isEmpty()) {
            if (span != null) {
                int index = 0;
                final Iterator<File> iterator = candidates.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (!Intrinsics.areEqual(iterator.next().getName(), span.getSource())) {
                            index++;
                            continue;
                        }
                    } else {
                        // -1 when the span's file is gone, which keeps the whole list.
                        index = -1;
                    }
                    break;
                }
                // Skip the files before the one in progress
                if (index > 0) {
                    candidates = candidates.subList(index, CollectionsKt.getLastIndex(candidates) + 1);
                    if (candidates.isEmpty()) {
                        candidates = null;
                    }
                }
            }
            if (candidates != null) {
                result = CollectionsKt.toList(candidates);
            }
        }
        return result;
    }

    /**
     * A null span ends the run with a forced finish. Otherwise offloading is set before the first
     * chunk is read.
     */
    public final void offloadFiles(final List<File> files, final LineSpan span) {
        final LineSpan next = offloadFile(files, span);
        if (next == null) {
            finishOffload(span, true);
            return;
        }
        offloading = true;
        readAndOffload(next, files);
    }

    @Override
    public String toString() {
        // progress and offloading appear in this text, which the log messages of this class and
        // OffloadCallback include.
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[] {progress, offloading}, false, 2, null);
    }

    public final ClientConnector getSender() {
        return (ClientConnector) sender$delegate.getValue();
    }

    // Returns true if the file ends before the already offloaded lines, null on a read error
    public final Boolean skipProcessedLines(final LineSpan span) {
        final int targetStart = span.start;
        if (targetStart > 1) {
            // Reads start - 1 lines. For example, start 101 skips 100 lines and returns true if
            // the file has only 50.
            for (int i = 1; i < targetStart; i++) {
                String line = null;
                try {
                    final BufferedReader reader = span.reader;
                    if (reader != null) {
                        line = reader.readLine();
                    }
                } catch (Exception ignored) {
                    span.closeReader();
                    return null;
                }
                if (line == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final File getLogDir() {
        return (File) logDir$delegate.getValue();
    }

    /**
     * The cast to T is unchecked, so any Throwable leaves undeclared. The RuntimeException return
     * type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
