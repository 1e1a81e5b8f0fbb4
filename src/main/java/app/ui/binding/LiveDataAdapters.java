package app.ui.binding;

import android.view.View;

/**
 * Binding adapters for views whose visibility follows a Boolean LiveData of the settings screen.
 */
public final class LiveDataAdapters {
    private LiveDataAdapters() {
    }

    public static final class LiveDataBindingAdapter {
        private LiveDataBindingAdapter() {
        }

        // Shown only for TRUE; FALSE and a LiveData not set yet hide the view.
        public static void bindValue(View view, Boolean value) {
            view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
