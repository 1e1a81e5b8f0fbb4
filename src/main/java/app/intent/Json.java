package app.intent;

import android.os.PersistableBundle;

import app.bridge.BundleKt;

import java.util.Map;

/**
 * Maps as bundles for the payment-server app: one entry per key, under the key's text.
 */
public final class Json {
    private Json() {
    }

    public static PersistableBundle toJson(Map<?, ?> map) {
        PersistableBundle bundle = new PersistableBundle();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            BundleKt.putValueForKey(bundle, String.valueOf(entry.getKey()), entry.getValue());
        }
        return bundle;
    }
}
