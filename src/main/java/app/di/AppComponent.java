package app.di;

import android.content.Context;

import si.raldetor.pos.android.RaldeTorApplication;
import dagger.android.AndroidInjector;

/**
 * Built through Factory.create from a Context and typed to RaldeTorApplication.
 */
public interface AppComponent extends AndroidInjector<RaldeTorApplication> {
    interface Factory {
        AppComponent create(Context context);
    }
}
