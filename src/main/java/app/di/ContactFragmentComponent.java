package app.di;

import si.raldetor.pos.android.contact.ContactFragment;
import dagger.android.AndroidInjector;

/**
 * Typed to ContactFragment; Factory declares nothing beyond AndroidInjector.Factory.
 */
public interface ContactFragmentComponent extends AndroidInjector<ContactFragment> {
    interface Factory extends AndroidInjector.Factory<ContactFragment> {
    }

}
