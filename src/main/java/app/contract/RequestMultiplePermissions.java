package app.contract;

import B2.n_2;
import B2.t_2;

import C2.E_2;
import C2.f_2;

import O2.g_2;
import O2.m_2;

import U2.j_2;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ResultContract<String[], Map<String, Boolean>> {
    public static final Companion Default = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Intent buildIntent(String[] input) {
            m_2.g(input, "input");
            // RequestPermission reuses this intent, wrapping its single permission in a
            // one-element array.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            m_2.f(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }

        /**
         * Delegates to the private constructor. It is used to create Default.
         */
        public Companion(g_2 marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        m_2.g(context, "context");
        m_2.g(input, "input");
        return Default.buildIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        m_2.g(context, "context");
        m_2.g(input, "input");
        // An empty request completes at once with E_2.e() and launches nothing.
        if (input.length == 0) {
            return new SynchronousResult<>(E_2.e());
        }
        // One non-zero check is enough to return null, so the request is launched. The all-TRUE
        // map is only built when every check gives 0.
        for (String str : input) {
            if (a_2.a(context, str) != 0) {
                return null;
            }
        }
        int capacity = j_2.a(E_2.b(input.length), 16);
        // LinkedHashMap keeps the input order. A permission listed twice ends up as a single key.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (String permission : input) {
            n_2 pair = t_2.a(permission, Boolean.TRUE);
            linkedHashMap.put(pair.c(), pair.d());
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result code gives E_2.e().
        if (resultCode != -1) {
            return E_2.e();
        }
        if (intent == null) {
            return E_2.e();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is missing, the result is E_2.e().
        if (intArrayExtra == null || stringArrayExtra == null) {
            return E_2.e();
        }
        Collection granted = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // A grant result of 0 (PackageManager.PERMISSION_GRANTED) maps to TRUE. Any other
            // value maps to FALSE.
            granted.add(Boolean.valueOf(grantResult == 0));
        }
        return E_2.m(C2.m_2.q0(f_2.A(stringArrayExtra), granted));
    }
}
