/*
 * Shortens the stack traces of throwables and walks their cause chains. trimStackTrace rebuilds a
 * trace with collapseFrames, which drops frames that have no usable line number and folds runs of
 * frames whose class names share a prefix. skipFrames finds where each run ends, and the trimming
 * can repeat down the cause chain. withCause attaches a cause without failing, and findCause
 * searches the chain for a type.
 */
package app.util;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class StackTraceKt {
   /**
    * Returns the index of the first frame after index whose class does not start with prefix, or
    * end if the run reaches end. For classes a.X, a.Y, b.Z with prefix "a." and index 0, it
    * returns 2.
    */
   public static final int skipFrames(StackTraceElement[] elements, String prefix, int index, int end) {
      int position = index;

      do {
         ++position;
         if (position >= end) {
            return position;
         }
      } while(StringsKt.startsWith(elements[position].getClassName(), prefix, false));

      return position;
   }

   /**
    * Leaves a trace alone when its first frame already has lineNumber. The $default overload
    * passes head's own line number and puts head first, so a trace trimmed that way is not trimmed
    * again. Any failure while rewriting is ignored and the trace stays as it was.
    */
   public static final <T extends Throwable> T trimStackTrace(T error, int lineNumber, StackTraceElement head, String[] prefixes, boolean deep) {
      if (error != null) {
         try {
            StackTraceElement[] stackTrace = error.getStackTrace();
            int length = stackTrace.length;
            if (length == 0 || stackTrace[0].getLineNumber() != lineNumber) {
               ArrayList<StackTraceElement> frames = new ArrayList<>();
               if (head != null) {
                  frames.add(head);
               }

               stackTrace = collapseFrames(stackTrace, lineNumber, length, prefixes, frames).toArray(new StackTraceElement[0]);
               error.setStackTrace(stackTrace);
            }
         } catch (Throwable ignored) {
         }
      }

      if (deep && error != null) {
         Throwable cause = error.getCause();
         if (cause != null) {
            // Causes are trimmed without a head frame, but with the same line number and prefixes.
            trimStackTrace(cause, lineNumber, null, prefixes, true);
         }
      }

      return error;
   }

   public static Throwable trimStackTrace$default(Throwable error, StackTraceElement head, String[] prefixes, boolean deep, int mask, Object marker) {
      if ((mask & 4) != 0) {
         deep = true;
      }

      // head must be non-null in this overload, because its line number is read.
      return trimStackTrace(error, head.getLineNumber(), head, prefixes, deep);
   }

   /**
    * initCause throws when a cause was already set; that failure is swallowed and error is
    * returned unchanged.
    */
   public static final <T extends Throwable> T withCause(T error, Throwable cause) {
      if (cause != null && error != null) {
         try {
            error.initCause(cause);
         } catch (Throwable ignored) {
         }
      }

      return error;
   }

   /**
    * Checks the throwable itself first, then each cause in turn, and returns null when nothing in
    * the chain matches.
    */
   public static final <T> T findCause(Throwable error, Class<T> type) {
      if (error == null) {
         return null;
      }

      if (type.isInstance(error)) {
         return type.cast(error);
      }

      Throwable cause = error;
      while(true) {
         cause = cause.getCause();
         if (cause == null) {
            return null;
         }

         if (type.isInstance(cause)) {
            return type.cast(cause);
         }
      }
   }

   /**
    * Keeps frames whose line number equals lineNumber, which includes the marker frames made here.
    * Other non-native frames with a line number of 1 or less are dropped. The first prefix that
    * matches a frame starts a run, and only the frames after that first one are skipped.
    */
   public static final List<StackTraceElement> collapseFrames(StackTraceElement[] elements, int lineNumber, int end, String[] prefixes, List<StackTraceElement> frames) {
      for (int index = 0; index < end; index++) {
         StackTraceElement element = elements[index];
         if (element.getLineNumber() != lineNumber) {
            if (element.getLineNumber() <= 1 && !element.isNativeMethod()) {
               continue;
            }

            for (String prefix : prefixes) {
               if (StringsKt.startsWith(element.getClassName(), prefix, false)) {
                  // a run of frames from the same prefix is shortened
                  int last = skipFrames(elements, prefix, index, end) - 1;
                  int skipped = last - index;
                  if (skipped == 1) {
                     frames.add(element);
                     element = elements[last];
                  } else if (skipped > 1) {
                     frames.add(element);
                     // The marker carries lineNumber, so a later pass keeps it unchanged.
                     element = new StackTraceElement(prefix, "..", skipped + " lines", lineNumber);
                  }

                  // The loop then resumes after the run, and the frames inside it are never tested
                  // against the line-number filter.
                  index = last;
                  break;
               }
            }
         }

         frames.add(element);
      }

      return frames;
   }
}
