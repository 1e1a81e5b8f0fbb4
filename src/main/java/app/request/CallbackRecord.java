/*
 * Captures one timed callback. The constructor takes the start time, stamps the end time from the
 * clock, derives the duration and snapshots the thread that builds the record. Warning state comes
 * from a throwable, a flagged or main thread, disposal, or the warned flag that
 * CallbackStats.record may set afterwards. The nested formatter turns a record into a labelled
 * line, a summary string, or a field map fed to different builders, and invokeFull picks among
 * these by the requested format. Two lazily built strings cache the label and the non-verbose card
 * description.
 */
package app.request;

import app.limits.Sequenced;
import app.client.Callable;
import app.client.LocaleKey;
import app.client.RenderUtils;
import app.client.ResultFormats;
import app.util.Named;
import app.util.ObjectDescriptionsKt;
import app.util.ServerTimestamp;

import android.os.PersistableBundle;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class CallbackRecord implements Sequenced, Reportable, Named {
   /**
    * Stateless renderer shared by every record; the lazy labels, putFields and invokeFull all go
    * through it.
    */
   public static final CallbackRecord.CallbackFormatter formatter = new CallbackRecord.CallbackFormatter();
   /**
    * Set by CallbackStats.record when the duration exceeds that group's limit; it adds "!" to the
    * duration in formatLine and counts toward hasWarning.
    */
   public boolean warned;
   public final int callbackId;
   /**
    * Start time in milliseconds, also returned as the sequence number that compareTo orders by.
    */
   public final long created;
   public final String name;
   public final Boolean resumed;
   public final Throwable throwable;
   public final long recorded;
   public final long duration;
   public final Sequenced.ThreadSnapshot thread;
   /**
    * Holds TRUE or null, never FALSE, so a record that was not disposed carries no value here.
    */
   public final Boolean disposed;
   /**
    * Lazy holders for getLabel and getFullName; PUBLICATION mode lets racing threads each compute
    * the text, but only the first result is kept for all readers.
    */
   public final Lazy label$delegate;
   public final Lazy fullName$delegate;

   public CallbackRecord(int callbackId, long created, String name, Boolean resumed, boolean posThread, boolean disposed, Throwable throwable) {
      this.callbackId = callbackId;
      this.created = created;
      this.name = name;
      this.resumed = resumed;
      this.throwable = throwable;
      this.recorded = System.currentTimeMillis();
      // Duration is end minus start, fixed at construction: created 1000 and a clock reading of
      // 1250 give 250 ms, so the record has to be built when the callback finishes.
      this.duration = this.getRecorded() - this.getSequenceNumber();
      // The snapshot records the thread running this constructor; posThread becomes its flagged
      // bit.
      this.thread = new CallbackRecord.ThreadInfo(posThread);
      this.disposed = disposed ? Boolean.TRUE : null;
      // The label reads hasWarning and warned on first access and is then cached, so it shows the
      // warning state as it stood at that moment.
      this.label$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
         @Override
         public final String invoke() {
            return CallbackRecord.formatter.formatLine(CallbackRecord.this);
         }
      });
      this.fullName$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<String>() {
         @Override
         public final String invoke() {
            // Only the non-verbose, plain JSON rendering is cached; invokeFull renders verbose or
            // locale-bound requests afresh.
            return CallbackRecord.formatter.renderDescription(CallbackRecord.this, ResultFormats.jsonFormat, false);
         }
      });
   }

   @Override
   public long getSequenceNumber() {
      return this.created;
   }

   @Override
   public <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean verbose, Integer listLimit) {
      return formatter.toDataMap(builder, this, verbose, listLimit);
   }

   public final boolean isWarned() {
      return this.warned;
   }

   public final String getFullName() {
      return (String) this.fullName$delegate.getValue();
   }

   public int getCallbackId() {
      return this.callbackId;
   }

   public long getRecorded() {
      return this.recorded;
   }

   public Sequenced.ThreadSnapshot getThread() {
      return this.thread;
   }

   @Override
   public int compareTo(Sequenced other) {
      // Orders by start time only and returns -1, 0 or 1, so two records with the same start
      // compare as 0 even when equals is false.
      return MathKt.getSign(this.created - other.getSequenceNumber());
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof CallbackRecord)) {
         return false;
      } else if (other == this) {
         return true;
      } else {
         CallbackRecord record = (CallbackRecord) other;
         // Name, resumed, disposed and throwable are left out of equality; hashCode uses only
         // callbackId, which equal records always share.
         return this.callbackId == record.callbackId && Intrinsics.areEqual(this.thread, record.thread) && this.created == record.created && this.recorded == record.recorded && this.duration == record.duration;
      }
   }

   public Throwable getThrowable() {
      return this.throwable;
   }

   public long getDuration() {
      return this.duration;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int hashCode() {
      return this.callbackId;
   }

   public boolean hasWarning() {
      // Broader than the warning test in CallbackStats.record: a disposed record, or one built on
      // the main thread, also counts here.
      return this.throwable != null || this.warned || this.thread.isFlagged() || Intrinsics.areEqual(this.disposed, Boolean.TRUE) || this.thread.isMain();
   }

   @Override
   public <T> T invokeFull(Callable<T> format, boolean verbose, Integer listLimit, Integer cliTaskSuccess, String callback) {
      // Formats are compared after unwrapping, so wrapped variants take the same branch; a verbose
      // plain-string request and the short-string format both fall through to summarize at the
      // end.
      Callable unwrapped = RenderUtils.unwrap(format);
      if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
         if (!verbose) {
            return (T) this.getLabel();
         }
      } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
         Callable<String> jsonFormat = ResultFormats.jsonFormat;
         if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
            // The cached full name serves only the non-verbose case without a LocaleKey; otherwise
            // the card description is rendered for this exact format.
            return !verbose && !(format instanceof LocaleKey) ? (T) this.getFullName() : (T) CallbackFormatter.renderDescriptionOf(formatter, this, format, verbose);
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
            // The JSON object form reuses the JSON branch through a recursive call with the given
            // format's locale applied, then parses the resulting text.
            return (T) EventUtilsKt.parseJson(this.invokeFull(EventUtilsKt.applyLocale(jsonFormat, format), verbose, listLimit, cliTaskSuccess, callback));
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
            return (T) CallbackFormatter.renderOf(formatter, this, format, verbose, listLimit);
         }

         if (Intrinsics.areEqual(unwrapped, ResultFormats.bundleFormat)) {
            return (T) CallbackFormatter.bundleOf(formatter, this, format, verbose);
         }

         // Any other format goes to the shared default handler with this record as the target.
         return (T) EventUtilsKt.executeDefault(format, this, verbose, listLimit, cliTaskSuccess, callback, null, 32, null);
      }

      return (T) CallbackFormatter.summarize(formatter, this);
   }

   @Override
   public String toString() {
      return this.getLabel();
   }

   public final String getLabel() {
      return (String) this.label$delegate.getValue();
   }

   public final void setWarned(boolean warned) {
      this.warned = warned;
   }

   /**
    * Default-argument entry: when bit 64 of mask is set the throwable argument is replaced by
    * null; all other arguments pass through unchanged and marker is ignored.
    */
   public CallbackRecord(int callbackId, long created, String name, Boolean resumed, boolean posThread, boolean disposed, Throwable throwable, int mask, DefaultConstructorMarker marker) {
      this(callbackId, created, name, resumed, posThread, disposed, (mask & 64) != 0 ? null : throwable);
   }

   /**
    * Immutable snapshot of the thread that constructed it, plus the caller's flag.
    */
   public static final class ThreadInfo implements Sequenced.ThreadSnapshot {
      public final boolean flagged;
      public final long id;
      public final String threadName;
      public final boolean main;

      public ThreadInfo(boolean flagged) {
         this.flagged = flagged;
         Thread current = Thread.currentThread();
         this.id = current.getId();
         this.threadName = current.getName();
         // Main is decided by comparing this thread's id with the scheduler's main thread id at
         // construction time.
         this.main = this.getId() == MainRequestScheduler.INSTANCE.getMainThreadId();
      }

      @Override
      public boolean isMain() {
         return this.main;
      }

      @Override
      public boolean isFlagged() {
         return this.flagged;
      }

      @Override
      public boolean equals(Object other) {
         if (!(other instanceof CallbackRecord.ThreadInfo)) {
            return false;
         } else if (other == this) {
            return true;
         } else {
            CallbackRecord.ThreadInfo info = (CallbackRecord.ThreadInfo) other;
            // The main flag is not compared; hashCode uses the id alone, which equal snapshots
            // share.
            return this.id == info.id && Intrinsics.areEqual(this.threadName, info.threadName) && this.flagged == info.flagged;
         }
      }

      @Override
      public long getId() {
         return this.id;
      }

      @Override
      public String getName() {
         return this.threadName;
      }

      @Override
      public int hashCode() {
         return Long.hashCode(this.id);
      }

      @Override
      public String toString() {
         // Example: id 12 named worker gives 12=worker, and 12=worker! when flagged or on the main
         // thread.
         String text = this.id + "=" + this.threadName;
         return this.flagged || this.main ? text + "!" : text;
      }
   }

   /**
    * Stateless; the static methods only forward to the instance methods of the same name.
    */
   public static final class CallbackFormatter {
      public static final PersistableBundle bundleOf(CallbackRecord.CallbackFormatter formatter, CallbackRecord record, Callable format, boolean verbose) {
         return formatter.toBundle(record, format, verbose);
      }

      public static ParamBuilder toDataMap$default(CallbackRecord.CallbackFormatter formatter, ParamBuilder builder, CallbackRecord record, boolean verbose, Integer listLimit, int mask, Object marker) {
         // Bit 4 of mask replaces listLimit with null, which is how toBundle and renderDescription
         // call it.
         return formatter.toDataMap(builder, record, verbose, (mask & 4) != 0 ? null : listLimit);
      }

      public static final String summarize(CallbackRecord.CallbackFormatter formatter, CallbackRecord record) {
         return formatter.summarize(record);
      }

      public static final String renderOf(CallbackRecord.CallbackFormatter formatter, CallbackRecord record, Callable format, boolean verbose, Integer listLimit) {
         return formatter.renderOf(record, format, verbose, listLimit);
      }

      public static final String renderDescriptionOf(CallbackRecord.CallbackFormatter formatter, CallbackRecord record, Callable format, boolean verbose) {
         return formatter.renderDescription(record, format, verbose);
      }

      public final PersistableBundle toBundle(CallbackRecord record, Callable<PersistableBundle> attributes, boolean verbose) {
         // Bundle form of the same field map as the other renderings, with the list limit dropped.
         return (PersistableBundle) toDataMap$default(this, new BundleAttributes(attributes, null, 2, null), record, verbose, null, 4, null).build();
      }

      public final <T> ParamBuilder<T> toDataMap(ParamBuilder<T> builder, CallbackRecord record, boolean verbose, Integer listLimit) {
         // Fields are appended in a fixed order: name, id, id label, resumed, start and end as
         // Date, disposed, duration under time, thread, throwable and the warn flag. The id label
         // is paired with NotCallbackId, which tests whether it differs from the plain id digits;
         // only created, recorded and throwable receive the verbose flag.
         return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefaultWhen(ParamBuilder.appendDefault(ParamBuilder.appendDefault(builder, "name", record.name, false, false, 12, null), "callbackId", record.callbackId, false, false, 12, null), "callbackIdName", ThreadLabels.formatLabel$default(ThreadLabels.INSTANCE, record.callbackId, false, 2, null), false, false, new NotCallbackId(record), 12, null), "resumed", record.resumed, true, false, 8, null), "created", new Date(record.created), false, verbose, 4, null), "recorded", new Date(record.recorded), false, verbose, 4, null), "disposed", record.disposed, false, false, 8, null), "time", record.duration, false, false, 12, null), "thread", record.thread, false, false, 12, null).append("throwable", record.throwable, false, verbose), "warn", record.hasWarning(), false, false, 12, null);
      }

      public final String summarize(CallbackRecord record) {
         // Example: name pay, id 7, start 1000, end 1250 and no warning give
         // pay:7=[1000-1250]=250ms; any warning turns the name into pay!.
         return (record.hasWarning() ? record.getName() + "!" : record.getName()) + ":" + record.getCallbackId() + "=[" + record.getSequenceNumber() + "-" + record.getRecorded() + "]=" + record.getDuration() + "ms";
      }

      public final String renderOf(CallbackRecord record, Callable<String> attributes, boolean verbose, Integer listLimit) {
         // Text rendering of the field map through a RecordWriter, which also receives the list
         // limit.
         return (String) this.toDataMap(new RecordWriter(attributes, listLimit, '\0', '\0', 12, null), record, verbose, listLimit).build();
      }

      public final String formatLine(CallbackRecord record) {
         String name = record.hasWarning() ? record.getName() + "!" : record.getName();
         String idName = ThreadLabels.INSTANCE.formatLabel(record.getCallbackId(), true);
         // Two separate markers: the name's "!" comes from hasWarning, while the duration's "!"
         // comes only from warned.
         Object duration = record.isWarned() ? record.getDuration() + "!" : Long.valueOf(record.getDuration());
         ServerTimestamp.Formatter2 timestamps = ServerTimestamp.formatter;
         Object[] values = new Object[]{idName, duration, timestamps.formatMillis(record.getSequenceNumber()), timestamps.formatMillis(record.getRecorded()), record.getThread(), record.getThrowable()};
         return ObjectDescriptionsKt.describeLabeled(record, name, values, record.hasWarning());
      }

      public final String renderDescription(CallbackRecord record, Callable<String> tag, boolean verbose) {
         // Card rendering used by the cached full name; the list limit is always dropped.
         return (String) toDataMap$default(this, new CardRequest(tag, null, 2, null), record, verbose, null, 4, null).build();
      }
   }
}
