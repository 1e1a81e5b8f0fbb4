package app.binding;

import O2.m_2;

import S3.i_2;

import U3.o_2;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class ViewBindings {
    // Shows the full standalone name of the given month number.
    public static final void setMonthText(TextView view, Integer num) {
        m_2.g(view, "view");
        // A null month leaves the text the view already had.
        if (num != null) {
            i_2 month = i_2.D(num.intValue());
            view.setText(month.v(o_2.FULL_STANDALONE, Locale.getDefault()));
        }
    }

    // Shows the view whenever a value is set.
    public static final void setViewVisibility(View view, Boolean bool) {
        m_2.g(view, "view");
        // 0 is View.VISIBLE and 8 is View.GONE. Boolean.FALSE counts as set, so it still shows the
        // view.
        view.setVisibility(bool != null ? 0 : 8);
    }
}
