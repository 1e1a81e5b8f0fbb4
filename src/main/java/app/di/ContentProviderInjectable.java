package app.di;

import si.raldetor.pos.android.provider.ContentProvider;

public interface ContentProviderInjectable extends S1.b_2<ContentProvider> {


    /**
     * Public is implied for a nested interface; Factory adds no members.
     */
    public interface Factory extends S1.b_2.a_2<ContentProvider> {
    }
}
