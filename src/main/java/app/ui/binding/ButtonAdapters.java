package app.ui.binding;

import android.view.View;

/**
 * Binding adapter for buttons shown or hidden by a plain boolean.
 */
public final class ButtonAdapters {
    private ButtonAdapters() {
    }

    public static final class ButtonAdapter {
        private ButtonAdapter() {
        }

        public static void setVisible(View view, boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
