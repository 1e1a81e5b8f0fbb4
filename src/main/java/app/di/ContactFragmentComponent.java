package app.di;

import si.raldetor.pos.android.contact.ContactFragment;

/**
 * Typed to ContactFragment; Factory declares nothing beyond S1.b_2.a_2.
 */
public interface ContactFragmentComponent extends S1.b_2<ContactFragment> {
    interface Factory extends S1.b_2.a_2<ContactFragment> {
    }

}
