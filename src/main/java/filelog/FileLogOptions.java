/*
 * Settings for FileLogDelegate: file location, naming, batching, retention and output mode, plus a
 * base LogTraits that answers every level, style, rate-limit and formatting query. The mask
 * constructor fills defaults for omitted arguments, and the no-argument constructor defaults all
 * ten, including a LogCatOptions base.
 */
package filelog;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.log.LogSource;
import app.log.LogStyle;
import app.log.LogTraits;

import java.io.File;

public class FileLogOptions implements LogTraits {
    public final String tag;
    public final File directory;
    public final String traceName;
    /**
     * Queue length at which log() wakes the writer immediately.
     */
    public final int maxLogs;
    /**
     * Number of entries written between flushes.
     */
    public final int flushInterval;
    public final boolean append;
    /**
     * Retention in milliseconds; when its writer thread starts, the delegate deletes same-prefix
     * files older than this.
     */
    public final int maxAge;
    public final String moduleName;
    public final boolean rawMode;
    public final LogTraits base;
    /**
     * No constructor here sets sizeLimit or enabled, so they start as null and false.
     */
    public Integer sizeLimit;
    public boolean enabled;

    public final  File getDirectory() {
        return this.directory;
    }

    public final  String getTraceName() {
        return this.traceName;
    }

    public final int getFlushInterval() {
        return this.flushInterval;
    }

    public final int getMaxAge() {
        return this.maxAge;
    }

    public final String getModuleName() {
        return this.moduleName;
    }

    public final  boolean isRawMode() {
        return this.rawMode;
    }

    public final  String getTag() {
        return this.tag;
    }

    public  int getDefaultLevel() {
        return this.base.getDefaultLevel();
    }

    public  Function0<Pair<Long, Long>> getRateLimit() {
        return this.base.getRateLimit();
    }

    public  LogSource getMetaSource() {
        return this.base.getMetaSource();
    }

    public  String getLabel()  {
        return this.base.getLabel();
    }

    public final  Integer getLimit() {
        return this.sizeLimit;
    }

    public  LogStyle getStyle() {
        return this.base.getStyle();
    }

    public  int getPriority()  {
        return this.base.getPriority();
    }

    public  int getWeight()  {
        return this.base.getWeight();
    }

    @Override
    public int getStyleLevel() {
        return this.base.getStyleLevel();
    }

    public String toString()  {
        return "FileLogOptions[" + LogStyle.formatName(this.getStyle(), this.getDefaultLevel(), false, 2, null) + "; " + this.getStyle() + "]";
    }

    public final  int getMaxLogs() {
        return this.maxLogs;
    }

    public final  boolean isAppend() {
        return this.append;
    }

    public Integer getDepth() {
        return this.base.getDepth();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public FileLogOptions(String tag, Object module, File directory, String traceName, int maxLogs , int flushInterval , boolean append, int maxAge , boolean rawMode , LogTraits base) {
        this.tag = tag;
        this.directory = directory;
        this.traceName = traceName;
        this.maxLogs = maxLogs;
        this.flushInterval = flushInterval;
        this.append = append;
        this.maxAge = maxAge;
        this.rawMode = rawMode;
        this.base = base;
        // Any object is accepted for module; its toString becomes the module name, or null when
        // module is null.
        this.moduleName = (module != null ? module.toString() : null);
    }

    public FileLogOptions(String tag, Object module, File directory, String traceName, int maxLogs , int flushInterval , boolean append , int maxAge , boolean rawMode, LogTraits base, int mask , DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default: 16 gives maxLogs 30, 32
        // flushInterval 10, 64 append true, 128 maxAge 604800000 ms (seven days), and 512 a
        // LogCatOptions base.
        this((mask & 1) != 0 ? null : tag, (mask & 2) != 0 ? null : module, (mask & 4) != 0 ? null : directory, (mask & 8) != 0 ? null : traceName, (mask & 16) != 0 ? 30 : maxLogs, (mask & 32) != 0 ? 10 : flushInterval, (mask & 64) != 0 ? true : append, (mask & 128) != 0 ? 604800000 : maxAge, (mask & 256) != 0 ? false : rawMode, (mask & 512) != 0 ? new LogCatOptions(null, 0, null, 7, null) : base);
    }

    public FileLogOptions() {
        // 1023 sets all ten bits, so the base is a new LogCatOptions with tag "-", priority 5 and
        // the interface's default rate limit.
        this(null, null, null, null, 0, 0, false, 0, false, null, 1023, null);
    }

}
