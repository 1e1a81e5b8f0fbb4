/*
 * Encrypts byte or int data with an RSA public key supplied in X.509 encoding, using PKCS#1 v1.5
 * padding. The key and the cipher are built lazily: getCipher triggers the cipher, which in turn
 * calls getPublicKey. A malformed key therefore fails only when either is first requested. Each
 * encryptor shares one cipher instance, and encryption locks on it.
 */
package app.request;

import app.client.CardType;
import app.client.TypedItem;

import app.util.SecureRandomKt;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

import javax.crypto.Cipher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RsaEncryptor implements TypedItem {

    public final CardType type;
    public final String name;
    public final RemoteServiceException parent;
    public final long keyId;
    public final byte[] keyBytes;

    public final Lazy publicKey;
    public final Lazy cipher;

    public final Cipher getCipher() {
        return (Cipher) cipher.getValue();
    }

    /**
     * update and doFinal run under the cipher's lock so that concurrent callers cannot interleave
     * input; doFinal leaves the cipher ready for the next call. With this padding, the input must
     * be at most the key size minus 11 bytes, for example 245 bytes for a 2048-bit key. The
     * finally block overwrites data with random bytes when clearInput is set, even if encryption
     * throws.
     */
    public byte[] encrypt(byte[] data, boolean clearInput) {
        try {
            synchronized (getCipher()) {
                try {
                    getCipher().update(data);
                    return getCipher().doFinal();
                } finally {
                    if (clearInput) {
                        SecureRandomKt.fillRandomBytes(data);
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each int is cut to its low 8 bits, so 300 becomes 44. The int array is overwritten only when
     * clearInput is set, but the byte copy is always cleared, because it is passed to encrypt with
     * true.
     */
    public byte[] encryptInts(int[] values, boolean clearInput) {
        byte[] bytes = new byte[values.length];
        int i = 0;
        for (int value : values) {
            bytes[i] = (byte) value;
            i++;
        }
        byte[] input = bytes;
        if (clearInput) {
            SecureRandomKt.fillRandomInts(values);
        }
        return encrypt(input, true);
    }

    public RsaEncryptor(CardType cardType, String name, RemoteServiceException remoteServiceException, long keyId, byte[] encodedKey) {
        this.type = cardType;
        this.name = name;
        this.parent = remoteServiceException;
        this.keyId = keyId;
        this.keyBytes = SecureRandomKt.copyRandomBytes(encodedKey, true);
        this.publicKey = LazyKt.lazy(new Function0<PublicKey>() {
            @Override
            public final PublicKey invoke() {
                try {
                    return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        });
        this.cipher = LazyKt.lazy(new Function0<Cipher>() {

            @Override
            public final Cipher invoke() {
                try {
                    Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    instance.init(1, RsaEncryptor.this.getPublicKey());
                    return instance;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        });
    }

    public PublicKey getPublicKey() {
        return (PublicKey) publicKey.getValue();
    }

    /**
     * Equality compares name, type and parent but not keyId or the key bytes. hashCode uses only
     * name and type, which equal objects always share.
     */
    public boolean equals(Object other) {
        if (!(other instanceof RsaEncryptor)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        RsaEncryptor rsaEncryptor = (RsaEncryptor) other;
        if (Intrinsics.areEqual(name, rsaEncryptor.name) && Intrinsics.areEqual(type, rsaEncryptor.type) && Intrinsics.areEqual(parent, rsaEncryptor.parent)) {
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CardType getType() {
        return type;
    }

    public int hashCode() {
        return Objects.hash(name, type);
    }

    public String toString() {
        return name + ':' + type;
    }

    /**
     * The cast to T is erased at run time, so checked exceptions are rethrown unwrapped; the
     * RuntimeException return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
