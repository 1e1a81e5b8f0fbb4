/*
 * Builds log tag strings and hands out PointsSummary records for them. Each LogTag fixes a name, a
 * depth and a timestamp supplier. Its full tag comes from LogTagFactory.buildTag, and newRecord
 * fills a record taken from a pool shared by all tags, stamped with a process-wide increasing id.
 * Records go back to that pool through recycle, which checks the pool size only at some ids. The
 * pool, its size limit and the id counter are static, so every LogTag in the process shares them.
 */
package app.log2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.LogSource;

public final class LogTag {
    public static final LogTagFactory FACTORY = new LogTagFactory();

    /**
     * Captured once when the class loads, and used whenever a record is given no process name.
     */
    public static final String processId = String.valueOf(android.os.Process.myPid());

    /**
     * incrementAndGet makes the first id 1.
     */
    public static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Number of {@link PointsSummary} instances that are kept for reuse.
     */
    public static int maxPoolSize = 100;
    public static final ConcurrentLinkedQueue<PointsSummary> pool = new ConcurrentLinkedQueue<>();

    public final String name;
    public final int depth;
    public final kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> timestamps;
    public final String fullTag;
    public final String shortTag;

    public LogTag(LogSource source, String name, int depth, kotlin.jvm.functions.Function0<kotlin.Pair<Long, Long>> timestamps,
                  String prefix, String suffix, Integer poolSize) {
        this.name = name;
        this.depth = depth;
        this.timestamps = timestamps;
        fullTag = FACTORY.buildTag(source, name, prefix, suffix);
        // Part of the full tag before the first occurrence of the name
        shortTag = (String) kotlin.text.StringsKt.split(fullTag, new String[]{name}, false, 2).get(0);
        // A non-null pool size replaces the static limit for every tag, not just this one.
        if (poolSize != null) {
            maxPoolSize = poolSize;
        }
    }

    public static final int getMaxPoolSize() {
        return maxPoolSize;
    }

    public static final ConcurrentLinkedQueue<PointsSummary> getPool() {
        return pool;
    }

    public final PointsSummary newRecord(String sub, int level, String process, String thread,
                                         String fileName, String methodName) {
        // The supplier runs once per record. Its second value is unboxed, so a null there throws
        // NullPointerException.
        kotlin.Pair<Long, Long> time = timestamps.invoke();
        Long first = time.component1();
        long second = time.component2();
        PointsSummary r = FACTORY.obtainRecord();
        int id = counter.incrementAndGet();
        String shortTag = this.shortTag;
        // When depth is above zero, the record's tag is the full tag extended by sub through
        // buildTag. Otherwise sub is ignored and the short tag is used. The final flag is true
        // when the caller supplied a process or thread name.
        return r.set(fileName, methodName, id, first, second, level, shortTag,
                depth > 0 ? FACTORY.buildTag(null, name, fullTag, sub) : shortTag,
                process == null ? processId : process,
                thread == null ? Thread.currentThread().getName() : thread,
                process != null || thread != null);
    }

    public final boolean isDuplicate(String subTag) {
        return FACTORY.isDuplicateTag(fullTag, subTag);
    }

    public final LogTag withSubTag(String subTag) {
        // Depth zero, or a sub-tag that already ends the full tag, returns this same instance. The
        // new tag uses the full tag as its prefix and passes no pool size, so the static limit is
        // kept.
        return depth > 0 && !isDuplicate(subTag) ? new LogTag(null, name, depth, timestamps, fullTag, subTag, null) : this;
    }

    @Override
    public String toString() {
        return fullTag;
    }

    public static final class LogTagFactory {
        /**
         * @return number of pooled records, counting up to {@code first}
         */
        public final int countPool(int first) {
            // Stops counting once first is reached, so the walk over the queue takes at most first
            // steps; for example, 250 pooled records with first 100 give 100.
            int i = 0;
            for (PointsSummary ignored : LogTag.getPool()) {
                i++;
                if (i >= first) {
                    break;
                }
            }
            return i;
        }

        public final String buildTag(LogSource source, String name, String prefix, String suffix) {
            String sub;
            String Required = prefix;
            if (Required == null) {
                Required = "acmelog";
            }
            // There are three outcomes. The prefix alone is used when the suffix is blank or
            // already ends it. The suffix is used unchanged when it already starts with the
            // prefix. Otherwise prefix and suffix are joined.
            if (suffix == null || kotlin.text.StringsKt.isBlank(suffix) || isDuplicateTag(Required, suffix)) {
                sub = Required;
            } else {
                sub = suffix;
                if (!kotlin.text.StringsKt.startsWith(suffix, Required, false)) {
                    boolean aS = !Character.isLetterOrDigit(kotlin.text.StringsKt.last(Required));
                    boolean S2 = !Character.isLetterOrDigit(kotlin.text.StringsKt.first(suffix));
                    // When joining, a separator at the end of the prefix keeps name out, and a
                    // separator at the start of the suffix is dropped. Example: prefix "app", name
                    // "Db", suffix "-x" give "appDbx"; prefix "app." with suffix ".x" gives
                    // "app.x".
                    if (aS) {
                        if (S2) {
                            sub = Required + kotlin.text.StringsKt.drop(suffix, 1);
                        } else {
                            sub = Required + suffix;
                        }
                    } else if (S2) {
                        sub = Required + name + kotlin.text.StringsKt.drop(suffix, 1);
                    } else {
                        sub = Required + name + suffix;
                    }
                }
            }
            return sub;
        }

        public final PointsSummary obtainRecord() {
            PointsSummary r;
            PointsSummary r2 = LogTag.getPool().poll();
            // If obtain refuses the polled record, a fresh one is made and the polled one is not
            // put back in the queue.
            return (r2 == null || (r = r2.obtain()) == null) ? new PointsSummary() : r;
        }

        public final void recycle(PointsSummary r) {
            int max = LogTag.getMaxPoolSize();
            // Periodically drops records once the pool is full
            if (r.getId() % Math.max(1, max / 2) == 0 && countPool(max) >= max) {
                return;
            }
            LogTag.pool.offer(r);
        }

        public final boolean isDuplicateTag(String tag, String subTag) {
            // True when subTag is non-blank and is either the whole tag or its tail after a
            // non-alphanumeric character: "acmelog.db" with "db" is a duplicate, "acmelogdb" is
            // not. Equality is tested first, so the charAt index is never negative.
            return subTag != null && !kotlin.text.StringsKt.isBlank(subTag) && (kotlin.jvm.internal.Intrinsics.areEqual(tag, subTag) || kotlin.text.StringsKt.endsWith(tag, subTag, false)
                    && !Character.isLetterOrDigit(tag.charAt(tag.length() - subTag.length() - 1)));
        }
    }
}
