package app.prefs.keys;

import android.os.PersistableBundle;

import java.util.LinkedHashSet;
import java.util.Set;

import app.bridge.EntryIterable;
import app.bridge.Envelope;
import app.bridge.TypedKey;

/**
 * A message whose data is a set of PersistableBundles, and the keys of those bundles in a message's
 * data: the header (the request's parameters; the main bundle, which a message must carry), the
 * failure, the request's own bundle and its payload.
 */
public interface PersistableBundles extends Envelope {

    final class Keys {
        public final TypedKey<PersistableBundle> header = KeyFactory2.createTypedKey("PersistableBundles.header", HashSetHolder.keys, PersistableBundle.class);
        public final TypedKey<PersistableBundle> failure = KeyFactory2.createTypedKey("PersistableBundles.failure", HashSetHolder.keys, PersistableBundle.class);
        public final TypedKey<PersistableBundle> bundle = KeyFactory2.createTypedKey("PersistableBundles.bundle", HashSetHolder.keys, PersistableBundle.class);
        public final TypedKey<PersistableBundle> payload = KeyFactory2.createTypedKey("PersistableBundles.payload", HashSetHolder.keys, PersistableBundle.class);

        public final TypedKey<PersistableBundle> headerKey() {
            return header;
        }

        public final TypedKey<PersistableBundle> failureKey() {
            return failure;
        }

        public final TypedKey<PersistableBundle> bundleKey() {
            return bundle;
        }

        public final TypedKey<PersistableBundle> payloadKey() {
            return payload;
        }
    }

    final class HashSetHolder {
        public static final java.util.HashSet<String> keys = new java.util.HashSet<>();
    }

    /** The bundle that holds the request's parameters (SecondaryKeys.paramsBundleKey). */
    final class Bound {
        public static final TypedKey<PersistableBundle> key = KEYS.headerKey();
    }

    /** The four bundles, in the order they are written; the header is the main one. */
    final class Entries implements EntryIterable {
        public final Set<TypedKey<PersistableBundle>> entries = new LinkedHashSet<>();

        Entries() {
            entries.add(KEYS.headerKey());
            entries.add(KEYS.failureKey());
            entries.add(KEYS.bundleKey());
            entries.add(KEYS.payloadKey());
        }

        @Override
        public Set<TypedKey<PersistableBundle>> getEntries() {
            return entries;
        }

        @Override
        public TypedKey<PersistableBundle> getEntry() {
            return KEYS.headerKey();
        }
    }

    Keys KEYS = new Keys();

    EntryIterable shared = new Entries();
}
