/*
 * Passes a caller-built Intent through unchanged and returns the raw result code and data as an
 * ActivityResult. It keeps the base class's null getSynchronousResult, so it always launches.
 */
package app.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityForResult extends ResultContract<Intent, ActivityResult> {
    /**
     * The companion has no members beyond its constructors.
     */
    public static final Companion Default = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // resultCode is not checked, and the Intent may be null.
        return new ActivityResult(resultCode, intent);
    }
}
