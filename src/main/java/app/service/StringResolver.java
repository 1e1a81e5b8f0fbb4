package app.service;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class StringResolver {
    private final Context context;

    public StringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Resolves through the held context, so the text follows its locale. An unknown id throws
     * Resources.NotFoundException.
     */
    public final String getString(int stringId) {
        String string = this.context.getString(stringId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringId)");
        return string;
    }
}
