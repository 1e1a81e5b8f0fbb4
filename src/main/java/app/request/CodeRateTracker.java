/*
 * Counts and timestamps the occurrences of one CodeKey and renders them in several output formats.
 * record() takes one timestamp and, under lock, pushes it onto a bounded newest-first list and
 * onto a smaller per-detailed-key list, then updates the last-recorded time and running total.
 * computeStats turns the main list into a mean gap and a count over a window, and
 * Serializer.toPayload feeds those figures and the raw lists into a ParamBuilder chain. invokeFull
 * picks the Serializer route from the requested format, and equality and hashing use the key
 * alone.
 */
package app.request;

import kotlin.Triple;
import kotlin.Unit;
import android.os.PersistableBundle;
import app.client.Callable;
import app.client.EmptyHolder;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.util.ServerTimestamp;
import app.util.ObjectDescriptionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CodeRateTracker implements Reportable {
   public static final CodeRateTracker.Serializer SERIALIZER = new CodeRateTracker.Serializer();
   /**
    * Counts every record call and, unlike the lists, is never trimmed; volatile so unlocked
    * readers such as getTotal see the latest value.
    */
   public volatile int total;
   public final long created;
   public final CodeKey key;
   /**
    * Guards recordings, recordingsByCode and the updates in record; Serializer takes the same lock
    * before iterating them.
    */
   public final Object lock;
   /**
    * Time of the last record call, or the creation time until the first one.
    */
   public volatile long recorded;
   /**
    * Newest timestamp first, because addRecording inserts at the head.
    */
   public final LinkedList<Long> recordings;
   /**
    * Insertion-ordered, so detailed codes render in the order they were first recorded.
    */
   public final LinkedHashMap<CodeKey, LinkedList<Long>> recordingsByCode;

   public CodeRateTracker(long created, CodeKey key) {
      this.created = created;
      this.key = key;
      this.lock = new Object();
      this.recorded = created;
      this.recordings = new LinkedList<Long>();
      this.recordingsByCode = new LinkedHashMap<CodeKey, LinkedList<Long>>(4);
   }

   // adds the time in front and drops entries beyond the size limit or older than four hours
   public final LinkedList<Long> addRecording(long time, LinkedList<Long> list, int maxSize) {
      list.addFirst(time);
      long now = System.currentTimeMillis();
      long cutoff = now - TimeUnit.HOURS.toMillis(4L);

      // Trims from the tail until the list is below maxSize and its oldest entry is within four
      // hours, so at most maxSize - 1 entries remain: with maxSize 8 and seven stored, the add
      // makes eight, eight is not below eight, and the oldest is dropped. If even the new time is
      // older than the cutoff the list can empty, and peekLast then yields null, which counts as
      // now and ends the loop.
      while(true) {
         if (list.size() < maxSize) {
            Long oldest = list.peekLast();
            if ((oldest != null ? oldest : now) >= cutoff) {
               return list;
            }
         }

         list.removeLast();
      }
   }

   /**
    * Defaulting bridge: bit 4 of mask replaces maxSize with 32.
    */
   public static LinkedList addRecording$default(CodeRateTracker tracker, long time, LinkedList list, int maxSize, int mask, Object marker) {
      if ((mask & 4) != 0) {
         maxSize = 32;
      }

      return tracker.addRecording(time, list, maxSize);
   }

   /**
    * Walks recordings newest first, summing the gap from now to the first entry and then between
    * neighbours, and stops after counting the first entry older than the cutoff, so count may
    * include one out-of-window entry. Example: now 1000, entries 900 and 700, cutoff 800 gives
    * gaps 100 and 200, count 2, mean 150. The triple holds the last recorded time or null if it
    * precedes the cutoff, the mean gap or Long.MAX_VALUE when empty, and the count.
    */
   public final Triple<Long, Long, Integer> computeStats(long period, TimeUnit unit) {
      long now = System.currentTimeMillis();
      long cutoff = now - TimeUnit.MILLISECONDS.convert(period, unit);
      long lastRecorded = this.recorded;
      long totalGap;
      int count;
      synchronized(this.lock) {
         Iterator<Long> iterator = this.recordings.iterator();
         totalGap = 0L;
         count = 0;

         while(iterator.hasNext()) {
            Long time = iterator.next();
            totalGap += now - time;
            now = time;
            ++count;
            if (time < cutoff) {
               break;
            }
         }

         Unit done = Unit.INSTANCE;
      }

      return new Triple<Long, Long, Integer>(lastRecorded < cutoff ? null : Long.valueOf(lastRecorded), count == 0 ? Long.MAX_VALUE : totalGap / count, count);
   }

   /**
    * Defaulting bridge: mask bit 1 sets period to 30, bit 2 sets unit to minutes.
    */
   public static Triple computeStats$default(CodeRateTracker tracker, long period, TimeUnit unit, int mask, Object marker) {
      if ((mask & 1) != 0) {
         period = 30L;
      }

      if ((mask & 2) != 0) {
         unit = TimeUnit.MINUTES;
      }

      return tracker.computeStats(period, unit);
   }

   /**
    * Returns the live map field; callers in Serializer iterate it only while holding tracker.lock.
    */
   public static final LinkedHashMap getRecordingsByCode(CodeRateTracker tracker) {
      return tracker.recordingsByCode;
   }

   public static final LinkedList getRecordings(CodeRateTracker tracker) {
      return tracker.recordings;
   }

   public final long getCreated() {
      return this.created;
   }

   public final CodeKey getKey() {
      return this.key;
   }

   public final long getRecorded() {
      return this.recorded;
   }

   public final int getRecordingCount() {
      return this.recordings.size();
   }

   public final int getTotal() {
      return this.total;
   }

   @Override
   public boolean equals(Object other) {
      // Trackers with the same key are equal whatever their recordings, matching hashCode below.
      if (!(other instanceof CodeRateTracker)) {
         return false;
      } else if (other == this) {
         return true;
      } else {
         return Intrinsics.areEqual(this.key, ((CodeRateTracker)other).key);
      }
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   /**
    * Uses one timestamp for both lists and for recorded so they agree; a detailed key not seen
    * before gets a fresh list.
    */
   public final void record(CodeKey detailedKey) {
      long now = System.currentTimeMillis();
      synchronized(this.lock) {
         LinkedHashMap map = this.recordingsByCode;
         LinkedList list = (LinkedList)map.get(detailedKey);
         if (list == null) {
            list = new LinkedList<Long>();
            map.put(detailedKey, list);
         }

         // Per-code history is capped at 8 here, so it keeps at most seven entries.
         this.addRecording(now, list, 8);
         // Mask 4 applies the default cap of 32 for the main list.
         addRecording$default(this, now, this.recordings, 0, 4, (Object)null);
         this.recorded = now;
         // The lock makes this read-modify-write atomic; volatile alone would not.
         this.total = this.total + 1;
      }
   }

   @Override
   public String toString() {
      return SERIALIZER.formatSummary(this);
   }

   @Override
   public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean compact, Integer code) {
      return SERIALIZER.toPayload(builder, this, compact, code);
   }

   @Override
   public <T> T invokeFull(Callable<T> format, boolean compact, Integer code, Integer dirtyFlags, String path) {
      // Branches compare the unwrapped format, while the original format is what gets passed on to
      // the serializer.
      Callable unwrapped = RenderUtils.unwrap(format);
      Object result;
      if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
         result = CodeRateTracker.Serializer.access$formatDetails(SERIALIZER, this, compact);
      } else if (Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
         result = CodeRateTracker.Serializer.access$formatSummary(SERIALIZER, this);
      } else {
         Callable<String> stringCallable = ResultFormats.jsonFormat;
         // The JSON-object case renders through this same method with the JSON string format
         // passed through applyLocale, then parses the text; formats matching no branch go to
         // executeDefault.
         result = Intrinsics.areEqual(unwrapped, stringCallable)
                 ? CodeRateTracker.Serializer.access$formatJson(SERIALIZER, this, format, compact)
                 : Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)
                 ? EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(stringCallable, format), compact, code, dirtyFlags, path))
                 : Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)
                 ? CodeRateTracker.Serializer.access$formatCsv(SERIALIZER, this, format, compact, code)
                 : Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)
                 ? CodeRateTracker.Serializer.access$toBundle(SERIALIZER, this, format, compact)
                 : EventUtilsKt.executeDefault(format, this, compact, code, dirtyFlags, path, null, 32, null);
      }

      return (T) result;
   }

   public static final class Serializer {
      /**
       * The access$ methods only forward to the matching instance method.
       */
      public static final PersistableBundle access$toBundle(Serializer serializer, CodeRateTracker tracker, Callable format, boolean compact) {
         return serializer.toBundle(tracker, format, compact);
      }

      public static ParamBuilder toPayload$default(Serializer serializer, ParamBuilder builder, CodeRateTracker tracker, boolean compact, Integer code, int mask, Object marker) {
         return serializer.toPayload(builder, tracker, compact, (mask & 4) != 0 ? null : code);
      }

      public static final String access$formatSummary(Serializer serializer, CodeRateTracker tracker) {
         return serializer.formatSummary(tracker);
      }

      public static final String access$formatCsv(Serializer serializer, CodeRateTracker tracker, Callable format, boolean compact, Integer code) {
         return serializer.formatCsv(tracker, format, compact, code);
      }

      public static final String access$formatDetails(Serializer serializer, CodeRateTracker tracker, boolean compact) {
         return serializer.formatDetails(tracker, compact);
      }

      public static final String access$formatJson(Serializer serializer, CodeRateTracker tracker, Callable format, boolean compact) {
         return serializer.formatJson(tracker, format, compact);
      }

      public final PersistableBundle toBundle(CodeRateTracker tracker, Callable<PersistableBundle> format, boolean compact) {
         return (PersistableBundle)toPayload$default(this, new BundleAttributes(format, null, 2, null), tracker, compact, (Integer)null, 4, (Object)null).build();
      }

      /**
       * Takes a 60-minute window (mask 2 keeps minutes as the unit) and uses only the mean gap and
       * the count from the stats. codeName is added only for local keys whose formatted name
       * differs from the key's text.
       */
      public final <T> ParamBuilder<T> toPayload(ParamBuilder<T> builder, CodeRateTracker tracker, boolean compact, Integer code) {
         Triple stats = CodeRateTracker.computeStats$default(tracker, 60L, (TimeUnit)null, 2, (Object)null);
         long frequency = ((Number)stats.getSecond()).longValue();
         int countLastHour = ((Number)stats.getThird()).intValue();
         ParamBuilder result = ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                 ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(builder, "code",
                 tracker.getKey(), false, false, 12, (Object)null), "codeName",
                 AppSwitchErrorsKt.formatStatus$default(EmptyHolder.INSTANCE, tracker.getKey(), false, 2, (Object)null), false, false,
                 name -> tracker.getKey().isLocal() && !Intrinsics.areEqual(name, tracker.getKey().toString()), 12, (Object)null),
                 "count", tracker.getRecordingCount(), false, false, 12, (Object)null), "total", tracker.getTotal(), false, false, 12,
                 (Object)null), "created", new Date(tracker.getCreated()), false, compact, 4, (Object)null), "recorded",
                 new Date(tracker.getRecorded()), false, compact, 4, (Object)null), "frequencyLastHour", frequency, false, false, 12,
                 (Object)null), "countLastHour", countLastHour, false, false, 12, (Object)null);
         // Held while both lists and the map are iterated so record cannot change them mid-walk.
         synchronized(tracker.lock) {
         Iterable recordings = (Iterable)CodeRateTracker.getRecordings(tracker);
         Collection dates = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(recordings, 10)));
         Iterator iterator = recordings.iterator();

         while(iterator.hasNext()) {
            long time = ((Number)iterator.next()).longValue();
            dates.add(new Date(time));
         }

         ParamBuilder.appendDefault(result, "recordings", dates, false, compact, 4, (Object)null);
         ArrayList detailed = new ArrayList<Object>(CodeRateTracker.getRecordingsByCode(tracker).size());
         Iterator entries = CodeRateTracker.getRecordingsByCode(tracker).entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            CodeKey detailedKey = (CodeKey)entry.getKey();
            Iterable times = (Iterable)((LinkedList)entry.getValue());
            // Each detailed entry starts from builder.copy(), so its fields go into a separate
            // record collected in detailed rather than into the outer builder.
            ParamBuilder entryBuilder = ParamBuilder.appendDefault(builder.copy(), "detailedCode", detailedKey, false, false, 12, (Object)null);
            // The map may hold a null key if record was given null; such an entry gets no name
            // field.
            if (detailedKey != null) {
               ParamBuilder.appendDefaultWhen(entryBuilder, "detailedCodeName",
                       IntegerFormatter.formatDefault$default(IntegerFormatter.INSTANCE, tracker.getKey().getCode(), detailedKey.getCode(), false, 4, (Object)null),
                       false, false, name -> detailedKey.isLocal() && !Intrinsics.areEqual(name, detailedKey.toString()), 12, (Object)null);
            }

            Collection elapsed = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(times, 10)));
            Iterator timeIterator = times.iterator();

            while(timeIterator.hasNext()) {
               long time = ((Number)timeIterator.next()).longValue();
               // Per-code times render as UTC text, unlike the top-level dates.
               elapsed.add(ServerTimestamp.formatter.formatMillis(time));
            }

            detailed.add(ParamBuilder.appendDefault(entryBuilder, "recordings", elapsed, false, compact, 4, (Object)null));
         }

         // The per-code records are attached to builder under detailedCodes after the top-level
         // fields.
         return ParamBuilder.appendDefault(builder, "detailedCodes", detailed, false, compact, 4, (Object)null);
         }
      }

      /**
       * Produces text like -5 = 3/10 => {...}: count is the bounded list size while total counts
       * all records. Count and total are read unlocked; the map is printed under the lock since
       * its toString walks the lists.
       */
      public final String formatSummary(CodeRateTracker tracker) {
         CodeKey key = tracker.getKey();
         int count = tracker.getRecordingCount();
         int total = tracker.getTotal();
         LinkedHashMap map = CodeRateTracker.getRecordingsByCode(tracker);
         synchronized(tracker.lock) {
            return key + " = " + count + "/" + total + " => " + map;
         }
      }

      public final String formatCsv(CodeRateTracker tracker, Callable<String> format, boolean compact, Integer code) {
         // Same fields as toPayload, written through a RecordWriter.
         return (String)this.toPayload(new RecordWriter(format, code, '\0', '\0', 12, null), tracker, compact, code).build();
      }

      public final String formatDetails(CodeRateTracker tracker, boolean compact) {
         // Compact mode returns the one-line summary; otherwise every field is described under the
         // lock.
         if (compact) {
            return this.formatSummary(tracker);
         }
         synchronized(tracker.lock) {
            return ObjectDescriptionsKt.describeWithDefaults(tracker, new Object[]{tracker.key, Long.valueOf(tracker.created), Long.valueOf(tracker.recorded), Integer.valueOf(tracker.recordings.size()), Integer.valueOf(tracker.total), tracker.recordings, tracker.recordingsByCode}, false, 2, (Object)null);
         }
      }

      public final String formatJson(CodeRateTracker tracker, Callable<String> format, boolean compact) {
         return (String)toPayload$default(this, new CardRequest(format, null, 2, null), tracker, compact, (Integer)null, 4, (Object)null).build();
      }
   }
}
