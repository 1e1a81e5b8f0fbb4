package app.intent;

import android.os.BaseBundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.log.Logger;

/**
 * A bundle of extras under a tag, with the logger its readers report to; a subclass makes the empty
 * bundle of its kind when none is given.
 */
public abstract class IntentBundle {
    public final BaseBundle bundle;
    public final String tag;
    public final Logger logger;

    public IntentBundle(BaseBundle bundle, String tag, Logger logger, DefaultConstructorMarker marker) {
        this.bundle = bundle != null ? bundle : createBundle();
        this.tag = tag;
        this.logger = logger;
    }

    public abstract BaseBundle createBundle();

    public final BaseBundle getBundle() {
        return bundle;
    }

    public final String getTag() {
        return tag;
    }
}
