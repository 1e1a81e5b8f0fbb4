/*
 * Joins two log targets into one target. Each log call is handed to each target whose own level
 * filter accepts the record's level in the given LoggerConfig. Both filters are built once in the
 * constructor from each target's traits at its default level, and the combined traits come from
 * TraitsMerger. Close and flush reach whichever targets support them. Iteration and get look
 * through nested composites, so a chain of combined targets reads as a flat, ordered list.
 */
package app.log;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CompositeLogger implements LogTarget, Iterable<LogTarget>, Flushable, Closeable, KMappedMarker {
   public final LogTarget first;
   public final LogTarget second;
   public final LogFilter firstContext;
   public final LogFilter secondContext;
   public final LogTraits traits;
   /**
    * One shared instance is used by every composite. It keeps no state and only writes into the
    * list it is given.
    */
   public static final CompositeLogger.Flattener FLATTENER = new CompositeLogger.Flattener();

   public CompositeLogger(LogTarget first, LogTarget second) {
      super();
      this.first = first;
      this.second = second;
      // Mask bit 1 makes LogContextsKt ignore the level argument, so each filter sits at its own
      // target's default level.
      this.firstContext = LoggerUtils.createContext(this.first.getTraits(), (Integer)null, 1, (Object)null);
      this.secondContext = LoggerUtils.createContext(this.second.getTraits(), (Integer)null, 1, (Object)null);
      // The merge uses the first target's filter for mergeLevel and mergeLimit. The second filter
      // only gates log calls.
      this.traits = new TraitsMerger(this.firstContext, this.first.getTraits(), this.second.getTraits());
   }

   @Override
   public LogTraits getTraits() {
      return this.traits;
   }

   @Override
   public void log(LoggerConfig loggerConfig, LogRecord record, String message, Throwable throwable, Object... args) {
      if (loggerConfig.isLoggable(record.getLevel(), this.firstContext)) {
         // Each target gets its own copy of args, so a target that changes the array cannot alter
         // what the other target receives.
         this.first.log(loggerConfig, record, message, throwable, Arrays.copyOf(args,args.length));
      }

      if (loggerConfig.isLoggable(record.getLevel(), this.secondContext)) {
         this.second.log(loggerConfig, record, message, throwable, Arrays.copyOf(args,args.length));
      }

   }

   @Override
   public void close() throws IOException {
      LogTarget target = this.first;
      try {
         if (target instanceof Closeable) {
            ((Closeable)target).close();
         }
      } finally {


         // Because this runs in finally, the second target is closed even when closing the first
         // throws. If both throw, Java reports the second exception.
         target = this.second;
         if (target instanceof Closeable) {
            ((Closeable)target).close();
         }
      }

   }

   @Override
   public void flush() throws IOException {
      LogTarget first = this.first;
      if (first instanceof Flushable) {
         ((Flushable)first).flush();
      }
      LogTarget second = this.second;
      if (second instanceof Flushable) {
         ((Flushable)second).flush();
      }

   }

   @Override
   public Iterator<LogTarget> iterator() {
      // The list is rebuilt on every call. For example, a composite of (A+B) and C iterates A, B,
      // C.
      List<LogTarget> flattened = new ArrayList();
      Flattener flattener = FLATTENER;
      flattener.flatten(this.first, flattened);
      flattener.flatten(this.second, flattened);
      return flattened.iterator();
    }

   @Override
   public <T extends LogTarget> T get(Class<T> type) {
      LogTarget logTarget = this.first.get(type);
      // The first target's match wins, and the second is only asked when the first returns null.
      return logTarget == null ? (T) this.second.get(type) : (T) logTarget;
    }

   public String toString() {
      // Nested composites print as a chain such as "A+B+C".
      return this.first + "+" + this.second;
   }

    public static final class Flattener {
        /**
         * Recurses depth-first, left before right, so the recursion depth equals the nesting depth
         * of the composites.
         */
        public final void flatten(LogTarget target, List<LogTarget> output) {
            if (target instanceof CompositeLogger) {
                CompositeLogger composite = (CompositeLogger) target;
                flatten(CompositeLogger.getFirst$(composite), output);
                flatten(composite.second, output);
                return;
            }
            output.add(target);
        }

    }
   /**
    * A static accessor for the first field, used by Flattener.
    */
   public static final LogTarget getFirst$(CompositeLogger $this) {
      return $this.first;
   }

}
