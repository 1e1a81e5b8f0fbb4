package app.service;

import O2.m_2;

import android.content.Context;

public final class StringResolver {
    private final Context context;

    public StringResolver(Context context) {
        m_2.g(context, "context");
        this.context = context;
    }

    /**
     * Resolves through the held context, so the text follows its locale. An unknown id throws
     * Resources.NotFoundException.
     */
    public final String getString(int stringId) {
        String string = this.context.getString(stringId);
        m_2.f(string, "context.getString(stringId)");
        return string;
    }
}
