/*
 * Runs code on Android threads in controlled ways: it renames the current thread for the length of
 * a block, posts actions to a Handler or the main looper, and runs actions so that exceptions are
 * caught and logged instead of thrown. Each $default method reads a bit mask, one bit per optional
 * parameter, fills in the omitted arguments and calls the full method. Every posting path goes
 * through postDelayedAction, whose Runnable calls runSafely. The thread-name wrappers share
 * renameThread and restore the earlier name in a finally block.
 */
package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.log.Logger;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class HandlerKt {
   /**
    * The old name is restored with exactName true, so it is set back as it was and gets no new
    * prefix. If the thread is called "main", renameThread leaves it alone both times.
    */
   public static final <T> T withThreadName(String name, String prefix, boolean exactName, Function0<? extends T> action) {
      String previousName = renameThread(name, prefix, exactName);

      try {
         return action.invoke();
      } finally {
         renameThread$default(previousName, null, true, 2, null);
      }
   }

   /**
    * Bit 2 clears the prefix and bit 4 clears the exact-name flag. The name and the action have no
    * defaults.
    */
   public static Object withRenamedThread$default(String name, String prefix, boolean exactName, Function0 action, int mask, Object marker) {
      if ((mask & 2) != 0) {
         prefix = null;
      }

      if ((mask & 4) != 0) {
         exactName = false;
      }

      return withThreadName(name, prefix, exactName, action);
   }

   /**
    * An explicit name takes precedence over the Named object's name. The earlier name is restored
    * the same way as in withThreadName.
    */
   public static final <T> T withThreadNameOf(Named named, String name, String prefix, boolean exactName, Function0<? extends T> action) {
      String threadName;
      if (name != null) {
         threadName = name;
      } else {
         threadName = named.getName();
      }

      String previousName = renameThread(threadName, prefix, exactName);

      try {
         return action.invoke();
      } finally {
         renameThread$default(previousName, null, true, 2, null);
      }
   }

   /**
    * Bits 1, 2 and 4 replace the name, the prefix and the exact-name flag with null, null and
    * false.
    */
   public static Object withNamedThread(Named named, String name, String prefix, boolean exactName, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         name = null;
      }

      if ((mask & 2) != 0) {
         prefix = null;
      }

      if ((mask & 4) != 0) {
         exactName = false;
      }

      return withThreadNameOf(named, name, prefix, exactName, action);
   }

   /**
    * Posts to the given looper, or to the caller's looper when none is given. If neither exists or
    * that post is refused, it posts again to the main looper. Mask 14 drops the logger,
    * description and token for the first attempt, while mask 12 keeps the logger for the second.
    * The result is null only if the main looper also refuses.
    */
   public static final Runnable postDelayed(long delayMillis, Logger logger, Looper looper, Function0<Unit> action) {
      Looper target;
      if (looper != null) {
         target = looper;
      } else {
         target = Looper.myLooper();
      }

      if (target != null) {
         Runnable runnable = postDelayedAction$default(new Handler(target), delayMillis, null, null, null, action, 14, null);
         if (runnable != null) {
            return runnable;
         }
      }

      return postDelayedAction$default(new Handler(Looper.getMainLooper()), delayMillis, logger, null, null, action, 12, null);
   }

   /**
    * When omitted, the delay is 0, the logger is none and the looper is none, so the caller's
    * looper is tried first.
    */
   public static Runnable postDelayed$default(long delayMillis, Logger logger, Looper looper, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         delayMillis = 0L;
      }

      if ((mask & 2) != 0) {
         logger = null;
      }

      if ((mask & 4) != 0) {
         looper = null;
      }

      return postDelayed(delayMillis, logger, looper, action);
   }

   /**
    * Returns the Runnable that was posted, so the caller can remove it, or null when the Handler
    * refused it. The Runnable's toString gives the description, or the action's own text when
    * there is no description, which makes queued work identifiable.
    */
   public static final Runnable postDelayedAction(Handler handler, long delayMillis, Logger logger, String description, Object token, Function0<Unit> action) {
      Runnable runnable = new Runnable() {
         @Override
         public void run() {
            runSafely(handler, logger, action);
         }

         @Override
         public String toString() {
            String text = description;
            String result;
            if (text == null) {
               result = action.toString();
            } else {
               result = text;
            }

            return result;
         }
      };
      boolean posted;
      // The overload that takes a token exists only from API 28, so older devices post without the
      // token.
      if (Build.VERSION.SDK_INT >= 28) {
         posted = handler.postDelayed(runnable, token, delayMillis);
      } else {
         posted = handler.postDelayed(runnable, delayMillis);
      }

      return !posted ? null : runnable;
   }

   /**
    * Bits 1, 2, 4 and 8 default the delay to 0 and the logger, description and token to null.
    */
   public static Runnable postDelayedAction$default(Handler handler, long delayMillis, Logger logger, String description, Object token, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         delayMillis = 0L;
      }

      if ((mask & 2) != 0) {
         logger = null;
      }

      if ((mask & 4) != 0) {
         description = null;
      }

      if ((mask & 8) != 0) {
         token = null;
      }

      return postDelayedAction(handler, delayMillis, logger, description, token, action);
   }

   /**
    * Runs the action inline and returns null when there is no handler or the caller is already on
    * the handler's thread. Otherwise it posts with no delay and returns the Runnable. If the post
    * is refused, it runs the action inline and still returns null.
    */
   public static final Runnable runOnHandler(Handler handler, Logger logger, String description, Function0<Unit> action) {
      Runnable runnable;
      if (handler != null && Thread.currentThread() != handler.getLooper().getThread()) {
         // Mask 9 sets bits 1 and 8, so the delay and token take their defaults while the logger
         // and description are passed through.
         runnable = postDelayedAction$default(handler, 0L, logger, description, null, action, 9, null);
         if (runnable == null) {
            runSafely(handler, logger, action);
         }
      } else {
         runSafely(handler, logger, action);
         runnable = null;
      }

      return runnable;
   }

   /**
    * Bit 1 omits the logger and bit 2 omits the description.
    */
   public static Runnable runOnHandler$default(Handler handler, Logger logger, String description, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         logger = null;
      }

      if ((mask & 2) != 0) {
         description = null;
      }

      return runOnHandler(handler, logger, description, action);
   }

   /**
    * Returns the previous name so the caller can restore it. A thread named "main" is never
    * renamed. Without exactName, a name containing no '#' is lower-cased and decorated: prefix
    * "io", name "Worker" on thread 42 gives "io#worker-42". A null or blank name gives "t#42" with
    * the default prefix.
    */
   public static final String renameThread(String name, String prefix, boolean exactName) {
      Thread thread = Thread.currentThread();
      String previousName = thread.getName();
      if (Intrinsics.areEqual(previousName, "main")) {
         return previousName;
      }

      if (prefix == null) {
         prefix = "t";
      }

      if (name != null && !StringsKt.isBlank(name)) {
         // A name that already contains '#' is treated as already formatted and used as given.
         if (!exactName && StringsKt.indexOf(name, '#', 0, false) == -1) {
            name = prefix + "#" + name.toLowerCase(Locale.US) + "-" + thread.getId();
         }
      } else {
         name = prefix + "#" + thread.getId();
      }

      thread.setName(name);
      return previousName;
   }

   /**
    * The restore calls pass mask 2, which nulls the prefix. That has no effect there because
    * exactName is true.
    */
   public static String renameThread$default(String name, String prefix, boolean exactName, int mask, Object marker) {
      if ((mask & 2) != 0) {
         prefix = null;
      }

      if ((mask & 4) != 0) {
         exactName = false;
      }

      return renameThread(name, prefix, exactName);
   }

   /**
    * Does nothing when enabled is false. Otherwise it posts with no delay when there is a handler
    * and runs inline when there is none, and it also runs inline if the post is refused. Unlike
    * runOnHandler, it posts even when the caller is already on the handler's thread, and it
    * returns nothing.
    */
   public static final void postOrRun(Handler handler, boolean enabled, String description, Logger logger, Function0<Unit> action) {
      if (enabled) {
         if (handler == null) {
            runSafely(handler, logger, action);
         } else {
            Runnable runnable = postDelayedAction$default(handler, 0L, logger, description, null, action, 9, null);
            if (runnable == null) {
               runSafely(handler, logger, action);
            }
         }
      }

   }

   /**
    * Omitting enabled makes it true. Bits 2 and 4 drop the description and the logger.
    */
   public static void postOrRun$default(Handler handler, boolean enabled, String description, Logger logger, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         enabled = true;
      }

      if ((mask & 2) != 0) {
         description = null;
      }

      if ((mask & 4) != 0) {
         logger = null;
      }

      postOrRun(handler, enabled, description, logger, action);
   }

   /**
    * Posts to the main looper when alwaysPost is set or the caller is off the main thread, and
    * otherwise runs at once. Either way the action runs inside SafeAction, which catches any
    * Exception and, when a logger is given, reports it at level 5.
    */
   public static final void runOnMainThread(final Logger logger, boolean alwaysPost, Function0<? extends Object> action) {
      int post;
      if (alwaysPost) {
         post = 1;
      } else {
         if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            post = 1;
         } else {
            post = 0;
         }
      }

      // Both call paths discard the value this returns, so only the catch matters.
      final class SafeAction extends Lambda<Object> implements Function0<Object> {
         SafeAction() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Object result;
            try {
               result = action.invoke();
            } catch (Exception e) {
               Logger target = logger;
               if (target != null) {
                  result = target.atLevelWithThrow(5, e, "__d1615788e3eedfef8a3fe812f92edd72571f4e49e2057d8ed2a92cc3bcd45e9b__");
               } else {
                  result = null;
               }
            }

            return result;
         }
      }

      Function0 safeAction = new SafeAction();
      // When posted, the action runs later and this method returns before it completes.
      if (post != 0) {
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
               HandlerKt.runAction(safeAction);
            }
         });
      } else {
         safeAction.invoke();
      }

   }

   /**
    * Omitting alwaysPost makes it true, so the short form always posts, even from the main thread.
    */
   public static void runOnMainThread$default(Logger logger, boolean alwaysPost, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         logger = null;
      }

      if ((mask & 2) != 0) {
         alwaysPost = true;
      }

      runOnMainThread(logger, alwaysPost, action);
   }

   public static final void runAction(Function0 action) {
      action.invoke();
   }

   /**
    * Swallows any Exception from the action. With a logger, it reports the exception at level 6
    * together with the handler, or with the current thread's name when there is no handler.
    * Throwables that are not Exceptions still propagate.
    */
   public static final void runSafely(Handler handler, Logger logger, Function0<Unit> action) {
      Object target = handler;
      try {
         action.invoke();
      } catch (Exception e) {
         if (logger != null) {
            Object source;
            if (handler == null) {
               source = Thread.currentThread().getName();
            } else {
               source = target;
            }

            logger.atLevelWithThrow(6, e, "__d1615788e3eedfef8a3fe812f92edd7240584042a76062065ac38f07d4bbdf09c4e0ede868c55aea58ec672d46bcdc35__%s", source);
         }
      }

   }

   /**
    * A null looper compares unequal to the main looper and gives false.
    */
   public static final boolean isMainLooper(Looper looper) {
      return Intrinsics.areEqual(looper, Looper.getMainLooper());
   }
}
