package app.client;

import java.nio.charset.StandardCharsets;

/**
 * The defaults of ClientOptions (the current listener, failure callbacks and transport) and the
 * conversions of secrets to int arrays that hold one byte value each (what RsaEncryptor.encryptInts
 * encrypts), behind PackageUtilsKt.
 */
public final class ClientDefaults {
    private ClientDefaults() {
    }

    public static ClientListener defaultListener(ClientOptions options) {
        return options.getEventListener();
    }

    public static FailureHandler defaultCallbacks(ClientOptions options) {
        return options.getCallbacks();
    }

    /**
     * The handler chained to these options: their transport, unless that is the caller itself (a
     * transport forwards to the options' transport, so it must not forward to itself).
     */
    public static ChainedHandler createTransport(ClientOptions options, Object caller) {
        ChainedHandler transport = options.getTransport();
        return transport == caller ? null : transport;
    }

    /** Default-argument form: mask bit 1 drops the caller. */
    public static ChainedHandler createTransportDefault(ClientOptions options, Object caller, int mask, Object marker) {
        return createTransport(options, (mask & 1) != 0 ? null : caller);
    }

    /** Each byte as its unsigned value; with forceFourByteLength the array is padded with zeros to a multiple of 4. */
    public static int[] bytesToInts(byte[] bytes, boolean forceFourByteLength) {
        int length = forceFourByteLength ? (bytes.length + 3) / 4 * 4 : bytes.length;
        int[] ints = new int[length];
        for (int i = 0; i < bytes.length; i++) {
            ints[i] = bytes[i] & 0xFF;
        }
        return ints;
    }

    /** The UTF-8 bytes of the chars; with forceFourByteLength each char takes four bytes (UTF-32). */
    public static int[] charsToInts(char[] chars, boolean forceFourByteLength) {
        String text = new String(chars);
        byte[] bytes = text.getBytes(forceFourByteLength ? java.nio.charset.Charset.forName("UTF-32BE") : StandardCharsets.UTF_8);
        return bytesToInts(bytes, false);
    }

    /**
     * Hex digits, two to a byte value: "0a1f" gives 10 and 31. An odd count reads the last digit
     * alone (or, with lowFirst, as the high half); a char that is no hex digit throws.
     */
    public static int[] packChars(char[] chars, boolean lowFirst) {
        int[] ints = new int[(chars.length + 1) / 2];
        for (int i = 0; i < chars.length; i += 2) {
            int high = digit(chars[i]);
            if (i + 1 < chars.length) {
                int low = digit(chars[i + 1]);
                ints[i / 2] = lowFirst ? (low << 4) | high : (high << 4) | low;
            } else {
                ints[i / 2] = lowFirst ? high << 4 : high;
            }
        }
        return ints;
    }

    /** Default-argument form: mask bit 2 reads the high digit first. */
    public static int[] packCharsDefault(char[] chars, boolean lowFirst, int mask, Object marker) {
        return packChars(chars, (mask & 2) != 0 ? false : lowFirst);
    }

    private static int digit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return value;
    }
}
