/*
 * Injector interface typed to ContentProvider; its Factory adds no members beyond
 * AndroidInjector.Factory.
 */
package app.di;

import si.raldetor.pos.android.provider.ContentProvider;
import dagger.android.AndroidInjector;

public interface ContentProviderInjectable extends AndroidInjector<ContentProvider> {


    public interface Factory extends AndroidInjector.Factory<ContentProvider> {
    }
}
