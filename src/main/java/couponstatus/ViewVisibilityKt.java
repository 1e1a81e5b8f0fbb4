/*
 * Sets a view to VISIBLE (0) when the string is non-null and to GONE (8) otherwise.
 */
package couponstatus;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewVisibilityKt {
    public static final void applyVisibility(View view, String str) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(str != null ? 0 : 8);
    }
}
