/*
 * Runs a task on an Android Handler, first after 60 seconds and then every period milliseconds for
 * as long as the task returns true.
 */
package app.logging3;

import kotlin.jvm.functions.Function1;

import android.os.Handler;

public final class HandlerTasks {
    public static final Handler schedulePeriodic(final Handler handler, final long period, final Function1 task) {
        return postPeriodic(handler, period, task);
    }

    // First run after a minute, then repeated every period while the task returns true
    public static final Handler postPeriodic(final Handler handler, final long period, final Function1<? super Runnable, Boolean> task) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task receives this same Runnable, which is the one reposted; a false result
                // ends the chain.
                if ((Boolean) task.invoke(this)) {
                    handler.postDelayed(this, period);
                }
            }
        }, 60000L);
        return handler;
    }
}
