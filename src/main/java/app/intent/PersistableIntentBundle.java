/*
 * An IntentBundle backed by a PersistableBundle; createBundle returns a new empty
 * PersistableBundle.
 */
package app.intent;

import android.os.BaseBundle;
import android.os.PersistableBundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.log.Logger;

public final class PersistableIntentBundle extends IntentBundle {
    public PersistableIntentBundle(final PersistableBundle bundle, final String tag, final Logger logger) {
        super(bundle, tag, logger, null);
    }

    @Override public BaseBundle createBundle()  {
        return new PersistableBundle();
    }

    /**
     * Each set mask bit replaces an argument with its default: bit 1 the bundle, bit 2 the tag and
     * bit 4 the logger. For example, mask 5 keeps only the tag.
     */
    public PersistableIntentBundle(final PersistableBundle bundle, final String tag, final Logger logger, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bundle, (mask & 2) != 0 ? "" : tag, (mask & 4) != 0 ? null : logger);
    }
}
