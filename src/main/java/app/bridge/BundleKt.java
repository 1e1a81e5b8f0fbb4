package app.bridge;

import android.os.BaseBundle;
import android.os.PersistableBundle;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Typed reads and writes of PersistableBundle entries. A list is a bundle of nested bundles under
 * their positions "0", "1", ... with its item count under "s" when it also holds other entries.
 */
public final class BundleKt {
    private BundleKt() {
    }

    /** The value under key, or null when it is absent. A value of another type fails where it is used. */
    public static <T> T getValueFor(BaseBundle bundle, TypedKey<T> key) {
        return (T) bundle.get(key.getKey());
    }

    public static <T> T getValueForKey(BaseBundle bundle, String key, Class<T> type) {
        return (T) bundle.get(key);
    }

    /** The value under key; its absence makes the message data invalid for the route. */
    public static <T> T requireValue(BaseBundle bundle, TypedKey<T> key, Version2 route) {
        T value = getValueFor(bundle, key);
        if (value == null) {
            throw new InvalidDataException(route, bundle instanceof PersistableBundle ? (PersistableBundle) bundle : null,
                    key.getKey(), null);
        }
        return value;
    }

    /** Both values of a pair of entries, each required. */
    public static Pair readPair(BaseBundle bundle, TypedKey<?> first, TypedKey<?> second, Version2 route) {
        return new Pair(requireValue(bundle, first, route), requireValue(bundle, second, route));
    }

    /** Writes value under key; a null value removes the entry. */
    public static <T> void putValueFor(PersistableBundle bundle, TypedKey<T> key, T value) {
        putValueForKey(bundle, key.getKey(), value);
    }

    /** A secret kept as chars goes into the bundle as text; null removes the entry. */
    public static void putValueFor(PersistableBundle bundle, TypedKey<String> key, char[] value) {
        putValueForKey(bundle, key.getKey(), value != null ? new String(value) : null);
    }

    public static void putValueForKey(PersistableBundle bundle, String key, Object value) {
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof PersistableBundle) {
            bundle.putPersistableBundle(key, (PersistableBundle) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[]) value);
        } else {
            throw new IllegalArgumentException(key + ": " + value.getClass().getName());
        }
    }

    public static String getStringForKey(BaseBundle bundle, String key) {
        return bundle.getString(key);
    }

    public static PersistableBundle getNestedBundle(PersistableBundle bundle, int index) {
        return bundle.getPersistableBundle(String.valueOf(index));
    }

    public static void putNestedBundle(PersistableBundle bundle, int index, PersistableBundle value) {
        bundle.putPersistableBundle(String.valueOf(index), value);
    }

    /** The entries whose bundle is given, in order. */
    public static <K> Map<K, PersistableBundle> toMap(Pair<? extends K, ? extends PersistableBundle>... pairs) {
        LinkedHashMap<K, PersistableBundle> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends PersistableBundle> pair : pairs) {
            if (pair.getSecond() != null) {
                map.put(pair.getFirst(), pair.getSecond());
            }
        }
        return map;
    }

    /** The request id as it is sent (the id text of the params bundle). */
    public static String getStateName(Net net) {
        return net.getName();
    }

    public static boolean isNamed(String name, String expected) {
        return Intrinsics.areEqual(name, expected);
    }

    public static boolean isNetworkAllowed(Envelope envelope) {
        FetchPolicy policy = envelope.getSettings();
        return policy != null && policy.networkAllowed;
    }

    public static boolean isCacheOnly(Envelope envelope) {
        FetchPolicy policy = envelope.getSettings();
        return policy != null && policy.cacheOnly;
    }
}
