/*
 * Callback contract that hands a view and an event to dispatchEvent and returns a boolean. The
 * event subclasses add no fields and differ only by type, all sharing a Bundle of extras set
 * through setExtras.
 */
package app.input;

import android.os.Bundle;
import android.view.View;

public interface InputListener {
    boolean dispatchEvent(View view, Event event);

    public static abstract class Event {
        /**
         * Package-private and with no getter, so only classes in app.input can read it.
         */
        Bundle extras;

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    final class ScrollEvent extends Event {
    }

    final class DragEvent extends Event {
    }

    final class FlingEvent extends Event {
    }

    final class LongPressEvent extends Event {
    }

    final class TapEvent extends Event {
    }

    final class SwipeEvent extends Event {
    }

    final class HoverEvent extends Event {
    }
}
