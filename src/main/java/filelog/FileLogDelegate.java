/*
 * Writes log records asynchronously to one UTF-8 file per delegate, named from the package, the
 * trace name and the UTC day. log() turns each call into a LogEntry2 on a concurrent deque. A
 * writer thread started in the constructor pops entries through writeNextEntry, emitting either
 * raw message lines or one JSON object per line, then flushes and waits on the writeReady
 * condition for up to 30 seconds. log() and flush() wake it through wakeWriter. close() clears
 * thread, drains the rest of the queue on the caller's thread and closes the file; when it starts,
 * the writer thread first deletes same-prefix files older than maxAge.
 */
package filelog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.app.Application;

import app.log.ContextProvider;
import app.log.JsonStrings;
import app.log.LogRecord;
import app.log.LogTarget;
import app.log.LogTraits;
import app.log.LoggerConfig;
import app.log.LoggerUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileLogDelegate implements LogTarget, Flushable, Closeable {
    public final String path;

    public final FileLogOptions options;

    public BufferedWriter writer;
    /**
     * Handoff between log() callers and the writer thread: entries are added at the tail and taken
     * from the head, so file order follows queue order.
     */
    public final Deque<LogEntry2> queue;
    public String version;
    public String module;
    /**
     * Lines written since the last flush; writeNextEntry flushes when this reaches the flush
     * interval, and the idle branch of runWriterLoop flushes any remainder.
     */
    public int pendingWrites;

    public final ReentrantLock lock;
    public final Condition writeReady;
    /**
     * Non-null only while the writer should run; log() and wakeWriter() check it, and
     * runWriterLoop exits once it reads null.
     */
    public volatile Thread thread;
    public final File logDir;
    public final String filePrefix;
    public final String fileName;
    public final Application application;
    /**
     * Computed on the first getDescription or toString call, without synchronization
     * (LazyThreadSafetyMode.NONE).
     */
    public final Lazy<String> description;

    /**
     * Stateless helper shared by every delegate for file names, directories and timestamps.
     */
    public static final FileNames fileNames = new FileNames();

    public FileLogDelegate(Application application, LogTraits options) {
        queue = new ConcurrentLinkedDeque<>();
        this.application = application;
        // Only a FileLogOptions supplies the fallback version and module written into JSON lines;
        // other traits leave both null.
        FileLogOptions fileOpt = options instanceof FileLogOptions ? (FileLogOptions) options : null;
        this.version = (fileOpt != null ? fileOpt.getTag() : null);
        fileOpt = options instanceof FileLogOptions ? (FileLogOptions) options : null;

        this.module = (fileOpt != null ? fileOpt.getModuleName() : null);
        if (options instanceof FileLogOptions) {
            this.options = (FileLogOptions) options;
        } else {
            // Mask 511 sets bits 1 through 256, so every file setting takes its default (maxLogs
            // 30, flushInterval 10, append true, maxAge 604800000 ms or seven days, rawMode
            // false). Bit 512 is clear, so the given traits become the base.
            this.options = new FileLogOptions(null, null, null, null, 0, 0, false, 0, false, options, 511, null);
        }

        this.lock = new ReentrantLock();
        this.writeReady = this.lock.newCondition();
        File directory = this.options.getDirectory();
        // Without a configured directory, mask 2 forces the root name to null, giving <no-backup
        // files dir>/trace.
        this.logDir = directory != null ? directory : new File(FileLogDelegate.FileNames.fileNameWithDefaults(fileNames, application, null, 2, null));
        // mkdir creates only the last path segment, and its result is not checked.
        if (!this.logDir.exists()) {
            this.logDir.mkdir();
        }

        // The prefix is <package with dots as underscores>_<traceName or trace>_. The file name
        // adds the UTC yyyy-MM-dd of construction and .log, and it stays fixed for this delegate's
        // lifetime.
        this.filePrefix = fileNames.createFilePrefix(application, this.options.getTraceName());
        this.fileName = FileLogDelegate.FileNames.fileNameOf(fileNames, application, this.options.getTraceName());
        String logPath = "-";
        File logFile = new File(this.logDir, this.fileName);
        // If opening the file throws, writer and thread stay null and path stays "-", so log()
        // discards every record.
        try {
            FileOutputStream stream = new FileOutputStream(logFile, this.options.isAppend());
            Charset charset = Charsets.UTF_8;
            OutputStreamWriter streamWriter = new OutputStreamWriter(stream, charset);
            // An OutputStreamWriter is never a BufferedWriter, so this always wraps it in an
            // 8192-char buffer.
            this.writer = (Object) streamWriter instanceof BufferedWriter ? (BufferedWriter) (Object) streamWriter
                    : new BufferedWriter(streamWriter, 8192);
            String traceName = this.options.getTraceName();
            this.thread = new Thread(() -> this.runWriterLoop(), "file-delegate:" + (traceName == null ? "trace" : traceName));
            this.thread.start();
            logPath = logFile.getAbsolutePath();
        } catch (Throwable ignored) {
        }

        this.path = logPath;
        final class DescriptionSupplier extends Lambda<String> implements Function0<String> {
            public DescriptionSupplier() {
                super(0);
            }

            @Override
            public final String invoke() {
                return "FileLogDelegate[" + LoggerUtils.createContext(FileLogDelegate.this.getOptions(), null, 1, null).getName() + "; " + FileLogDelegate.this.path + "]";
            }
        }

        this.description = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DescriptionSupplier());
    }

    @Override
    public void close() {
        // Stops the writer thread, then writes any remaining queued entries on the caller's thread
        // before closing the file.
        this.stopWriter(true);
    }

    public final void writeJsonString(BufferedWriter writer, String value) throws IOException {
        JsonStrings.writeQuoted(value, writer);
    }

    public static final void writeEscapedString(FileLogDelegate delegate, BufferedWriter writer, String value) throws IOException {
        delegate.writeJsonString(writer, value);
    }

    @Override
    public void flush() {
        // Writes nothing itself; it only signals the writer thread to drain the queue and then
        // flush.
        this.wakeWriter();
    }

    public static void writeThrowableWithDefaults(FileLogDelegate delegate, BufferedWriter writer, Throwable throwable, boolean noPrefix, String key, int mask, Object superMarker) throws IOException {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeThrowable");
        } else {
            // Bit 4 means the caller omitted key, which then defaults to "exception".
            if ((mask & 4) != 0) {
                key = "exception";
            }
            delegate.writeThrowable(writer, throwable, noPrefix, key);
        }
    }

    @Override
    public void log(LoggerConfig source, LogRecord record, String message, Throwable cause, Object... args) {
        // Records are queued only while the writer thread is alive; otherwise they are dropped
        // without notice.
        Thread current = thread;
        if (current != null && current.isAlive()) {
            // Locate any ContextProvider instances among args:
            Map<String, Object> extras = null;
            for (Object arg : args) {
                if (arg instanceof ContextProvider) {
                    Map<String, Object> builtContext = null;
                    try {
                        // A provider that throws, or returns null or an empty map, adds nothing.
                        // Later providers overwrite keys from earlier ones, following argument
                        // order.
                        builtContext = ((ContextProvider) arg).buildContext(source, record);
                    } catch (Throwable ex) {
                    }
                    if (builtContext != null && !builtContext.isEmpty()) {
                        if (extras == null)
                            extras = new LinkedHashMap<>();
                        if (extras != null)
                           extras.putAll(builtContext);
                    }
                }
            }

            // Subclass hook; the base version returns extras unchanged, which may be null.
            extras = withExtras(source, record, message, cause, extras, args);

            LogEntry2 entry = new LogEntry2(source, record.getCaller(), message, cause, args, extras);
            queue.offerLast(entry);
            // The writer wakes at once for records at the style's maximum level (6, error, for
            // LogCatLevels) or when the backlog reaches maxLogs (default 30). Other entries wait
            // for the next 30-second timeout or a flush().
            if ((record.getLevel() == options.getStyle().getMaxLevel()) || queue.size() >= options.getMaxLogs()) {
                wakeWriter();
            }
        }
    }

    public final File getLogDir() {
        return this.logDir;
    }

    public final void stopWriter(boolean drain) {
        // Cleared first so that runWriterLoop ends and later log() calls are dropped.
        thread = null;
        if (drain) {
            // writeNextEntry returns true only when the queue is empty, so this loop drains every
            // remaining entry.
            do {
                if (writeNextEntry() != false)
                    break;
            } while (true);
        }
        try {
            if (writer != null)
                writer.close();
        } catch (Throwable ignored) {
        }
        // With writer null, any later writeNextEntry call consumes entries without writing them.
        writer = null;
    }

    public final FileLogOptions getOptions() {
        return options;
    }

    public final String getFilePrefix() {
        return filePrefix;
    }

    public final String getDescription() {
        return description.getValue();
    }

    public final void runWriterLoop() {
        // Priority 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        // Purges before any writing: files with this prefix last modified before now minus
        // |maxAge|, for example anything older than seven days with the default 604800000.
        deleteOldFiles(System.currentTimeMillis() - (long)Math.abs(options.getMaxAge()));
        while(thread != null) {
            // A false result means an entry was handled, so the loop keeps draining without
            // waiting; true means the queue is empty.
            if (writeNextEntry()) {
                if (pendingWrites > 0) {
                    try {
                        if (writer != null)
                            writer.flush();
                    } catch (Throwable ignored) {
                    }
                }
                pendingWrites = 0;
                Lock lock = this.lock;
                lock.lock();
                try {
                    // Sleeps until wakeWriter signals or 30 seconds pass; an interruption is
                    // ignored, and the loop checks thread again.
                    this.writeReady.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    public final void writeThrowable(BufferedWriter writer, Throwable throwable, boolean noPrefix, String key) throws IOException {
        // When noPrefix is true, a leading comma separates this member from the one before it.
        if (noPrefix) {
            writer.write(",");
        }

        // Produces "key":{"type":"java.io.IOException","message":"x","trace":["frame",...]}, with
        // an optional nested "cause" member; the message member is omitted when the message is
        // null.
        writer.write("\"");
        writer.write(key);
        writer.write("\":{\"type\":\"");
        writer.write(throwable.getClass().getName());
        writer.write("\"");
        String message = throwable.getMessage();
        if (message != null) {
            writer.write(",\"message\":");
            this.writeJsonString(writer, message);
        }

        writer.write(",\"trace\":[");
        int index = 0;
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        for(int position = 0; position < length; ++position) {
            StackTraceElement elem = stackTrace[position];
            int i = index;
            ++index;
            // index counts the frames already written, so only frames after the first get a comma.
            if (i > 0) {
                writer.write(",");
            }

            writer.write("\"");
            writer.write(elem.toString());
            writer.write("\"");
        }

        writer.write("]");
        Throwable nestedCause = throwable.getCause();
        if (nestedCause != null) {
            // Recurses down the cause chain, each level nested inside its parent's object.
            this.writeThrowable(writer, nestedCause, true, "cause");
        }
        writer.write("}");
    }

    public final void wakeWriter() {
        Thread current = thread;
        // Condition.signal requires holding the lock. With no thread waiting, the signal has no
        // effect, but the writer drains the queue before it waits again.
        if (current != null && current.isAlive()) {
            Lock lock = this.lock;
            lock.lock();
            try {
                writeReady.signal();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public LogTraits getTraits() {
        return this.options;
    }

    @Override
    public String toString() {
        return this.getDescription();
    }

    public final boolean writeNextEntry() {
        // Returns true when nothing was queued, and false after consuming one entry, even if
        // writing that entry threw.
        LogEntry2 entry = queue.pollFirst();
        if (entry == null) {
            return true;
        }
        try {
            BufferedWriter writer = this.writer;
            if (writer != null) {
                // Raw mode writes only the message text, one message per line.
                if (options.isRawMode()) {
                    writer.write(entry.message);
                    writer.write("\n");
                } else {
                    LogRecord record = entry.record;
                    // JSON mode writes one object per line; "sequence" holds the record's pid.
                    writer.write("{\"sequence\":");
                    writer.write(String.valueOf(record.getPid()));
                    String version1 = record.getVersion();
                    // The record's version wins; the tag from FileLogOptions is the fallback, and
                    // the member is omitted when both are null. module follows the same rule with
                    // moduleName.
                    if (version1 == null) {
                        version1 = this.version;
                    }
                    if (version1 != null) {
                        writer.write(",\"version\":");
                        this.writeJsonString(writer, version1);
                    }

                    String tag1 = record.getTag();
                    if (tag1 == null) {
                        tag1 = this.module;
                    }
                    if (tag1 != null) {
                        writer.write(",\"module\":");
                        this.writeJsonString(writer, tag1);
                    }

                    writer.write(",\"deviceTime\":\"");
                    // deviceTime is UTC with milliseconds; localTime uses Date.toString in the
                    // default zone, whose ID is written next.
                    writer.write(fileNames.formatTimestamp(record.getTimestamp()));
                    writer.write("\",\"localTime\":\"");
                    writer.write(new Date(record.getTimestamp()).toString());
                    writer.write("\",\"deviceTimeZone\":");
                    this.writeJsonString(writer, TimeZone.getDefault().getID());
                    writer.write(",");
                    Number synchronizedTime = record.getDuration();
                    // synchronizedTime appears only when the record carries a duration value,
                    // formatted the same way as deviceTime.
                    if (synchronizedTime != null) {
                        long synchronizedMillis = synchronizedTime.longValue();
                        writer.write("\"synchronizedTime\":\"");
                        writer.write(fileNames.formatTimestamp(synchronizedMillis));
                        writer.write("\",");
                    }

                    writer.write("\"root\":\"");
                    writer.write(record.getHostName());
                    writer.write("\",");
                    // A positive weight adds tag, process and thread; LogCatLogDelegate uses the
                    // same weight test to choose its tag.
                    if (options.getWeight() > 0) {
                        writer.write("\"tag\":\"");
                        writer.write(record.getMessageText());
                        writer.write("\",\"process\":\"");
                        writer.write(record.getMessage());
                        writer.write("\",\"thread\":\"");
                        writer.write(record.getThreadName());
                        writer.write("\",");
                    }

                    writer.write("\"level\":\"");
                    writer.write(String.valueOf(options.getStyle().formatName(record.getLevel(), false)));
                    writer.write("\"");
                    String message = entry.message;
                    Throwable cause = entry.cause;
                    // A message that already is a JSON object goes into "values" unquoted
                    boolean hasContent = JsonStrings.isJsonObject(message);
                    // Example: message {"a":1} gives "message":"" and
                    // "values":{"message":{"a":1}}, while plain text hi gives "message":"hi" and
                    // an empty values object unless a cause or extras follow.
                    writer.write(",\"message\":");
                    if (hasContent)
                        writer.write("\"\"");
                    else
                        writeJsonString(writer, message);

                    writer.write(",\"values\":{");
                    if (hasContent) {
                        writer.write("\"message\":");
                        writer.write(message);
                    }

                    // Mask 4 selects the default key "exception"; hasContent decides whether a
                    // comma comes before it.
                    if (cause != null) {
                        writeThrowableWithDefaults(this, writer, cause, hasContent, null, 4, null);
                        hasContent = true;
                    }

                    // hasContent tells writeExtras whether values already holds a member.
                    writeExtras(writer, hasContent, entry.source, record, message, cause, entry.args, entry.extras);
                    writer.write("}}\n");
                }
                // Flushes every flushInterval entries, for example every 10th with the default;
                // the counter resets after each flush.
                if (++pendingWrites >= options.getFlushInterval()) {
                    try {
                        writer.flush();
                    } catch (Throwable ignored) {
                    }

                    pendingWrites = 0;
                }
            }
        } catch (Throwable ignored) {
        }
        entry.record.getTid();
        return false;
    }


    public Map<String, Object> withExtras(LoggerConfig source, LogRecord record, String message, Throwable cause, Map<String, Object> extras, Object[] args) {
        return extras;
    }


    /**
     * Appends each non-null extra as a member of values and returns whether values holds any
     * member afterwards.
     */
    @SuppressLint("NewApi")
    public boolean writeExtras(BufferedWriter writer, boolean valuesHasContent, LoggerConfig source, LogRecord record, String message, Throwable cause, Object[] args, Map<String, ? extends Object> extras) throws IOException {
        if (extras != null) {

            for (Map.Entry<String, ? extends Object> extra : extras.entrySet()) {
                String key = extra.getKey();
                Object value = extra.getValue();
                if (value != null) {
                    // A comma is written only when another member comes before this one.
                    writer.write(valuesHasContent ? ",\"" : "\"");
                    writer.write(key);
                    writer.write("\":");
                    // Numbers, booleans and JSON objects are written verbatim; anything else
                    // becomes a quoted JSON string of String.valueOf(value).
                    if (!(value instanceof Number || value instanceof Boolean) && !JsonStrings.isJsonObject(value))
                        writeJsonString(writer, String.valueOf(value));

                    else
                        writer.write(String.valueOf(value));

                } else if (!valuesHasContent) {
                    // A null value writes nothing and leaves valuesHasContent as it was, in both
                    // branches.
                    valuesHasContent = false;
                    continue;
                }
                valuesHasContent = true;
            }
        }
        return valuesHasContent;
    }

    /**
     * Returns (files matched, files deleted): (0, 0) when listFiles returns null, and (-1, deleted
     * so far) if listing or deleting throws.
     */
    public final Pair<Integer, Integer> deleteOldFiles(long minLastModified) {
        String filePrefix = fileNames.createFilePrefix(application, this.options.getTraceName());
        int countDeletedFiles = 0;
        final class MaxAgeFilter implements FilenameFilter {
            final String filePrefix;
            final long minLastModified;
            MaxAgeFilter(String filePrefix, long minLastModified) {
                this.filePrefix = filePrefix;
                this.minLastModified = minLastModified;
            }
            @Override
            public boolean accept(File dir, String filename) {
                if (StringsKt.startsWith(filename, this.filePrefix, false)) {
                    long lastModified = (new File(dir, filename)).lastModified();
                    // By the File contract, lastModified 0 means the file is missing or
                    // unreadable, so such names are kept.
                    if (lastModified != 0L && lastModified < minLastModified)
                        return true;
                }
                return false;
            }
        }
        try {
            File[] toDelete = this.logDir.listFiles(new MaxAgeFilter(filePrefix, minLastModified));
            if (toDelete == null) {
                toDelete = new File[0];
            } else {
                countDeletedFiles = 0;
                int index = 0;

                for (int length = toDelete.length; index < length; ++index) {
                    File file = toDelete[index];
                    if (file.delete()) {
                        ++countDeletedFiles;
                    }
                }
            }

            return new Pair<>(toDelete.length, countDeletedFiles);

        } catch (Throwable ignored) {
        }

        return new Pair<>(-1, countDeletedFiles);
    }

    public static final class FileNames {
        public final String createFilePrefix(Application application, String tag) {
            // For example, package com.example.app with trace name net gives com_example_app_net_.
            return StringsKt.replace(application.getPackageName(), ".", "_", false) + "_" + (tag != null ? tag : "trace") + "_";

        }
        public final String createFileName(Application context, String tag) {
            return createFilePrefix(context, tag) + DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + ".log";

        }

        public final String getLogDirectory(Application context, String rootName) {
            // Builds the path string <noBackupFilesDir>/<rootName or trace>.
            return context.getNoBackupFilesDir() + "/" + (rootName != null ? rootName : "trace");
        }

        public final String formatTimestamp(long timeStamp) {
            return  DateFormats.getTimestampFormat().format(new Date(timeStamp));

        }

        public static String fileNameWithDefaults(FileLogDelegate.FileNames names, Application context, String rootName, int mask , Object marker) {
            // Bit 2 marks rootName as omitted, which forces the "trace" default.
            if ((mask & 2) != 0)
                rootName = null;
            return names.getLogDirectory(context, rootName);
        }

        public static final String fileNameOf( FileLogDelegate.FileNames names, Application context, String tag) {
            return names.createFileName(context, tag);
        }
    }
}
