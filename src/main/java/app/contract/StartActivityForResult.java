package app.contract;

import O2.g_2;
import O2.m_2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityForResult extends ResultContract<Intent, ActivityResult> {
    public static final Companion Default = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Intent intent) {
        m_2.g(context, "context");
        m_2.g(intent, "input");
        // The caller's intent is launched unchanged.
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code and intent pass through unparsed, including a cancelled result and null
        // data.
        return new ActivityResult(resultCode, intent);
    }
}
