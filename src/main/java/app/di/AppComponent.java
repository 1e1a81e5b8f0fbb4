package app.di;

import android.content.Context;

import si.raldetor.pos.android.RaldeTorApplication;

/**
 * Built through Factory.create from a Context and typed to RaldeTorApplication.
 */
public interface AppComponent extends S1.b_2<RaldeTorApplication> {
    interface Factory {
        AppComponent create(Context context);
    }
}
