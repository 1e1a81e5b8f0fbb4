/*
 * Reschedules itself for a GifDrawable. A delay of 0 or more from a.g.q(a.f) sets a.c to the next
 * due uptime and reruns this task on a.a after that many milliseconds, but only while the drawable
 * is visible, a.b is true and a.m is false. A negative delay sets a.c to Long.MIN_VALUE and clears
 * a.b.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

class i_2 extends j_2 {
    i_2(GifDrawable newGifDrawable) {
        super(newGifDrawable);
    }

    @Override
    public void a() {
        final long inputDelay = a.g.q(a.f);
        if (inputDelay >= 0) {
            a.c = SystemClock.uptimeMillis() + inputDelay;
            if (a.isVisible() && a.b && !a.m) {
                a.a.remove(this);
                a.t = a.a.schedule(this, inputDelay, TimeUnit.MILLISECONDS);
            }
            if (!a.h.isEmpty() && a.b() == a.g.i() - 1) {
                a.n.sendEmptyMessageAtTime(a.c(), a.c);
            }
        } else {
            a.c = Long.MIN_VALUE;
            a.b = false;
        }
        // Queues message -1 at uptime 0, handled as soon as possible, and only if none is pending.
        if (a.isVisible() && !a.n.hasMessages(-1)) {
            a.n.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
