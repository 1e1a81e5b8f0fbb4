package app.binding;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Month;

import org.threeten.bp.format.TextStyle;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class ViewBindings {
    // Shows the full standalone name of the given month number.
    public static final void setMonthText(TextView view, Integer num) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null month leaves the text the view already had.
        if (num != null) {
            Month month = Month.of(num.intValue());
            view.setText(month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()));
        }
    }

    // Shows the view whenever a value is set.
    public static final void setViewVisibility(View view, Boolean bool) {
        Intrinsics.checkNotNullParameter(view, "view");
        // 0 is View.VISIBLE and 8 is View.GONE. Boolean.FALSE counts as set, so it still shows the
        // view.
        view.setVisibility(bool != null ? 0 : 8);
    }
}
