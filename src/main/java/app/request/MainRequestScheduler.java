/*
 * Singleton that posts delayed actions to the Android main looper through one lazily created
 * SerialHandler named "main". The handler and the main thread's id are each built on first access
 * by a supplier object. The id uses PUBLICATION mode, so concurrent first readers may each compute
 * it but all get one published value. The handler uses Kotlin's default synchronized lazy and is
 * created once. createTask is the entry point and hands a non-negative delay to HandlerKt's
 * posting helper.
 */
package app.request;

import android.os.Looper;

import app.log.Logger;
import app.util.HandlerKt;
import app.util.Named;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainRequestScheduler implements Named {

    public static final MainRequestScheduler INSTANCE = new MainRequestScheduler();
    public static final String MAIN_NAME = "main";
    public static final Lazy mainThreadId$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MainThreadIdSupplier.INSTANCE);
    public static final Lazy scheduler$delegate = LazyKt.lazy(MainLooperSupplier.INSTANCE);

    public static final class MainLooperSupplier extends Lambda<SerialHandler> implements Function0<SerialHandler> {
        public static final MainLooperSupplier INSTANCE = new MainLooperSupplier();

        public MainLooperSupplier() {
            super(0);
        }

        @Override
        public final SerialHandler invoke() {
            String str = MainRequestScheduler.MAIN_NAME;
            Looper mainLooper = Looper.getMainLooper();
            return new SerialHandler(str, mainLooper, false, false);
        }
    }

    public static final class MainThreadIdSupplier extends Lambda<Long> implements Function0<Long> {
        public static final MainThreadIdSupplier INSTANCE = new MainThreadIdSupplier();

        public MainThreadIdSupplier() {
            super(0);
        }

        @Override
        public final Long invoke() {
            // Id of the main looper's thread, whichever thread first asks for it.
            return Long.valueOf(Looper.getMainLooper().getThread().getId());
        }
    }

    public final SerialHandler getScheduler() {
        // The first call here creates the handler on the main looper.
        return (SerialHandler) scheduler$delegate.getValue();
    }

    public final long getMainThreadId() {
        return ((Number) mainThreadId$delegate.getValue()).longValue();
    }

    @Override
    public String toString() {
        return MAIN_NAME;
    }

    @Override
    public String getName() {
        return MAIN_NAME;
    }

    /**
     * Fills defaults from the mask: bit 2 clears the logger and bit 4 clears the tag string. The
     * delay and the action are always passed through as given.
     */
    public static Runnable createTask$default(MainRequestScheduler mainRequestScheduler, Long l, Logger logger, String str, Function0 function0, int i, Object obj) {
        if ((i & 2) != 0) {
            logger = null;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        return mainRequestScheduler.createTask(l, logger, str, function0);
    }

    // Schedules the action on the main looper; a missing or negative delay schedules nothing.
    public final Runnable createTask(Long l, Logger logger, String str, Function0<Unit> function0) {
        if (l == null || l.longValue() < 0) {
            return null;
        }
        // A delay of 0 is still posted. The returned Runnable is whatever the helper gives back.
        return HandlerKt.postDelayedAction$default(getScheduler(), l.longValue(), logger, str, null, function0, 8, null);
    }
}
