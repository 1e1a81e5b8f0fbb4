/*
 * Aggregates callback records for one named group. record() updates count, min, max, sum and
 * average, collects the thread ids involved, flags records over the time limit and logs a warning
 * for slow, failing or flagged ones. The records themselves are kept in a deque only when a
 * request id was given; otherwise only the figures survive. markFinal closes the group to every
 * callback id except 110 and lets the log context map and the non-verbose card text be cached. The
 * nested formatter renders the figures as a labelled line, a summary or a field map, which
 * invokeFull chooses per requested format.
 */
package app.request;

import app.bridge.Net;
import app.bridge.BundleKt;
import app.client.Callable;
import app.client.LocaleKey;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.limits.Group;
import app.limits.Sequenced;
import app.limits.SupportedValues;
import app.log.ContextProvider;
import app.log.LogFailure;
import app.log.LogRecord;
import app.log.Logger;
import app.log.LoggerConfig;
import app.logging3.DelegatingLogger;
import app.util.Named;
import app.util.ObjectDescriptionsKt;

import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CallbackStats implements Group, Reportable, Named, ContextProvider {
   /**
    * Stateless renderer shared by all groups.
    */
   public static final CallbackStats.StatsFormatter formatter = new CallbackStats.StatsFormatter();
   public int count;
   public int warnCount;
   /**
    * Set once by markFinal and never cleared; it gates record, context caching and the cached card
    * shortcut in invokeFull.
    */
   public boolean finished;
   /**
    * Context map stored by buildContext, and only once the group is final.
    */
   public Map<String, ? extends Object> cachedMap;
   public final String name;
   public final long limit;
   public final Net requestId;
   public final DelegatingLogger logger;
   /**
    * Null when no request id was given; iteration and callbacksWithId then see no records.
    */
   public final ConcurrentLinkedDeque<CallbackRecord> callbacks;
   public final ConcurrentSkipListSet<Long> threadIds;
   /**
    * Read-only live view over threadIds, so holders of it see ids added later.
    */
   public final Set<Long> threads;
   public final String requestIdName;
   public long min;
   public long max;
   public long sum;
   public double avg;
   public final Lazy label$delegate;
   public final Lazy shortLabel$delegate;

   public CallbackStats(String name, long limit, Net requestId, DelegatingLogger logger) {
      this.name = name;
      this.limit = limit;
      this.requestId = requestId;
      this.logger = logger;
      this.callbacks = requestId == null ? null : new ConcurrentLinkedDeque<>();
      this.threadIds = new ConcurrentSkipListSet<>();
      this.threads = Collections.unmodifiableSet(this.threadIds);
      String stateName;
      // Falls back to N/A when there is no request id or the id yields no state name.
      if (requestId == null || (stateName = BundleKt.getStateName(requestId)) == null) {
         stateName = "N/A";
      }
      this.requestIdName = stateName;
      // -1 marks no data yet; the first record overwrites all four figures.
      this.min = -1L;
      this.max = -1L;
      this.sum = -1L;
      this.avg = -1.0D;
      this.label$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
         @Override
         public final String invoke() {
            return CallbackStats.formatter.formatLine(CallbackStats.this);
         }
      });
      // Cached non-verbose card text; invokeFull uses it only after markFinal.
      this.shortLabel$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
         @Override
         public final String invoke() {
            return CallbackStats.formatter.renderDescription(CallbackStats.this, ResultFormats.jsonFormat, false);
         }
      });
   }

   /**
    * Static accessors through which the formatter reads the deque and the final flag.
    */
   public static final ConcurrentLinkedDeque access$getCallbacks$p(CallbackStats stats) {
      return stats.callbacks;
   }

   public static final boolean access$isFinal$p(CallbackStats stats) {
      return stats.finished;
   }

   public final Net getRequestId() {
      return this.requestId;
   }

   @Override
   public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean verbose, Integer listLimit) {
      return formatter.toDataMap(builder, this, verbose, listLimit);
   }

   public List<Sequenced> callbacksWithId(int callbackId) {
      // Ids not in SupportedValues throw a failure naming the id; a supported id with no matches,
      // or a group without a deque, yields an empty list.
      if (!SupportedValues.contains(callbackId)) {
         throw Initializer.initialize(new Failure(null, null, null, null, 320, Integer.valueOf(1160), 0, null, null, "no such callback: " + callbackId, null, null, 3535, null), null, 1, null);
      }
      ConcurrentLinkedDeque<CallbackRecord> callbacks = this.callbacks;
      List<Sequenced> result;
      if (callbacks != null) {
         result = new ArrayList<>();
         // Iteration over the concurrent deque is weakly consistent, so records added meanwhile
         // may or may not appear.
         for (CallbackRecord callback : callbacks) {
            if (callback.getCallbackId() == callbackId) {
               result.add(callback);
            }
         }
      } else {
         result = CollectionsKt.emptyList();
      }
      return result;
   }

   public double getAverage() {
      return this.avg;
   }

   @Override
   public Map<String, Object> buildContext(LoggerConfig config, LogRecord record) {
      Map context = this.cachedMap;
      boolean finished = this.finished;
      // finished is read once so the rebuild test and the caching decision agree. While the group
      // is open the map is rebuilt on each call with current figures; the first call after
      // markFinal stores it and later calls reuse it.
      if (context == null || !finished) {
         // Keys take the form callback-<name>-<stat>: name ui gives callback-ui-count,
         // callback-ui-avg and so on. The threads entry is the live view, so even a cached map
         // shows new ids.
         context = MapsKt.mapOf(TuplesKt.to("callback-" + this.name + "-count", this.count), TuplesKt.to("callback-" + this.name + "-min", this.min), TuplesKt.to("callback-" + this.name + "-avg", this.avg), TuplesKt.to("callback-" + this.name + "-max", this.max), TuplesKt.to("callback-" + this.name + "-sum", this.sum), TuplesKt.to("callback-" + this.name + "-limit", this.limit), TuplesKt.to("callback-" + this.name + "-warn", this.warnCount), TuplesKt.to("callback-" + this.name + "-threads", this.threads), TuplesKt.to("callback-" + this.name + "-request-id", this.requestId));
         if (finished) {
            this.cachedMap = context;
         }
      }
      return context;
   }

   public long getLimit() {
      return this.limit;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   @Override
   public String getName() {
      return this.name;
   }

   public long getMax() {
      return this.max;
   }

   @Override
   public Iterator<Sequenced> iterator() {
      ConcurrentLinkedDeque<CallbackRecord> callbacks = this.callbacks;
      Iterator iterator;
      if (callbacks != null) {
         iterator = callbacks.iterator();
         if (iterator != null) {
            return iterator;
         }
      }
      iterator = Collections.emptyIterator();
      return iterator;
   }

   public long getMin() {
      return this.min;
   }

   public long getSum() {
      return this.sum;
   }

   /**
    * Irreversible; returns this so a call can be chained.
    */
   public final Group markFinal() {
      this.finished = true;
      return this;
   }

   @Override
   public <T> T invokeFull(Callable<T> format, boolean verbose, Integer listLimit, Integer cliTaskSuccess, String callback) {
      Callable unwrapped = RenderUtils.unwrap(format);
      // Same dispatch as in CallbackRecord: verbose plain-string requests and the short-string
      // format end in summarize.
      if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
         if (!verbose) {
            return (T) this.getLabel();
         }
      } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
         Callable<String> jsonFormat = ResultFormats.jsonFormat;
         if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
            // The cached short label is used only once final, since caching earlier would freeze
            // figures that record still changes; verbose or LocaleKey requests render afresh.
            return !verbose && this.finished && !(format instanceof LocaleKey) ? (T) this.getShortLabel() : (T) StatsFormatter.renderDescriptionOf(formatter, this, format, verbose);
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
            // JSON object output reuses the JSON branch recursively with the caller's locale, then
            // parses the text.
            return (T) EventUtilsKt.parseJson(this.invokeFull(EventUtilsKt.applyLocale(jsonFormat, format), verbose, listLimit, cliTaskSuccess, callback));
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
            return (T) StatsFormatter.renderOf(formatter, this, format, verbose, listLimit);
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
            return (T) StatsFormatter.bundleOf(formatter, this, format, verbose);
         }

         return (T) EventUtilsKt.executeDefault(format, this, verbose, listLimit, cliTaskSuccess, callback, null, 32, null);
      }

      return (T) StatsFormatter.summarize(formatter, this);
   }

   public Set<Long> getThreads() {
      return this.threads;
   }

   @Override
   public String toString() {
      return this.getLabel();
   }

   public final CallbackRecord record(CallbackRecord callback) {
      // once final, only callbacks with id 110 are still recorded
      if (this.finished && callback.getCallbackId() != 110) {
         return callback;
      }
      ConcurrentLinkedDeque<CallbackRecord> callbacks = this.callbacks;
      if (callbacks != null) {
         callbacks.add(callback);
      }
      // Thread ids form a set, so many callbacks on one thread add one id.
      this.threadIds.add(callback.getThread().getId());
      int newCount = this.count + 1;
      long duration = callback.getDuration();
      this.count = newCount;
      // The first record replaces the -1 sentinels outright. Example: durations 100 then 300 give
      // count 2, sum 400, min 100, max 300 and avg 200.0.
      this.sum = newCount == 1 ? duration : this.sum + duration;
      this.min = newCount == 1 ? duration : RangesKt.coerceAtMost(this.min, duration);
      this.max = newCount == 1 ? duration : RangesKt.coerceAtLeast(this.max, duration);
      // The average is recomputed from sum and count on each call rather than accumulated.
      this.avg = (double) this.sum / newCount;
      // Strictly greater: a duration equal to the limit does not warn.
      boolean warn = duration > this.limit;
      if (warn) {
         // Set before the record is handed to the logger below, whose arguments include the record
         // itself.
         callback.setWarned(true);
      }

      // Counted warnings cover over-limit, failed and flagged callbacks; disposal and the main
      // thread, which hasWarning also counts, do not raise warnCount here.
      if (warn || callback.getThrowable() != null || callback.getThread().isFlagged()) {
         ++this.warnCount;
         Logger log = this.logger;
         // The message is built only when a logger exists and level 5 is enabled; warnCount rises
         // either way.
         if (log != null && log.isEnabled(5)) {
            LogFailure failure = log.messageFailure("POS callback %s took %dms on '%s': %s -> %s", this.name, duration, callback.getThread().getName(), callback, this);
            if (failure instanceof LogFailure) {
               log.withTagFailure(log.getTag(), 5, failure);
            } else if (failure != null) {
               log.withTagLevel(log.getTag(), 5, failure);
            }
         }
      }

      // Returns the argument unchanged, including when it was skipped because the group is final.
      return callback;
   }

   public int getWarnCount() {
      return this.warnCount;
   }

   public final String getShortLabel() {
      return (String) this.shortLabel$delegate.getValue();
   }

   public final String getLabel() {
      return (String) this.label$delegate.getValue();
   }

   /**
    * Stateless; the static methods forward to the same-named instance methods.
    */
   public static final class StatsFormatter {
      public static final PersistableBundle bundleOf(CallbackStats.StatsFormatter formatter, CallbackStats stats, Callable format, boolean verbose) {
         return formatter.toBundle(stats, format, verbose);
      }

      public static ParamBuilder toDataMap$default(CallbackStats.StatsFormatter formatter, ParamBuilder builder, CallbackStats stats, boolean verbose, Integer listLimit, int mask, Object marker) {
         // Bit 4 of mask replaces listLimit with null.
         return formatter.toDataMap(builder, stats, verbose, (mask & 4) != 0 ? null : listLimit);
      }

      public static final String summarize(CallbackStats.StatsFormatter formatter, CallbackStats stats) {
         return formatter.summarize(stats);
      }

      public static final String renderOf(CallbackStats.StatsFormatter formatter, CallbackStats stats, Callable format, boolean verbose, Integer listLimit) {
         return formatter.renderOf(stats, format, verbose, listLimit);
      }

      public static final String renderDescriptionOf(CallbackStats.StatsFormatter formatter, CallbackStats stats, Callable format, boolean verbose) {
         return formatter.renderDescription(stats, format, verbose);
      }

      public final PersistableBundle toBundle(CallbackStats stats, Callable<PersistableBundle> attributes, boolean verbose) {
         return (PersistableBundle) toDataMap$default(this, new BundleAttributes(attributes, null, 2, null), stats, verbose, null, 4, null).build();
      }

      public final <T> ParamBuilder<T> toDataMap(ParamBuilder<T> builder, CallbackStats stats, boolean verbose, Integer listLimit) {
         // Fields in order: name, count, min, max, avg, sum, warn, limit, threads, the main thread
         // id, requestId, the records and final. The main thread id is paired with ThreadMember,
         // which tests whether that id is among the group's threads, and final with Identity,
         // which passes the flag through; only threads and callbacks get the verbose flag.
         return ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(builder, "name", stats.name, false, false, 12, null), "count", stats.count, false, false, 12, null), "min", stats.min, false, false, 12, null), "max", stats.max, false, false, 12, null), "avg", stats.avg, false, false, 12, null), "sum", stats.sum, false, false, 12, null), "warn", stats.warnCount, false, false, 12, null), "limit", stats.limit, false, false, 12, null), "threads", stats.threads, false, verbose, 4, null), "main", MainRequestScheduler.INSTANCE.getMainThreadId(), false, false, new ThreadMember(stats), 12, null), "requestId", stats.requestId, false, false, 8, null).append("callbacks", stats.callbacks, false, verbose), "final", stats.finished, false, false, Identity.INSTANCE, 12, null);
      }

      public final String summarize(CallbackStats stats) {
         int count = stats.getCount();
         // With no records the ratio is just 0 and the range part is empty.
         Object warnRatio = count > 0 ? stats.getWarnCount() + "/" + count : Integer.valueOf(count);
         String range = count > 0 ? ":" + stats.getMin() + "<=" + stats.getAverage() + "<=" + stats.getMax() + "<=" + stats.getSum() : "";
         String prefix = stats.getRequestId() != null ? stats.getRequestId() + ":" : "";
         boolean finished = CallbackStats.access$isFinal$p(stats);
         String name = stats.getName();
         // Example: no request id, not final, name ui, 1 warning in 2, durations 100 and 300 give
         // ui*=1/2:100<=200.0<=300<=400; the trailing * marks an open group.
         return prefix + (!finished ? name + "*" : name) + "=" + warnRatio + range;
      }

      public final String renderOf(CallbackStats stats, Callable<String> attributes, boolean verbose, Integer listLimit) {
         return (String) this.toDataMap(new RecordWriter(attributes, listLimit, '\0', '\0', 12, null), stats, verbose, listLimit).build();
      }

      public final String formatLine(CallbackStats stats) {
         int count = stats.getCount();
         Object warnRatio = count > 0 ? stats.getWarnCount() + "/" + count : Integer.valueOf(count);
         // Here the range has no leading colon and is null for an empty group.
         String range = count > 0 ? stats.getMin() + "<=" + stats.getAverage() + "<=" + stats.getMax() + "<=" + stats.getSum() : null;
         // The name gets * while the group is open; the warning highlight depends only on
         // warnCount.
         return ObjectDescriptionsKt.describeLabeled(stats, CallbackStats.access$isFinal$p(stats) ? stats.getName() : stats.getName() + "*", new Object[]{stats.getRequestId(), warnRatio, range, stats.getLimit(), stats.getThreads(), CallbackStats.access$getCallbacks$p(stats)}, stats.getWarnCount() > 0);
      }

      public final String renderDescription(CallbackStats stats, Callable<String> tag, boolean verbose) {
         // Card rendering used by the cached short label; the list limit is always dropped.
         return (String) toDataMap$default(this, new CardRequest(tag, null, 2, null), stats, verbose, null, 4, null).build();
      }
   }
}
