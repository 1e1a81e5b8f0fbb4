package app.prefs.keys;

import app.bridge.TypedKey;

import java.util.HashSet;

/**
 * Makes the typed bundle keys of PrimaryKeys and SecondaryKeys and records each key name in the
 * set of its catalogue.
 */
public final class KeyFactory2 {
    private KeyFactory2() {
    }

    public static TypedKey<String> createStringKey(String key, HashSet<String> keys) {
        return createTypedKey(key, keys, String.class);
    }

    public static <T> TypedKey<T> createTypedKey(final String key, HashSet<String> keys, final Class<T> type) {
        keys.add(key);
        return new TypedKey<T>() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public Class<T> getType() {
                return type;
            }
        };
    }
}
