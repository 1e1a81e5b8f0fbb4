/*
 * Permission-request contract for an array of permission names. createIntent wraps the names in a
 * REQUEST_PERMISSIONS intent through Companion.buildIntent, which RequestPermission also uses.
 * getSynchronousResult answers without launching when the array is empty or every permission is
 * already held. parseResult turns the returned names and grant codes into a map from permission to
 * granted flag.
 */
package app.contract;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ResultContract<String[], Map<String, Boolean>> {
    /**
     * Shared companion instance holding buildIntent, the one place the request intent is built.
     */
    public static final Companion Default = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Intent buildIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }

        /**
         * The marker argument only selects this overload; it delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Default.buildIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request completes at once with MapsKt.emptyMap() and launches nothing.
        if (input.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }
        for (String str : input) {
            // A result other than 0 means not held, so returning null makes the whole array be
            // requested; e.g. {A held, B not held} launches a request for both.
            if (ContextCompat.checkSelfPermission(context, str) != 0) {
                return null;
            }
        }
        // The floor of 16 applies to small requests, since mapCapacity of a few names is below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // Every name maps to TRUE in input order; a repeated name stays as a single key.
        for (String permission : input) {
            Pair pair = TuplesKt.to(permission, Boolean.TRUE);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result code gives MapsKt.emptyMap().
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is missing, the result is MapsKt.emptyMap().
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        Collection granted = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // Only grant code 0 becomes true; every other code becomes false.
            granted.add(Boolean.valueOf(grantResult == 0));
        }
        // Null names are dropped before zipping, and zip stops at the shorter list, so pairing is
        // by position after filtering. Names [A, null, B] with codes [0, -1, 0] give {A=true,
        // B=false}. If a name repeats, toMap keeps its last flag.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), granted));
    }
}
