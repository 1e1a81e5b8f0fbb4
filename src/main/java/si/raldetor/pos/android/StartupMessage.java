/*
 * Log text supplier that RaldeTorApplication.onCreate logs last. invoke returns a fixed start
 * message naming the package and a version.
 */
package si.raldetor.pos.android;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class StartupMessage extends Lambda<String> implements Function0<String> {
    public static final StartupMessage INSTANCE = new StartupMessage();

    @Override
    public final String invoke() {
        return "si.raldetor.pos.android:2.1.24 is starting.";
    }

    StartupMessage() {
        super(0);
    }
}
