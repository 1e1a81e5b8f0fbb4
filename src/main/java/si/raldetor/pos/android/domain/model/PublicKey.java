/*
 * Wraps a non-null byte array, and getKey returns that same array, so changes made to it through
 * either reference are visible through the other.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Public key held as raw bytes.
 */
public final class PublicKey {
    private final byte[] key;

    public PublicKey(byte[] key) {
        Intrinsics.checkNotNullParameter(key, "key");

        this.key = key;
    }

    public final byte[] getKey() {
        return key;
    }

}
