/*
 * Sets a view's visibility from string codes: VISIBLE (0) when a match is found, GONE (8)
 * otherwise, and unchanged when an input is null.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ViewVisibilityKt {
    public static final void setViewVisibleIfMatchesMethod(View view, List<String> codes) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (codes != null) {
            List<String> ustCurrencies = CollectionsKt.listOf(new String[]{"UST_PLY", "UST_TRX", "UST_ETH", "UST_ETH", "LNX"});
            Iterable<String> iterable = codes;
            boolean noneMatch = true;
            // An empty collection skips the loop and keeps noneMatch true, so the view is hidden;
            // otherwise the loop stops at the first code found in the list.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator<String> it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (ustCurrencies.contains(it.next())) {
                        noneMatch = false;
                        break;
                    }
                }
            }
            // Codes ["LNX", "ABC"] give 0 and show the view; codes ["ABC"] give 8 and hide it.
            int i = noneMatch ? 8 : 0;
            view.setVisibility(i);
        }
    }

    public static final void setViewVisibleIfContainsMethod(View view, String code, List<String> codes) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (code != null && codes != null) {
            // Code "X" with codes ["X", "Y"] shows the view; a null code or list leaves its
            // visibility as it was.
            view.setVisibility(codes.contains(code) ? 0 : 8);
        }
    }
}
