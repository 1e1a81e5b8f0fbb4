package si.raldetor.pos.android;

import N2.a_2;

import O2.n_2;

/**
 * Log text supplier. The package name and version are literal text, not read from the build.
 */
final class StartupMessage extends n_2<String> implements a_2<String> {
    public static final StartupMessage INSTANCE = new StartupMessage();

    @Override
    public final String a() {
        return "si.raldetor.pos.android:2.1.24 is starting.";
    }

    StartupMessage() {
        super(0);
    }
}
