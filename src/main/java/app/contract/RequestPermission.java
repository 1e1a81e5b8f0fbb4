/*
 * Single-permission form of the permission contract. It reuses RequestMultiplePermissions' intent
 * builder with a one-element array, skips launching when the permission is already held, and
 * reduces the returned grant codes to one Boolean.
 */
package app.contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class RequestPermission extends ResultContract<String, Boolean> {
    @Override
    public Intent createIntent(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "input");
        return RequestMultiplePermissions.Default.buildIntent(new String[]{str});
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "input");
        // Answers TRUE without launching only when checkSelfPermission gives 0. Otherwise it returns null, so
        // the request is launched.
        return ContextCompat.checkSelfPermission(context, str) == 0 ? new SynchronousResult<>(Boolean.TRUE) : null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        boolean granted = false;
        // A result code other than -1 (RESULT_OK) or a missing Intent counts as not granted.
        if (intent == null || resultCode != -1) {
            return Boolean.FALSE;
        }
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null) {
            int length = intArrayExtra.length;
            int index = 0;
            // Stops at the first code equal to 0. For [-1, 0] the result is true; a missing array
            // or one with no 0 leaves false.
            while (true) {
                if (index >= length) {
                    break;
                }
                if (intArrayExtra[index] == 0) {
                    granted = true;
                    break;
                }
                index++;
            }
        }
        return granted;
    }
}
