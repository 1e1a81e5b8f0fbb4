/*
 * Log text supplier used by PaxStoreCallback. invoke returns the same fixed connection message,
 * and the single INSTANCE is reused for each call.
 */
package si.raldetor.pos.android;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PaxStoreOkMessage extends Lambda<String> implements Function0<String> {
    public static final PaxStoreOkMessage INSTANCE = new PaxStoreOkMessage();

    @Override
    public final String invoke() {
        return "Successfully connected to PAX store.";
    }

    PaxStoreOkMessage() {
        super(0);
    }
}
